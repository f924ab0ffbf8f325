/*
 * Click handler that asks the main activity to show the blogs screen, then reports an Opened
 * analytics event under the Blogs category.
 */
package it.valvato.androidappv2;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class BlogsClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	BlogsClickListener(MainActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View view) {
		activity.showBlog();
		EasyTracker.getTracker().sendEvent(AppUtils.categoryBlogs, AppUtils.actionOpened, AppUtils.messageBlogsLoaded, 0L);
	}
	
}
