/*
 * Closes the search bar: hides the keyboard, plays a 200 ms slide-out-left animation on the bar
 * and marks it GONE.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseSearchListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout searchBar;
	
	CloseSearchListener(HomeFragment fragment, LinearLayout searchBar) {
		this.fragment = fragment;
		this.searchBar = searchBar;
	}
	
	@Override
	public void onClick(View view) {
		AppUtils.hideKeyboard(fragment.getMainActivity());
		// Drops any earlier animation so the new slide-out replaces it rather than queueing behind
		// it.
		searchBar.setAnimation(null);
		Animation slideOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_left);
		slideOut.setDuration(200);
		searchBar.startAnimation(slideOut);
		searchBar.setVisibility(View.GONE);
	}
	
}
