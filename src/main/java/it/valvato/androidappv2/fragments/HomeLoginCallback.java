/*
 * Completes a login request for a screen reached through LoginSubmitListener. It always hides that
 * fragment's progress first, then sorts the outcome three ways: a network error, a response
 * containing "non valid" (rejected credentials), or anything else (success). On success it records
 * an analytics event, clears the credential fields, hides the comment and login bars, saves the
 * username and password under K_USERNAME and K_PASSWORD, and switches the header from the login
 * state to the logged-in state.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.RegistryPreferences;

class HomeLoginCallback extends AsyncHttpClient.StringCallback {
	private final LinearLayout commentBar;
	private final LinearLayout loginBar;
	/**
	 * Credentials as entered, kept so they are saved only after the server accepts them.
	 */
	private final String username;
	private final String password;
	final LoginSubmitListener owner;

	HomeLoginCallback(LoginSubmitListener owner, LinearLayout commentBar,
			LinearLayout loginBar, String username, String password) {
		this.owner = owner;
		this.commentBar = commentBar;
		this.loginBar = loginBar;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
		owner.fragment.hideProgress();
		if (e != null) {
			Toast.makeText(owner.fragment.getMainActivity(),
					"Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
		} else {
			try {
				// Success is decided by text matching: any body without the substring "non valid",
				// including an empty one, counts as a successful login.
				if (result.indexOf("non valid") >= 0) {
					AppUtils.showAlert(owner.fragment.getMainActivity(),
							"Username e/o password non validi.");
				} else {
					EasyTracker.getTracker().sendEvent(AppUtils.categoryLogin,
							AppUtils.actionLogged, AppUtils.messageHomeLoaded,
							0L);

					((EditText) owner.fragment.rootView.findViewById(R.id.txt_username))
							.setText("");
					((EditText) owner.fragment.rootView.findViewById(R.id.txt_password))
							.setText("");

					commentBar.setVisibility(View.GONE);
					loginBar.setVisibility(View.GONE);

					RegistryPreferences.putRegistryString(owner.fragment.getMainActivity(),
							"K_USERNAME", username);
					RegistryPreferences.putRegistryString(owner.fragment.getMainActivity(),
							"K_PASSWORD", password);

					((TextView) owner.fragment.rootView.findViewById(R.id.login_name)).setText(username);

					// Swaps the header views: the login header is hidden and the logged-in header
					// and logout button are shown, while the login form and its submit button are
					// hidden below.
					owner.fragment.rootView.findViewById(R.id.login_head).setVisibility(View.GONE);
					owner.fragment.rootView.findViewById(R.id.logut_head).setVisibility(View.VISIBLE);
					owner.fragment.rootView.findViewById(R.id.btn_logout).setVisibility(View.VISIBLE);

					owner.fragment.rootView.findViewById(R.id.login_layout).setVisibility(View.GONE);
					owner.fragment.rootView.findViewById(R.id.btn_login_do).setVisibility(View.GONE);

					AppUtils.showAlert(owner.fragment.getMainActivity(),
							"Accesso effettuato con successo.");
				}
			} catch (Exception ex) {
				// A failure while updating the views is logged and reported to the user as a
				// loading error.
				Log.e("HomeFragment", "login()", ex);
				ex.printStackTrace();
				Toast.makeText(owner.fragment.getMainActivity(),
						"Errore nel caricamento.", Toast.LENGTH_LONG).show();
			}
		}

	}
}
