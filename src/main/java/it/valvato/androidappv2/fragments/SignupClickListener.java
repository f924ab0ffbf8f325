/*
 * Sign-up link listener on the home screen. It hides the given bar and the keyboard, then passes
 * AppUtils.registerUrl to AppUtils.openUrl, which ends in an ACTION_VIEW intent.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;

class SignupClickListener implements View.OnClickListener {
	final HomeFragment owner;
	private final LinearLayout bar;

	SignupClickListener(HomeFragment owner, LinearLayout bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.setVisibility(View.GONE);
		AppUtils.hideKeyboard(owner.getMainActivity());
		AppUtils.openUrl(owner.getMainActivity(), AppUtils.registerUrl);
	}

}
