/*
 * Opens the search bar with an empty query field: it hides the login bar, shows the search bar and
 * slides it in from the left over 200 ms. Unlike LoginListener, it runs even while the home feed
 * is loading.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.valvato.androidappv2.R;

class OpenSearchListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout loginBar;
	private final LinearLayout searchBar;
	
	OpenSearchListener(HomeFragment fragment, LinearLayout loginBar, LinearLayout searchBar) {
		this.fragment = fragment;
		this.loginBar = loginBar;
		this.searchBar = searchBar;
	}
	
	@Override
	public void onClick(View view) {
		EditText editText = (EditText)(fragment.rootView.findViewById(R.id.txt_search));
		editText.setText("");
		loginBar.setVisibility(View.GONE);
		searchBar.setVisibility(View.VISIBLE);
		// Clears any earlier animation so the slide-in restarts on every open.
		searchBar.setAnimation(null);
		Animation slideIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_in_left);
		slideIn.setDuration(200);
		searchBar.startAnimation(slideIn);
	}
	
}
