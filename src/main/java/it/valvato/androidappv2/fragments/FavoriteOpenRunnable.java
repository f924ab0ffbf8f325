/*
 * Opens the news detail for a favorite by passing the stored JSON object, serialized back to a
 * string, with the caller tag "FavoritesFragment". Failures are only logged.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;

import org.json.JSONObject;

class FavoriteOpenRunnable implements Runnable {
	final FavoriteItemClickListener listener;
	
	private final JSONObject row;
	
	FavoriteOpenRunnable(FavoriteItemClickListener listener, JSONObject row)
	{
		this.listener = listener;
		
		this.row = row;
	}
	
	@Override
	public void run() {
 		try 
        {
 			listener.fragment.getMainActivity().showNewsDetail(row.toString(), "FavoritesFragment");			
 		} 
 		catch (Exception e1) 
 		{
 			Log.e("FavoritesFragment" ,"onClick.startActivity", e1);
 		}
	}
}
