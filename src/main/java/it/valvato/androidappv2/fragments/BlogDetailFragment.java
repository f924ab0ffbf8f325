/*
 * Shows a single blog post. setArticle stores the title, author and HTML body, and onCreateView
 * later binds them into the inflated layout, so setArticle must be called before the view is
 * created. Body text size is 18sp plus the persisted FONT_SIZE offset, and each zoom and back
 * button gets a listener that holds this fragment.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.RegistryPreferences;

public class BlogDetailFragment extends BaseFragment {
	String title;
	private String author;
	private String body;
	private TextView titleView;
	private TextView authorView;
	TextView bodyView;
	private ScrollView scrollView;
	/**
	 * Offset in sp added to the 18sp base body size; it is reread from FONT_SIZE every time the
	 * view is created.
	 */
	int fontSize = 0;

	public void setArticle(String title, String author, String body) {
		this.title = title;
		this.author = author;
		this.body = body;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fontSize = RegistryPreferences.getRegistryInt(getMainActivity(),
				"FONT_SIZE", 0);

		// Elementi grafici
		rootView = inflater
				.inflate(R.layout.fragment_blog_detail, container, false);
		titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setText(title);
		authorView = (TextView) rootView.findViewById(R.id.author);
		authorView.setText(author);

		bodyView = (TextView) rootView.findViewById(R.id.body);

		// With FONT_SIZE 2 the body is 20sp; with -3 it is 15sp.
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + fontSize);
		// The body is parsed as HTML, so its tags show as formatting rather than as literal text.
		bodyView.setText(Html.fromHtml(body));

		rootView.findViewById(R.id.btn_back).setOnClickListener(
				new BlogDetailBackListener(this));
		rootView.findViewById(R.id.btn_text_zoom_plus).setOnClickListener(
				new FontIncreaseListener(this));
		rootView.findViewById(R.id.btn_text_zoom_minus).setOnClickListener(
				new FontDecreaseListener(this));
		scrollView = (ScrollView) rootView
				.findViewById(R.id.scroll_blog_detail);
		// Starts the reader at the top of the post.
		scrollView.scrollTo(0, 0);
		rootView.findViewById(R.id.root_blog_detail).setVisibility(
				View.VISIBLE);

		return rootView;
	}
}
