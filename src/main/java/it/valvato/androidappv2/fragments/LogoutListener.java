/*
 * Logs out by storing empty strings under K_USERNAME and K_PASSWORD, which LoginListener treats as
 * no user. It then blanks both login fields and hides the search and login bars without animation.
 * Unlike the login listeners, it does not check the loading flag.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.RegistryPreferences;

class LogoutListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout searchBar;
	private final LinearLayout loginBar;
	
	LogoutListener(HomeFragment fragment, LinearLayout searchBar, LinearLayout loginBar) {
		this.fragment = fragment;
		this.searchBar = searchBar;
		this.loginBar = loginBar;
	}
	
	@Override
	public void onClick(View view) {
	    RegistryPreferences.putRegistryString(fragment.getMainActivity(), "K_USERNAME", "");
	    RegistryPreferences.putRegistryString(fragment.getMainActivity(), "K_PASSWORD", "");

		EditText editText = (EditText)(fragment.rootView.findViewById(R.id.txt_username));
		editText.setText("");
		editText = (EditText)(fragment.rootView.findViewById(R.id.txt_password));
		editText.setText("");
		searchBar.setVisibility(View.GONE);
		loginBar.setVisibility(View.GONE);
	}
	
}
