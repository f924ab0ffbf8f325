/*
 * Handles the finished gallery download: the spinner is hidden first, then a network error shows a
 * retry toast, while a body is parsed as a JSON array into the activity's items and passed on to
 * populateGallery. A body that is not a JSON array throws, and is logged and reported with a
 * toast.
 */
package it.valvato.androidappv2;

import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONArray;

class GalleryLoadCallback extends AsyncHttpClient.StringCallback 
{

	final GalleryActivity activity;
	
	GalleryLoadCallback(GalleryActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onCompleted(Exception e, AsyncHttpResponse source, String result) 
	{
		activity.hideProgress();
        if(e != null)
        {
        	Toast.makeText(activity, "Errore di rete. Riprovare.", Toast.LENGTH_LONG).show();
        }
        else
        {
			try
			{
				activity.items = new JSONArray(result);
				activity.populateGallery();
			} 
			catch (Exception ex) 
			{
				activity.hideProgress();
				Log.e("GalleryActivity", "refreshMediaGallery()", ex);
				ex.printStackTrace();
				Toast.makeText(activity, "Errore nel caricamento.", Toast.LENGTH_LONG).show();
			}        		
        }
	}

}
