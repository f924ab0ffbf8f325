/*
 * Click handler for one blog row: it posts a BlogItemOpenRunnable carrying the row's feed path and
 * title to the main activity's UI thread.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class BlogItemClickListener implements View.OnClickListener {
	final BlogLoadCallback callback;
	
	private final String path, title;
	
	BlogItemClickListener(BlogLoadCallback callback, String path, String title) {
		this.callback = callback;
		
		this.path = path;
		this.title = title;
	}
	
	@Override
	public void onClick(View v) {  
		callback.fragment.getMainActivity().runOnUiThread(new BlogItemOpenRunnable(this, path, title));
	 }
}
