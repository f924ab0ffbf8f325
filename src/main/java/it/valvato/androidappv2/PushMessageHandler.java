/*
 * Subclass of a_2 whose a(Intent) override only logs the pw_data_json_string extra of each intent
 * it receives.
 */
package it.valvato.androidappv2;

import android.content.Intent;
import android.util.Log;

import com.arellomobile.android.push.a_2;

//Push message receiver
class PushMessageHandler extends a_2 {

	final MainActivity activity;
	
	PushMessageHandler(MainActivity activity) {
		this.activity = activity;
	}	

	@Override
	protected void a(Intent intent) {
		Log.d("MainActivity", "push message is " + intent.getExtras().getString("pw_data_json_string"));
	}
	
}
