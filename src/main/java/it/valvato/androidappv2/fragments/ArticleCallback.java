/*
 * Handles the result of the article download that NewsDetailFragment.loadArticle starts. On
 * failure it reveals the content and shows a retry toast; on success it caches the raw body under
 * the request URL, then hands it to parseArticle.
 */
package it.valvato.androidappv2.fragments;

import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import it.valvato.androidappv2.render.RegistryPreferences;

class ArticleCallback extends AsyncHttpClient.StringCallback {
	private final String url;
	final NewsDetailFragment fragment;

	ArticleCallback(NewsDetailFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
		if (e != null) {
			fragment.showContentAtTop();
			Toast.makeText(fragment.getActivity(), "Errore di rete. Riprovare.",
					Toast.LENGTH_LONG).show();
		} else {
			RegistryPreferences.putRegistryString(fragment.getMainActivity(),
					url, result);
			fragment.parseArticle(result);
		}
	}
}
