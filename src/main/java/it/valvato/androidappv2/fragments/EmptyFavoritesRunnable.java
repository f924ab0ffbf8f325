/*
 * Builds and shows the alert saying the favorites list is empty. Its single button hands control
 * to EmptyFavoritesDialogListener, which returns home.
 */
package it.valvato.androidappv2.fragments;

import android.app.AlertDialog;

class EmptyFavoritesRunnable implements Runnable {
	final FavoritesFragment fragment;
	
	EmptyFavoritesRunnable(FavoritesFragment fragment)	{
		this.fragment = fragment;
	}
	
	@Override
	public void run() 
   	{
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Attenzione");
		builder.setMessage("La lista dei preferiti \u00e8 vuota");
		builder.setPositiveButton("OK", new EmptyFavoritesDialogListener(this));
		builder.create().show();
   	 }
}
