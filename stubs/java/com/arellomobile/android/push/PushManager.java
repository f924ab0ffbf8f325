// Plain stand-in for the Pushwoosh push SDK's PushManager (not served anywhere): registering and
// unregistering are only logged; no push server is reached.
package com.arellomobile.android.push;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public PushManager(Context context, String appId, String senderId) {
		Log.d("PushManager", "app " + appId);
	}

	public void a(Context context) {
		Log.d("PushManager", "register");
	}

	public void a() {
		Log.d("PushManager", "unregister");
	}
}
