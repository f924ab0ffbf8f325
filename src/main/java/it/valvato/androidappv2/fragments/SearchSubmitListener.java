/*
 * Runs a search from the home search bar. An empty query triggers an alert; otherwise it hides the
 * bar, builds the search URL and asks the main activity to open it as a sub-section list with the
 * "Ricerca: " title prefix.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

import java.net.URLEncoder;

class SearchSubmitListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final LinearLayout searchBar;
	
	SearchSubmitListener(HomeFragment fragment, LinearLayout searchBar) {
		this.fragment = fragment;
		this.searchBar = searchBar;
	}
	
	@Override
	public void onClick(View view) {
		AppUtils.hideKeyboard(fragment.getMainActivity());
		EditText editText = (EditText)(fragment.rootView.findViewById(R.id.txt_search));
		String keywords = editText.getText().toString();
		// Only a truly empty field is rejected; a query of spaces passes and is encoded.
		if (keywords.length() == 0) {
			AppUtils.showAlert(fragment.getMainActivity(), "Immettere del testo da ricercare.");
		} else {
			searchBar.setVisibility(View.GONE);
			try {
				// Keywords are URL-encoded into the path, followed by a fixed /20 segment; for
				// example, "roma calcio" becomes search_articoli/roma+calcio/20.
				String url = "http://json.newspaper.example/json/search_articoli/" + URLEncoder.encode(keywords, "UTF-8") + "/20";
				fragment.getMainActivity().showSubSections(url, "HomeFragment", keywords, "Ricerca: ");
			} catch (Exception ex) {
				// Covers encoding errors and failures inside showSubSections; the user sees a
				// short search-error toast.
				Log.d("HomeFragment", "search", ex);
				Toast.makeText(fragment.getMainActivity(), "Errore nella ricerca.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
