/*
 * Shows the yes/no confirmation for deleting one favorite; FavoritesFragment.showDeleteConfirm
 * runs it on the UI thread.
 */
package it.valvato.androidappv2.fragments;

import android.app.AlertDialog;

class FavoriteDeleteRunnable implements Runnable {
	final FavoritesFragment fragment;
	
	private final String id_news;
	
	FavoriteDeleteRunnable(FavoritesFragment fragment, String id_news){
		this.fragment = fragment;
		
		this.id_news = id_news;
	}
	
	@Override
	public void run() 
   	{
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Cancellazione da preferiti");
		builder.setMessage("Vuoi eliminare l'articolo?");
		builder.setPositiveButton("S\u00ec", new FavoriteDeleteDialogListener(this, id_news));
		// The No button has no listener, so it only dismisses the dialog and the favorite stays
		// stored.
		builder.setNegativeButton("No", null);
		builder.create().show();
   	 }
}
