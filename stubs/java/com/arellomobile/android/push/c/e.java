// Plain stand-in for the Pushwoosh push SDK's registration receiver: a broadcast is handed on to
// a(Context, Intent).
package com.arellomobile.android.push.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class e extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		a(context, intent);
	}

	public abstract void a(Context context, Intent intent);
}
