/*
 * Click handler bound to one gallery JSON item; on click it posts a GalleryOpenRunnable for that
 * item to the main activity's UI thread.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import org.json.JSONObject;

class GalleryItemClickListener implements View.OnClickListener {
	final GalleryFragment fragment;
	private final JSONObject item;
	
	GalleryItemClickListener(GalleryFragment fragment, JSONObject item) {
		this.fragment = fragment;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getMainActivity().runOnUiThread(new GalleryOpenRunnable(this, item));
	}
	
}
