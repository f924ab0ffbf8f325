/*
 * Click handler for one favorite row; it posts a FavoriteOpenRunnable holding the row's stored
 * JSON object to the main activity's UI thread.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import org.json.JSONObject;

class FavoriteItemClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;
	
	private final JSONObject row;
	
	FavoriteItemClickListener(FavoritesFragment fragment, JSONObject row) {
		this.fragment = fragment;
		
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		fragment.getMainActivity().runOnUiThread(new FavoriteOpenRunnable(this, row));
	}
}
