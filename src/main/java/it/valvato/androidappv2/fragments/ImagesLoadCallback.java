/*
 * Completion handler for the images request, the last step of the gallery chain. It ends the
 * loading state first. On a network error it shows a toast; otherwise it parses the response into
 * fragment.images and renders both lists.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONArray;

class ImagesLoadCallback extends AsyncHttpClient.StringCallback {
	final GalleryFragment fragment;
	
	ImagesLoadCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void refreshImages(Exception e, AsyncHttpResponse response, String result) {
	    fragment.hideLoading();
	    
	    if(e != null) {
	    	fragment.hideLoading();
	        Toast.makeText(fragment.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
	    }
	    else {
	        try {	        	
	            fragment.images = new JSONArray(result);
	            // Videos are rendered here, so they appear only after the images response has
	            // parsed. fragment.videos was stored earlier in the chain.
	            fragment.populateVideos();
	            fragment.populateImages();
	        }
	        catch(Exception ce) {
	        	fragment.hideLoading();
	            Log.e("GalleryFragment", "refreshMediaGallery()", ce);
	            ce.printStackTrace();
	            Toast.makeText(fragment.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
	        }
	    }
	}
	
    @Override
    public void onCompleted(Exception e, AsyncHttpResponse response, String result) {
    	refreshImages(e, response, result);
    }
}
