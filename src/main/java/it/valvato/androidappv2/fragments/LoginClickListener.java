/*
 * Starts a login from the news detail screen. It reads the username and password from the form and
 * refuses empty values with an alert. It then builds the login URL from AppUtils.loginUrlFormat
 * with both values URL-encoded, shows a progress dialog and issues a GET whose result goes to
 * LoginCallback.
 */
package it.valvato.androidappv2.fragments;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoginClickListener implements View.OnClickListener {
	private final LinearLayout loginBar;
	private final LinearLayout commentBar;
	final NewsDetailFragment fragment;

	LoginClickListener(NewsDetailFragment fragment, LinearLayout loginBar,
			LinearLayout commentBar) {
		this.fragment = fragment;
		this.loginBar = loginBar;
		this.commentBar = commentBar;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(fragment.getMainActivity());

		String username = ((EditText) fragment.rootView
				.findViewById(R.id.txt_username)).getText().toString();
		String password = ((EditText) fragment.rootView
				.findViewById(R.id.txt_password)).getText().toString();

		// If either field is empty, the method stops here and sends no request; input made only of
		// spaces passes this check.
		if (username.length() == 0 || password.length() == 0) {
			AppUtils.showAlert(fragment.getMainActivity(),
					"Username e/o password mancanti.");
		} else {
			String url;
			try {
				url = String.format(AppUtils.loginUrlFormat, URLEncoder.encode(username, "UTF-8"),
						URLEncoder.encode(password, "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				// Java always supports UTF-8, so this fallback, which inserts the values
				// unencoded, is not expected to run.
				url = String.format(AppUtils.loginUrlFormat, username, password);
			}
			ProgressDialog dialog = new ProgressDialog(
					fragment.getMainActivity());
			dialog.setMessage("Accesso in corso...");
			dialog.setIndeterminate(true);
			dialog.show();

			AsyncHttpClient.getDefaultInstance().get(url,
					new LoginCallback(this, dialog, commentBar, loginBar, username, password));
			// The login bar is hidden right after the request is sent, before any reply arrives.
			loginBar.setVisibility(View.GONE);
		}
	}

}
