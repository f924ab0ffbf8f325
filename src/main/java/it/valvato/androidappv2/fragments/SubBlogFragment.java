/*
 * Shows the posts of one blog feed. setParams must be called before the view is created, because
 * onCreateView sets both titles from its values and then calls loadPosts. loadPosts fetches url
 * asynchronously and SubBlogLoadCallback renders the rows. The loading flag is set by showProgress
 * and cleared by hideProgress from the callback, so reloads are ignored while a request runs.
 * hideTitles hides both title views and empties the list.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.R;

public class SubBlogFragment extends BaseFragment {

    /**
     * Null until setParams runs. loadPosts passes it straight to the HTTP client.
     */
    private String url;
    private String subTitle;
    private String mainTitle;
    /**
     * True while a request is in flight, which makes loadPosts a no-op.
     */
    private boolean loading = false;

    private void showProgress() {
        loading = true;
        LinearLayout progressBar = (LinearLayout) this.rootView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        loading = false;
        LinearLayout progressBar = (LinearLayout) this.rootView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private ScrollView scrollView;

    private void clearContent() {
        LinearLayout root = (LinearLayout) this.rootView.findViewById(R.id.root_subblog);
        if (root != null) {
            root.removeAllViews();
        }
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Only stores the values. Nothing is shown or fetched until onCreateView runs.
     */
    public void setParams(String url, String mainTitle, String subTitle) {
        this.url = url;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        Log.d("SubBlogFragment", "url=" + url);
    }

    /**
     * Uses rootView, so it works only after onCreateView.
     */
    public void hideTitles() {
        this.rootView.findViewById(R.id.text_sub_title).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.text_sub_title_main).setVisibility(View.GONE);
        clearContent();
    }

    public void loadPosts() {
        if (!loading) {
            clearContent();
            showProgress();
            AsyncHttpClient.getDefaultInstance().get(url, new SubBlogLoadCallback(this));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_subblog, container, false);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new SubBlogBackListener(this));
        ((TextView) this.rootView.findViewById(R.id.text_sub_title)).setText(subTitle);
        ((TextView) this.rootView.findViewById(R.id.text_sub_title_main)).setText(mainTitle);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.scroll_subblog);
        // Runs after the titles and scrollView are set, since clearContent and showProgress use
        // rootView.
        this.loadPosts();
        return this.rootView;
    }
}
