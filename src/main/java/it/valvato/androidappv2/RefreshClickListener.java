package it.valvato.androidappv2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	RefreshClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showFavorites();
	}
	
}
