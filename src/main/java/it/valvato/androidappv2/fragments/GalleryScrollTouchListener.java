/*
 * Touch listener that, for the view whose id is scroll_gallery, stops its parent from intercepting
 * the gesture until the finger lifts.
 */
package it.valvato.androidappv2.fragments;

import android.view.MotionEvent;
import android.view.View;

import it.valvato.androidappv2.R;

class GalleryScrollTouchListener implements View.OnTouchListener {
	final HomeLoadCallback callback;
	
	GalleryScrollTouchListener(HomeLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Keep the gallery scroller's touches away from the parent until the finger is lifted.
		if (v.getId() == R.id.scroll_gallery) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
			// Masking strips the pointer index bits so the action can be compared directly with
			// ACTION_UP.
			switch (event.getAction()&MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
			}
		}

		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
