/*
 * Shows a gallery screen with a list of videos and a list of images, each fetched as a JSON array
 * from its own endpoint. Loading is a chain: onCreateView calls loadVideos, VideosLoadCallback
 * stores the videos array and calls loadImages. ImagesLoadCallback then stores the images array,
 * hides the loading state and renders both lists. The videos and images fields are the state
 * shared with those callbacks. The loading flag makes loadVideos ignore calls while a chain is
 * running.
 */
package it.valvato.androidappv2.fragments;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryFragment extends BaseFragment {
    private ScrollView scrollView;
    
    /**
     * Set by showLoading and cleared by hideLoading; while it is true, loadVideos does nothing.
     */
    private boolean loading = false;    
    /**
     * Null until ImagesLoadCallback fills it, which happens before populateImages reads it.
     */
    protected JSONArray images;
    /**
     * Filled by VideosLoadCallback before it calls loadImages, so it is set by the time
     * populateVideos reads it.
     */
    protected JSONArray videos;
    
    /**
     * Hides both section headers while a request is pending. Each view lookup is null-checked, so
     * a layout lacking one of them still works.
     */
    private void showLoading() {
    	loading = true;
    	
    	LinearLayout progress_bar = (LinearLayout)rootView.findViewById(R.id.progress_bar);
    	if (progress_bar!=null)
    		progress_bar.setVisibility(View.VISIBLE);    	 	
    	       
    	LinearLayout head_video = (LinearLayout)rootView.findViewById(R.id.head_video);
    	if (head_video!=null)
    		head_video.setVisibility(View.GONE);    	 	
    	       
    	LinearLayout head_images = (LinearLayout)rootView.findViewById(R.id.head_images);
    	if (head_images!=null)
    		head_images.setVisibility(View.GONE);    	 	    
    	}
    
    /**
     * Package-visible so the load callbacks can end the loading state. It also clears the loading
     * flag, which re-enables loadVideos.
     */
    final void hideLoading() {       	
    	loading = false;
    	
    	LinearLayout progress_bar = (LinearLayout)rootView.findViewById(R.id.progress_bar);
    	if (progress_bar!=null)
    		progress_bar.setVisibility(View.GONE);    	 	
 	       
    	LinearLayout head_video = (LinearLayout)rootView.findViewById(R.id.head_video);
    	if (head_video!=null)
    		head_video.setVisibility(View.VISIBLE);    	 	   	
    	       
    	LinearLayout head_images = (LinearLayout)rootView.findViewById(R.id.head_images);
    	if (head_images!=null)
    		head_images.setVisibility(View.VISIBLE);    	 	    
    }
    
	/**
	 * Empties both lists and scrolls back to the top, because the populate methods only append
	 * rows.
	 */
	private void clearContent() {
		LinearLayout content_video = (LinearLayout)rootView.findViewById(R.id.root_video);
    	if (content_video!=null)
    		content_video.removeAllViews();
    	
    	LinearLayout content_images = (LinearLayout)rootView.findViewById(R.id.root_images);
    	if (content_images!=null)
    		content_images.removeAllViews();
        
    	if (scrollView != null) {
        	scrollView.scrollTo(0, 0);        	
    	}
    }
    
	// Videos are loaded first; the images request is chained from their callback
	private void loadVideos() {
		 // Content is cleared and the flag is set before the request starts, so a new load begins
		 // from empty lists.
		 if (!loading) {  
	    	  clearContent();
	    	  showLoading();
	    	  
			  AsyncHttpClient.getDefaultInstance().get("http://json.newspaper.example/json/mediavideo", new VideosLoadCallback(this));  
	      }
	}
	
	/**
	 * Called by VideosLoadCallback once the video array is stored; this is the second request of
	 * the chain.
	 */
	final void loadImages()	{
		AsyncHttpClient.getDefaultInstance().get("http://json.newspaper.example/json/mediagallery", new ImagesLoadCallback(this));
	}
	
    /**
     * Appends one row per element of videos. Each row shows its titolo and url_thumb, and its
     * click gets url_video parsed as a Uri.
     */
    protected void populateVideos() {
		try {
	    	LayoutInflater inflater = getMainActivity().getLayoutInflater(); 
	    	LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.root_video);
	    	
	       	for(int i = 0; i < videos.length(); i++) {
	       		View rowView = inflater.inflate(R.layout.row_video, null); 
				
				String title = (videos.getJSONObject(i).getString("titolo"));  
				TextView text = (TextView)rowView.findViewById(R.id.title);
				text.setText(title);
				text.setTextColor(Color.WHITE);
	       		
	       		ImageView image = (ImageView)rowView.findViewById(R.id.image_video);
	    		String imageUrl = videos.getJSONObject(i).getString("url_thumb");
	       		UrlImageViewHelper.setUrlDrawable(image, imageUrl, R.drawable.no_image, UrlImageViewHelper.CACHE_DURATION_ONE_WEEK,
	       			new VideoImageCallback(this));
	       		
	    		Uri uri = Uri.parse(videos.getJSONObject(i).getString("url_video"));
	       		
	    		rowView.setOnClickListener(new VideoClickListener(this, uri));
	       		
	       		linearLayout.addView(rowView);
	       	}
		}
		catch(Exception e) {
			// An exception, such as a missing key, ends the loop and leaves earlier rows in place.
			// It also clears the loading state.
			hideLoading();
			Log.e("GalleryFragment", "populateList()", e);
			e.printStackTrace();
	        Toast.makeText(getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		}
	}
	
    /**
     * Follows the same pattern as populateVideos, but each row's click gets the whole JSON object
     * rather than a single URL.
     */
    protected void populateImages() {
		try {
	    	LayoutInflater inflater = getMainActivity().getLayoutInflater(); 
	    	LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.root_images);
	    	
	       	for(int i = 0; i < images.length(); i++) {
	       		View rowView = inflater.inflate(R.layout.row_images, null); 
				
				String title = (images.getJSONObject(i).getString("titolo"));  
				TextView text = (TextView)rowView.findViewById(R.id.title);
				text.setText(title);
				text.setTextColor(Color.WHITE);
	       		
	       		ImageView image = (ImageView)rowView.findViewById(R.id.image_video);
	    		String imageUrl = images.getJSONObject(i).getString("url_thumb");
	       		UrlImageViewHelper.setUrlDrawable(image, imageUrl, R.drawable.no_image, UrlImageViewHelper.CACHE_DURATION_ONE_WEEK,
	       			new ImageLoadCallback(this));	      
	       		
	    		JSONObject row = images.getJSONObject(i);
	       		
	    		rowView.setOnClickListener(new GalleryItemClickListener(this, row));	      
	       		
	       		linearLayout.addView(rowView);
	       	}		
		}
		catch(Exception e) {
			hideLoading();
			Log.e("GalleryFragment", "populateList()", e);
			e.printStackTrace();
	        Toast.makeText(getMainActivity(), "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		}
	}
 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
		
		rootView.findViewById(R.id.btn_back).setOnClickListener(new GalleryBackClickListener(this));
		// scrollView is assigned before loadVideos runs, so clearContent can scroll it to the top
		// on the first load.
		scrollView=(ScrollView)rootView.findViewById(R.id.scroll_gallery);
		
	    // Sends one gallery-loaded analytics event with value 0 each time the view is created.
	    EasyTracker.getTracker().sendEvent(AppUtils.categoryGallery, AppUtils.actionLoaded, AppUtils.messageGalleriesLoaded, 0L);
	
	    loadVideos();
		
	    return rootView;
	}		
}
