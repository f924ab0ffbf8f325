/*
 * Opens the login bar in one of two modes, chosen by whether a user name is stored under
 * K_USERNAME. With no stored name it shows the login header, inputs and submit button and blanks
 * both fields. Otherwise it shows the stored name with the logout header and button and hides the
 * form. In both cases the search bar is hidden and the login bar slides in from the left over 200
 * ms.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.RegistryPreferences;

class LoginListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout searchBar;
	private final LinearLayout loginBar;
	
	LoginListener(HomeFragment fragment, LinearLayout searchBar, LinearLayout loginBar) {
		this.fragment = fragment;
		this.searchBar = searchBar;
		this.loginBar = loginBar;
	}
	
	@Override
	public void onClick(View view) {
		// Clicks are ignored while the home fragment is loading.
		if (!fragment.loading) {
		    String username = RegistryPreferences.getRegistryString(fragment.getMainActivity(), "K_USERNAME");
			// An empty name means logged out, which is the value LogoutListener writes.
			if (username.length() == 0) {
				fragment.rootView.findViewById(R.id.login_head).setVisibility(View.VISIBLE);
				fragment.rootView.findViewById(R.id.logut_head).setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.btn_logout).setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
				fragment.rootView.findViewById(R.id.btn_login_do).setVisibility(View.VISIBLE);
				EditText editText = (EditText)(fragment.rootView.findViewById(R.id.txt_username));
				editText.setText("");
				editText = (EditText)(fragment.rootView.findViewById(R.id.txt_password));
				editText.setText("");
			} else {
				TextView nameView = (TextView)fragment.rootView.findViewById(R.id.login_name);
				nameView.setText(username);
				fragment.rootView.findViewById(R.id.login_head).setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.logut_head).setVisibility(View.VISIBLE);
				fragment.rootView.findViewById(R.id.btn_logout).setVisibility(View.VISIBLE);
				fragment.rootView.findViewById(R.id.login_layout).setVisibility(View.GONE);
				fragment.rootView.findViewById(R.id.btn_login_do).setVisibility(View.GONE);
			}
			searchBar.setVisibility(View.GONE);
			loginBar.setVisibility(View.VISIBLE);
			// Clears any earlier animation so the slide-in restarts each time the bar opens.
			loginBar.setAnimation(null);
			Animation slideIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_in_left);
			slideIn.setDuration(200);
			loginBar.startAnimation(slideIn);
		}
	}
	
}
