/*
 * OK-button handler of the empty-favorites dialog; it sends the user to the home screen through
 * the favorites fragment's main activity.
 */
package it.valvato.androidappv2.fragments;

import android.content.DialogInterface;

class EmptyFavoritesDialogListener implements DialogInterface.OnClickListener {
	final EmptyFavoritesRunnable parent;

	EmptyFavoritesDialogListener(EmptyFavoritesRunnable parent) {
		this.parent = parent;
	}
      
    public void onClick(DialogInterface dialog, int which) {
    	parent.fragment.mainActivity.showHome();	
    }	
}
