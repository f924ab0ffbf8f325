/*
 * Opens GalleryActivity for one gallery item and passes the item serialized as a JSON string under
 * the "row" extra. Any failure while starting, such as a missing activity, is logged rather than
 * thrown.
 */
package it.valvato.androidappv2.fragments;

import android.content.Intent;
import android.util.Log;

import it.valvato.androidappv2.GalleryActivity;

import org.json.JSONObject;

class GalleryOpenRunnable implements Runnable {
	final GalleryItemClickListener outer;
	private final JSONObject item;
	
	GalleryOpenRunnable(GalleryItemClickListener outer, JSONObject item) {
		this.outer = outer;
		this.item = item;
	}
	
	@Override
	public void run() {
		try {
			Intent intent = new Intent(outer.fragment.getMainActivity(), GalleryActivity.class);
			intent.putExtra("row", item.toString());
			outer.fragment.getMainActivity().startActivity(intent);
		} catch (Exception ex) {
			Log.e("GalleryFragment", "onClick.startActivity", ex);
		}
	}
	
}
