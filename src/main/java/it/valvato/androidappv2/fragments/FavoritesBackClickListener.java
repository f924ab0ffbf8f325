package it.valvato.androidappv2.fragments;

import android.view.View;

/**
 * Handles the back button of the favorites screen by calling the main activity's popBackStack.
 */
class FavoritesBackClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	FavoritesBackClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}	
	
	@Override
	public void onClick(View v) {	
	    fragment.mainActivity.popBackStack();
	}
}
