/*
 * Confirm-button handler of the delete dialog. It removes the favorite with this id_news from
 * DbPreferences, then rebuilds the favorites list, which shows the empty-list alert if nothing
 * remains.
 */
package it.valvato.androidappv2.fragments;

import android.content.DialogInterface;

import it.valvato.androidappv2.render.DbPreferences;

class FavoriteDeleteDialogListener implements DialogInterface.OnClickListener {
	final FavoriteDeleteRunnable parent;
	
	private final String id_news;
	
	FavoriteDeleteDialogListener(FavoriteDeleteRunnable parent, String id_news) {
		this.parent = parent;
		
		this.id_news = id_news;
	}
      
	public void onClick(DialogInterface dialog, int which)
	{
		DbPreferences.remove(parent.fragment.getMainActivity(), id_news);			  
		parent.fragment.populateFavorites();
	}		
}
