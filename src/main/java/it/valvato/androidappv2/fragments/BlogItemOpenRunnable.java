package it.valvato.androidappv2.fragments;

import android.util.Log;

class BlogItemOpenRunnable implements Runnable {
	final BlogItemClickListener listener;
	
	private final String path, title;
	
	BlogItemOpenRunnable(BlogItemClickListener listener, String path, String title) {
		this.listener = listener;

		this.path = path;
		this.title = title;
	}
	
	@Override
	public void run() {
 		// Any exception from showSubBlog is only logged, and the user stays on the blog list.
 		try {			 
 			listener.callback.fragment.getMainActivity().showSubBlog(path, title, "");
 		} catch (Exception e1) {
 			Log.e("BlogFragment", "onClick.startActivity", e1);
 		}
	}
}
