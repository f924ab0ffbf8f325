/*
 * Launcher activity that inflates the splash layout and hands control to a SplashDelayRunnable.
 */
package it.valvato.androidappv2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen. SplashDelayRunnable opens MainActivity after the splash delay; the manifest's
 * noHistory keeps it off the back stack.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// onCreate already runs on the UI thread, so runOnUiThread runs the runnable straight
		// away; any waiting has to happen inside SplashDelayRunnable.
		runOnUiThread(new SplashDelayRunnable(this));
	}

}
