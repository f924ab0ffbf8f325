/*
 * Completion handler for the home feed request. On failure it shows a network-error toast; on
 * success it parses the body as a JSON array and hands it to RenderManager for drawing. Parse or
 * render errors are logged and shown as a load-error toast.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONArray;

import it.valvato.androidappv2.render.RenderManager;

class HomeLoadCallback extends AsyncHttpClient.StringCallback {
	final HomeFragment fragment;
	
	HomeLoadCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCompleted(Exception ex, AsyncHttpResponse response, final String result) {
		// Runs before either branch so the loading flag is always cleared; without it, every later
		// load or login would be ignored.
		fragment.hideProgress();
		if (ex != null) {
			Toast.makeText(fragment.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
		} else {
			try {
				JSONArray root = new JSONArray(result);
				RenderManager.getInstance().renderHome(root, fragment.getMainActivity());
				fragment.rootView.setOnTouchListener(new GalleryScrollTouchListener(this));
			} catch (Exception e) {
				Log.e("HomeFragment", "refresh()", e);
				e.printStackTrace();
				Toast.makeText(fragment.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
