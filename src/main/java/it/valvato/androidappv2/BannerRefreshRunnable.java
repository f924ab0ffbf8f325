/*
 * Runnable that, when run, calls scheduleBannerRefresh on the activity held by the
 * UiThreadRunnable it was built with.
 */
package it.valvato.androidappv2;

class BannerRefreshRunnable implements Runnable {
	
	final UiThreadRunnable outer;
	
	BannerRefreshRunnable(UiThreadRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		outer.activity.scheduleBannerRefresh();
	}
	
}
