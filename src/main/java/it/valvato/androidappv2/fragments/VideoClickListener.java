/*
 * Click handler for one video row; it posts a VideoOpenRunnable carrying the video's Uri to the
 * main activity's UI thread.
 */
package it.valvato.androidappv2.fragments;

import android.net.Uri;
import android.view.View;

class VideoClickListener implements View.OnClickListener {
	final GalleryFragment fragment;
	
	private final Uri uri;
	
	VideoClickListener(GalleryFragment fragment, Uri uri) {
		this.fragment = fragment;
		
		this.uri = uri;
	}
	
	@Override
	public void onClick(View v) {	
		fragment.getMainActivity().runOnUiThread(new VideoOpenRunnable(this, uri));
	}
}
