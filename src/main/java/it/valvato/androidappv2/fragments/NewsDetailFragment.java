/*
 * Shows a news article with its comments and lets the user zoom the text, mark a favorite, share,
 * log in and post comments. onCreateView inflates the layout, wires up listener classes that each
 * hold this fragment, and calls initArticle. initArticle reads id_news from the JSON given to
 * setArticle and runs loadArticle, which takes the article from cache or network. parseArticle
 * renders it and then triggers loadComments, whose result renderComments turns into rows.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.DbPreferences;
import it.valvato.androidappv2.render.RegistryPreferences;
import it.valvato.androidappv2.render.RenderManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailFragment extends BaseFragment {

	/**
	 * Set by initArticle from id_news; it builds the article and comment URLs and serves as the
	 * favorites key.
	 */
	String newsId = null;
	String username;
	/**
	 * Text size offset read from FONT_SIZE: the body is 18sp plus this value and comment bodies
	 * are 13sp plus it.
	 */
	int fontSize = 0;
	private ScrollView scrollView;
	private LinearLayout rootLayout;
	TextView bodyText;
	ImageView favoriteButton;

	/**
	 * Stays null until parseArticle succeeds; the zoom and share listeners do nothing while it is
	 * null.
	 */
	String title = null;
	String socialUrl = null;
	String articleJson = null;
	private String caller = "HomeFragment";

	/**
	 * Comment body views from the latest render, kept so the zoom listeners can resize them; the
	 * list is replaced, not appended to, on each render.
	 */
	List<TextView> commentViews = new ArrayList<TextView>();

	/**
	 * Hides the progress bar and reveals the content; each view is null-checked, so missing views
	 * are simply skipped.
	 */
	private void showContent(boolean scroll) {
		LinearLayout progressBar = (LinearLayout) rootView
				.findViewById(R.id.progress_bar);
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
		if (scroll && scrollView != null)
			scrollView.scrollTo(0, 0);
		if (rootLayout != null)
			rootLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Expects a JSON array of objects, and missing author, body or created fields become empty
	 * strings through optString. Old rows are removed first so that a reload does not duplicate
	 * comments.
	 */
	final void renderComments(String json) {
		try {
			JSONArray rows = new JSONArray(json);
			// Renderizzazione
			LayoutInflater inflater = getMainActivity().getLayoutInflater();
			LinearLayout rootComments = (LinearLayout) rootView
					.findViewById(R.id.root_comments);
			rootComments.removeAllViews();
			commentViews = new ArrayList<TextView>();
			for (int cnt = 0; cnt < rows.length(); cnt++) {
				View convertView = inflater.inflate(R.layout.row_comment, null);
				((TextView) convertView.findViewById(R.id.author))
						.setText(rows.getJSONObject(cnt).optString("author"));
				TextView body = (TextView) convertView.findViewById(R.id.body);
				body.setText(rows.getJSONObject(cnt).optString("body"));
				body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 + fontSize);
				commentViews.add(body);
				((TextView) convertView.findViewById(R.id.created))
						.setText(AppUtils.formatTimestamp(rows.getJSONObject(
								cnt).optString("created")));
				rootComments.addView(convertView);
			}
		} catch (Exception e) {
			// If parsing fails partway, rows added before the failure stay in place and a toast is
			// shown.
			Log.e("NewsDetailFragment", "refreshComments()", e);
			e.printStackTrace();
			Toast.makeText(getActivity(), "Errore nel caricamento.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads the stored username. An empty name means logged out, so the login prompt and login
	 * button are shown; otherwise the name is shown with the comment button. Views are touched
	 * only when rootView exists, but username is always refreshed.
	 */
	final void checkLogin() {
		username = RegistryPreferences.getRegistryString(getMainActivity(),
				"K_USERNAME");
		Log.d("NewsDetailFragment", "checkLogin()=" + username);
		if (rootView != null) {
			if (username.length() == 0) {
				rootView.findViewById(R.id.post_comments).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.btn_comment).setVisibility(
						View.GONE);
				rootView.findViewById(R.id.btn_login).setVisibility(
						View.VISIBLE);
			} else {
				((TextView) rootView.findViewById(R.id.comment_username))
						.setText(username);
				rootView.findViewById(R.id.post_comments).setVisibility(
						View.GONE);
				rootView.findViewById(R.id.btn_comment).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.btn_login).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Inverse of showContent: the progress bar becomes visible and the content INVISIBLE, so its
	 * layout space is kept.
	 */
	private void showLoading() {
		LinearLayout progressBar = (LinearLayout) rootView
				.findViewById(R.id.progress_bar);
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
		if (rootLayout != null)
			rootLayout.setVisibility(View.INVISIBLE);
	}

	final void showContentAtTop() {
		showContent(true);
	}

	/**
	 * Cache-first: once an article is stored under its URL, it is parsed from preferences and not
	 * fetched again. Only a null or empty cache triggers a download through ArticleCallback.
	 */
	private void loadArticle() {
		String url = "http://json.ilgiornale.it/json/articolo/" + newsId;
		showLoading();
		String cached = RegistryPreferences.getRegistryString(
				getMainActivity(), url);
		if (cached == null || cached.length() <= 0) {
			AsyncHttpClient.getDefaultInstance().get(url,
					new ArticleCallback(this, url));
		} else {
			parseArticle(cached);
		}
	}

	/**
	 * Network-first: when online it always fetches fresh comments. Offline, it renders the cached
	 * copy if that is non-empty; otherwise it still sends the request, and CommentsCallback
	 * reports any failure as a network error.
	 */
	final void loadComments() {
		String url = "http://json.ilgiornale.it/json/get_commenti/" + newsId;
		if (AppUtils.isNetworkAvailable(getMainActivity())) {
			AsyncHttpClient.getDefaultInstance().get(url,
					new CommentsCallback(this, url));
		} else {
			String cached = RegistryPreferences.getRegistryString(
					getMainActivity(), url);
			if (cached != null && cached.length() > 0) {
				showContentAtTop();
				renderComments(cached);
			} else {
				AsyncHttpClient.getDefaultInstance().get(url,
						new CommentsCallback(this, url));
			}
		}
	}

	/**
	 * Reads titolo and url_social from the first array element, so an empty array throws and is
	 * reported as a loading error. Comments are loaded only after the article renders without
	 * error.
	 */
	protected void parseArticle(String json) {
		try {
			JSONArray rows = new JSONArray(json);

			title = rows.getJSONObject(0).optString("titolo");
			socialUrl = rows.getJSONObject(0).optString("url_social");

			RenderManager.getInstance().renderArticle(rows, rootView,
					getMainActivity(), caller, fontSize);

			// Carico i commenti in modalita' asincrona
			getMainActivity().runOnUiThread(new LoadCommentsTask(this));
		} catch (Exception e) {
			// Reveals the layout even on failure so the spinner does not stay up.
			showContentAtTop();
			Log.e("NewsDetailFragment", "refresh()", e);
			e.printStackTrace();
			Toast.makeText(getActivity(), "Errore nel caricamento.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stores the article JSON and the caller name that is later passed to RenderManager, rereads
	 * FONT_SIZE, resizes the body if the view already exists, and refreshes the login state.
	 */
	public void setArticle(String article, String caller) {
		articleJson = article;
		this.caller = caller;
		fontSize = RegistryPreferences.getRegistryInt(getMainActivity(),
				"FONT_SIZE", 0);
		if (bodyText != null)
			bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + fontSize);
		checkLogin();

		Log.d("NewsDetailFragment", "caller=" + caller);
	}

	// Richiamata anche da onCreateView()
	public void initArticle() {
		// Any failure here, such as JSON without id_news or a null articleJson, is caught below
		// and shown as a short toast, and no loading starts.
		try {
			JSONObject jsonObj = new JSONObject(articleJson);
			newsId = jsonObj.getString("id_news");
			EasyTracker.getTracker().sendEvent(AppUtils.categoryArticle,
					AppUtils.actionOpened, AppUtils.messageHomeLoaded,
					AppUtils.parseLongSafe(newsId));
			// The favorite icon reflects whether DbPreferences already holds this id.
			if (DbPreferences.contains(getMainActivity(), newsId)) {
				favoriteButton.setImageResource(R.drawable.btn_fav2);
			} else {
				favoriteButton.setImageResource(R.drawable.btn_fav1);
			}
			loadArticle();
		} catch (Exception e) {
			Log.e("NewsDetailFragment", "onCreate()", e);
			Toast.makeText(getActivity(),
					"Errore nel caricamento. Riprovare.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fontSize = RegistryPreferences.getRegistryInt(getMainActivity(),
				"FONT_SIZE", 0);

		rootView = inflater.inflate(R.layout.fragment_news_detail, container,
				false);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.scroll_news_detail);
		rootLayout = (LinearLayout) rootView
				.findViewById(R.id.root_news_detail);
		bodyText = (TextView) rootView.findViewById(R.id.body);
		bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + fontSize);

		rootView.findViewById(R.id.btn_back).setOnClickListener(
				new BackClickListener(this));
		rootView.findViewById(R.id.btn_text_zoom_plus).setOnClickListener(
				new ZoomInClickListener(this));
		rootView.findViewById(R.id.btn_text_zoom_minus).setOnClickListener(
				new ZoomOutClickListener(this));
		favoriteButton = (ImageView) rootView
				.findViewById(R.id.btn_favorite);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		rootView.findViewById(R.id.btn_share).setOnClickListener(
				new ShareClickListener(this));

		rootView.findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_favorite).setVisibility(View.VISIBLE);

		// Barra del commento
		LinearLayout commentBar = (LinearLayout) rootView
				.findViewById(R.id.root_comment_bar);
		commentBar.setVisibility(View.GONE);
		commentBar.setOnClickListener(null);
		// Barra del login
		LinearLayout loginBar = (LinearLayout) rootView
				.findViewById(R.id.root_login_bar);
		loginBar.setVisibility(View.GONE);
		loginBar.setOnClickListener(null);

		/*
		 * Attivo l'invio dei commenti
		 */
		// Check login
		checkLogin();

		// checkLogin has already chosen which of btn_comment and btn_login is visible; both
		// buttons still get listeners.
		rootView.findViewById(R.id.btn_comment).setOnClickListener(
				new ShowCommentFormListener(this, loginBar, commentBar));

		rootView.findViewById(R.id.btn_login).setOnClickListener(
				new ResetLoginListener(this, loginBar, commentBar));
		// CLICK: chiusura login
		rootView.findViewById(R.id.btn_login_close).setOnClickListener(
				new CloseLoginPanelListener(this, loginBar));

		// CLICK: chiusura comment
		rootView.findViewById(R.id.btn_comment_close).setOnClickListener(
				new CloseCommentPanelListener(this, commentBar));
		// CLICK: submit comment
		rootView.findViewById(R.id.btn_comment_do).setOnClickListener(
				new CommentSubmitListener(this, loginBar, commentBar));
		// CLICK: do login
		rootView.findViewById(R.id.btn_login_do).setOnClickListener(
				new LoginClickListener(this, loginBar, commentBar));

		// Init dell'articolo
		initArticle();

		return rootView;
	}
}
