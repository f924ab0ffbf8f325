// Plain stand-in for the Pushwoosh push SDK's message receiver: a broadcast is handed on to a(Intent).
package com.arellomobile.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class a_2 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		a(intent);
	}

	protected abstract void a(Intent intent);
}
