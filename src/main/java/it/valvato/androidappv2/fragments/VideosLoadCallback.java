/*
 * Completion handler for the videos request, the first step of the gallery chain. On success it
 * stores the parsed array in fragment.videos and starts the images request. The loading state
 * stays on until that request finishes.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONArray;

class VideosLoadCallback extends AsyncHttpClient.StringCallback {
	final GalleryFragment fragment;
	
	VideosLoadCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public void refreshVideos(Exception e, AsyncHttpResponse response, String result) {
	    // On a network or parse failure the loading state is ended here and the images request is
	    // never sent.
	    if(e != null) {
	    	fragment.hideLoading();
	        Toast.makeText(fragment.getMainActivity(), "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
	    }
	    else {
	        try {	        	
	            fragment.videos = new JSONArray(result);
	            fragment.loadImages();
	        }
	        catch(Exception ce) {
	        	fragment.hideLoading();
	            Log.e("GalleryFragment", "refreshMediaVideo()", ce);
	            ce.printStackTrace();
	            Toast.makeText(fragment.getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
	        }
	    }
	}
	
    @Override
    public void onCompleted(Exception e, AsyncHttpResponse response, String result) {
    	refreshVideos(e, response, result);
    }
}
