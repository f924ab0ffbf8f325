/*
 * Runnable that lets parseArticle schedule loadComments on the activity's UI thread.
 */
package it.valvato.androidappv2.fragments;

class LoadCommentsTask implements Runnable {
	final NewsDetailFragment fragment;

	LoadCommentsTask(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadComments();
	}

}
