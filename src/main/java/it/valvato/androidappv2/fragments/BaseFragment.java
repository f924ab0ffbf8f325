/*
 * Base fragment holding the inflated root view and the owning MainActivity. getMainActivity
 * returns null until setMainActivity is called, and the home listeners pass that value straight to
 * toasts, dialogs and intents.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;

import it.valvato.androidappv2.MainActivity;

public class BaseFragment extends SherlockFragment {
	
	protected View rootView = null;
	
    protected MainActivity mainActivity = null;
	
	public MainActivity getMainActivity() {
		return mainActivity;
	}
	
	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	
}
