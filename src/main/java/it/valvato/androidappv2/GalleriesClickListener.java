/*
 * Click handler that asks the main activity to show the galleries screen, then reports an Opened
 * analytics event under the Galleries category.
 */
package it.valvato.androidappv2;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class GalleriesClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	GalleriesClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showGallery();
		EasyTracker.getTracker().sendEvent(AppUtils.categoryGalleries, AppUtils.actionOpened, AppUtils.messageGalleriesLoaded, 0L);
	}
	
}
