/*
 * Broadcast receiver registered by MainActivity that hands the intent given to its override to
 * MainActivity.handlePushIntent.
 */
package it.valvato.androidappv2;

import android.content.Context;
import android.content.Intent;

class PushReceiver extends com.arellomobile.android.push.c.e {

	final MainActivity activity;
	
	PushReceiver(MainActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void a(Context context, Intent intent) {
		activity.handlePushIntent(intent);
	}

}
