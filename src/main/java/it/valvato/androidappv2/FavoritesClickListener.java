/*
 * Click listener that calls showFavorites on the MainActivity passed at construction, whichever
 * view was clicked.
 */
package it.valvato.androidappv2;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	FavoritesClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showFavorites();
	}
	
}
