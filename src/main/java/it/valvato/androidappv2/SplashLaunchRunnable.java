/*
 * Starts MainActivity from the splash activity, which it reaches through the enclosing
 * SplashDelayRunnable reference.
 */
package it.valvato.androidappv2;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
	
	final SplashDelayRunnable outer;
	
	SplashLaunchRunnable(SplashDelayRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(outer.activity, MainActivity.class);
		outer.activity.startActivity(intent);
	}
}
