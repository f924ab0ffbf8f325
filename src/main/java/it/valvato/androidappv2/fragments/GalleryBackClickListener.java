package it.valvato.androidappv2.fragments;

import android.view.View;

/**
 * Handles the back button of the gallery screen by calling the main activity's popBackStack.
 */
class GalleryBackClickListener implements View.OnClickListener {
	final GalleryFragment fragment;
	
	GalleryBackClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {	
	    fragment.mainActivity.popBackStack();
	}
}
