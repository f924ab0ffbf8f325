// Plain stand-in for Google Analytics v2's Tracker (see EasyTracker): events are only logged.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		Log.d("EasyTracker", category + "/" + action + "/" + label + "/" + value);
	}
}
