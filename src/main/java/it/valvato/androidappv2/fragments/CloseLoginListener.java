/*
 * Closes the login bar: hides the keyboard, plays a 200 ms slide-out-left animation on the bar and
 * marks it GONE.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseLoginListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout loginBar;
	
	CloseLoginListener(HomeFragment fragment, LinearLayout loginBar) {
		this.fragment = fragment;
		this.loginBar = loginBar;
	}
	
	@Override
	public void onClick(View view) {
		AppUtils.hideKeyboard(fragment.getMainActivity());
		// Clears any slide-in still attached to the bar so the slide-out starts from a clean
		// state.
		loginBar.setAnimation(null);
		Animation slideOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_left);
		slideOut.setDuration(200);
		loginBar.startAnimation(slideOut);
		AppUtils.hideKeyboard(fragment.getMainActivity());
		loginBar.setVisibility(View.GONE);
	}
	
}
