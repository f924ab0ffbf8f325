/*
 * Home screen fragment that builds a pull-to-refresh scroll view, wires the search and login bars
 * to their listener objects, and downloads the home JSON feed. loadHome clears the content, shows
 * progress and starts an async GET; HomeLoadCallback then hides progress and renders the result.
 * The package-private loading flag is shared with the listeners, which skip their work while a
 * request is in flight. scrollView is shared so clearing and login can scroll back to the top.
 */
package it.valvato.androidappv2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.R;

public class HomeFragment extends BaseFragment {
	
	private PullToRefreshScrollView refreshLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		
		refreshLayout = ((PullToRefreshScrollView)rootView.findViewById(R.id.scroll_home));
		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
		
		LinearLayout searchBar = (LinearLayout)rootView.findViewById(R.id.root_search_bar);
		// Both bars start hidden and have no click handler of their own; only the buttons inside
		// them react.
		searchBar.setVisibility(View.GONE);
		searchBar.setOnClickListener(null);
		
		LinearLayout loginBar = (LinearLayout)rootView.findViewById(R.id.root_login_bar);
		loginBar.setVisibility(View.GONE);
		loginBar.setOnClickListener(null);
		
		rootView.findViewById(R.id.btn_search).setOnClickListener(new OpenSearchListener(this, loginBar, searchBar));
		
		rootView.findViewById(R.id.btn_search_close).setOnClickListener(new CloseSearchListener(this, searchBar));
		
		rootView.findViewById(R.id.btn_search_do).setOnClickListener(new SearchSubmitListener(this, searchBar));
		
		rootView.findViewById(R.id.btn_login).setOnClickListener(new LoginListener(this, searchBar, loginBar));
		
		rootView.findViewById(R.id.btn_login_close).setOnClickListener(new CloseLoginListener(this, loginBar));
		
		rootView.findViewById(R.id.btn_logout).setOnClickListener(new LogoutListener(this, searchBar, loginBar));
		
		rootView.findViewById(R.id.btn_login_do).setOnClickListener(new LoginSubmitListener(this, loginBar, searchBar));
		
		rootView.findViewById(R.id.link_signup).setOnClickListener(new SignupClickListener(this, loginBar));
		
        // The inner ScrollView of the pull-to-refresh wrapper, used to scroll back to the top.
        this.scrollView = refreshLayout.getRefreshableView();
        	
		// The feed is fetched only the first time this fragment instance builds its view; later
		// rebuilds rely on pull-to-refresh.
		if (firstLoad) {
			firstLoad = false;
			this.loadHome();
		}
		
		return rootView;
	}
	
    private boolean firstLoad = true;
	
    ScrollView scrollView;
    
    /**
     * True from showProgress until hideProgress; loadHome and the login listeners do nothing while
     * it is set.
     */
    boolean loading = false;
	
	final void showProgress() {
		loading = true;
		LinearLayout progress = (LinearLayout)rootView.findViewById(R.id.progress_bar);
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}
	
	final void hideProgress() {
		loading = false;
		LinearLayout progress = (LinearLayout)rootView.findViewById(R.id.progress_bar);
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
		// Also ends the pull-to-refresh indicator, so a pulled refresh and an initial load finish
		// the same way.
		refreshLayout.onRefreshComplete();
	}
	
	/**
	 * Removes the previously rendered home views and resets the scroll position before new content
	 * arrives.
	 */
	private void clearContent() {
		LinearLayout root = (LinearLayout)rootView.findViewById(R.id.root_home);
		if (root != null) {
			root.removeAllViews();
		}
	    if (scrollView != null) {
	    	scrollView.scrollTo(0, 0);
	    }
	}
	
	final void loadHome() {
		// A second request while one is running is ignored.
		if (!loading) {
			clearContent();
			showProgress();
			AsyncHttpClient.getDefaultInstance().get("http://json.newspaper.example/json/home", new HomeLoadCallback(this));
		}
	}
}
