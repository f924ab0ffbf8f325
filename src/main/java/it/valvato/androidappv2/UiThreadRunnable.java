/*
 * When run, it posts a new BannerRefreshRunnable to the main activity's UI thread.
 */
package it.valvato.androidappv2;

//UI Thread
class UiThreadRunnable implements Runnable {
	final MainActivity activity;
	
	UiThreadRunnable(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void run() {
		activity.runOnUiThread(new BannerRefreshRunnable(this));
	}
	
}
