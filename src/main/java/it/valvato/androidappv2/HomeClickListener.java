/*
 * Click handler that asks the main activity to show the home screen, then reports an Opened
 * analytics event under the Home category.
 */
package it.valvato.androidappv2;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class HomeClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	HomeClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showHome();
		EasyTracker.getTracker().sendEvent(AppUtils.categoryHome, AppUtils.actionOpened, AppUtils.messageHomeLoaded, 0L);
	}
	
}
