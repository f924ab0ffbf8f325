package it.valvato.androidappv2;

class InnerUpdateRunnable implements Runnable {
	
	final UiThreadRunnable outer;
	
	InnerUpdateRunnable(UiThreadRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		outer.activity.scheduleBannerRefresh();
	}
	
}
