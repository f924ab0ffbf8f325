/*
 * Click handler that asks the main activity to show the sections screen, then reports an Opened
 * analytics event under the Sections category.
 */
package it.valvato.androidappv2;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class SectionsClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	SectionsClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showSections();
		EasyTracker.getTracker().sendEvent(AppUtils.categorySections, AppUtils.actionOpened, AppUtils.messageSectionsLoaded, 0L);
	}
	
}
