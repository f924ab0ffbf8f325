/*
 * Back button handler for NewsDetailFragment that pops the main activity's back stack, returning
 * to the previous screen.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	BackClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mainActivity.popBackStack();
	}

}
