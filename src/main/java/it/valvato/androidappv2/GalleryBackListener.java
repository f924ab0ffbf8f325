/*
 * Click listener that closes the given GalleryActivity by calling finish on it.
 */
package it.valvato.androidappv2;

import android.view.View;

class GalleryBackListener implements View.OnClickListener 
{
	final GalleryActivity activity;
	
	GalleryBackListener(GalleryActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
