/*
 * When run, it schedules a SplashLaunchRunnable on a new Handler, so the main activity opens 1500
 * ms later.
 */
package it.valvato.androidappv2;

import android.os.Handler;

class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;
	
	SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		new Handler().postDelayed(new SplashLaunchRunnable(this), 1500);
	}
	
}
