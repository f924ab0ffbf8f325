/*
 * Pull-to-refresh handler that reloads the home feed; loadHome ignores the pull while an earlier
 * load is still running.
 */
package it.valvato.androidappv2.fragments;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final HomeFragment fragment;
	
	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadHome();
	}
}
