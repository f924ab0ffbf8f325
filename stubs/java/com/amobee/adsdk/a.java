// Plain stand-in for the Amobee ad SDK's manager, under the obfuscated names the app calls (not served
// anywhere): it keeps what it is told and shows no ads.
package com.amobee.adsdk;

import android.content.Context;
import android.util.Log;

public class a {

	public static f f = com.amobee.adsdk.f.NONE;

	private String value;

	public static a a(Context context) {
		return new a();
	}

	/** The ad server's address, or (through c()) the ad space. */
	public void a(String value) {
		this.value = value;
	}

	public a c() {
		return this;
	}

	public void a(int refreshInterval) {
	}

	/** Asks for an ad into the placeholder: the stand-in only logs it and leaves it empty. */
	public void a(AmobeeAdPlaceholder placeholder) {
		Log.d("AmobeeAd", "ad request " + value);
	}
}
