/*
 * Shows the blog list. onCreateView inflates the layout, wires the back button and calls loadBlog
 * at once. loadBlog clears the old rows, shows the progress bar and sends an async GET whose
 * response goes to a BlogLoadCallback. The loading flag is set by showProgress and cleared by
 * hideProgress, so a second request cannot start while one is running. hideProgress is
 * package-visible, like the one the sibling load callbacks call on their fragments.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.R;

public class BlogFragment extends BaseFragment {

    /**
     * True from showProgress until hideProgress. loadBlog ignores calls while it is set, so
     * repeated triggers don't stack requests.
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

    private void clearBlog() {
        LinearLayout root = (LinearLayout) this.rootView.findViewById(R.id.root_blog);
        if (root != null) {
            root.removeAllViews();
        }
        // scrollView is null until onCreateView assigns it, hence the check.
        if (scrollView != null) {
            // Back to the top so a reload doesn't start partway down an empty list.
            scrollView.scrollTo(0, 0);
        }
    }

    public void loadBlog() {
        if (!loading) {
            clearBlog();
            showProgress();
            AsyncHttpClient.getDefaultInstance().get("http://json.dailynews.example/json/blog/list", new BlogLoadCallback(this));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_blog, container, false);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new BlogBackListener(this));
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.scroll_blog);
        // Runs after rootView and scrollView are assigned, because clearBlog and showProgress look
        // views up on rootView.
        this.loadBlog();
        return this.rootView;
    }
}
