/*
 * Delete-button handler of one favorite row; it passes the row's id_news to the fragment, which
 * asks for confirmation before anything is removed.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class FavoriteDeleteClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;
	
	private final String id_news;
	
	FavoriteDeleteClickListener(FavoritesFragment fragment, String id_news) {
		this.fragment = fragment;
		
		this.id_news = id_news;
	}
	
	@Override
   	public void onClick(final View v)   
   	{
		fragment.showDeleteConfirm(id_news);
   	 }
}
