/*
 * Submits the login form. Empty fields trigger an alert; otherwise it builds the login URL and
 * starts an async GET handled by HomeLoginCallback, which also receives both bars and the raw
 * credentials. Progress is shown and the page scrolled to the top before the request, and the
 * login bar is hidden right after it starts.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.koushikdutta.async.http.AsyncHttpClient;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoginSubmitListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout loginBar;
	private final LinearLayout searchBar;
	LoginSubmitListener(HomeFragment fragment, LinearLayout loginBar, LinearLayout searchBar) {
		this.fragment = fragment;
		this.loginBar = loginBar;
		this.searchBar = searchBar;
	}
	
	@Override
	public void onClick(View view) {
		if (!fragment.loading) {
			AppUtils.hideKeyboard(fragment.getMainActivity());
			EditText editText = (EditText)(fragment.rootView.findViewById(R.id.txt_username));
			String username = editText.getText().toString();
			editText = (EditText)(fragment.rootView.findViewById(R.id.txt_password));
			String password = editText.getText().toString();
			if (username.length() == 0 || password.length() == 0) {
				AppUtils.showAlert(fragment.getMainActivity(), "Username e/o password mancanti.");
			} else {
				String url;
				try {
					// Encoding keeps reserved characters from splitting the query; for example, "a
					// b&c" becomes "a+b%26c".
					url = String.format(AppUtils.loginUrlFormat, URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(password, "UTF-8"));
				} catch (UnsupportedEncodingException ex) {
					// UTF-8 is a charset every Java runtime must support, so this raw-value branch
					// is not expected to run.
					url = String.format(AppUtils.loginUrlFormat, username, password);
				}
				// Sets loading, so further login and reload clicks are ignored until hideProgress
				// runs.
				fragment.showProgress();
			    if (fragment.scrollView != null) {
			    	fragment.scrollView.scrollTo(0, 0);
			    }
				AsyncHttpClient.getDefaultInstance().get(url, new HomeLoginCallback(this, searchBar, loginBar, username, password));
				loginBar.setVisibility(View.GONE);
			}
		}
	}
	
}
