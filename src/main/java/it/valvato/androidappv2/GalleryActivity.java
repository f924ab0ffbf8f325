/*
 * Shows one gallery: onCreate reads the JSON in the launching intent's "row" extra, sends an
 * analytics event for its id_media and starts an asynchronous GET for that gallery.
 * GalleryLoadCallback then hides the spinner, stores the parsed array in items and calls
 * populateGallery, which adds one ImageView per entry to the RealViewSwitcher. Failures are logged
 * and shown as a long toast.
 */
package it.valvato.androidappv2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.layout.RealViewSwitcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryActivity extends SherlockActivity {

	/**
	 * Null until GalleryLoadCallback assigns it, which it does just before calling
	 * populateGallery.
	 */
	JSONArray items = null;

	protected void hideProgress()
	{
		ProgressBar spinner = (ProgressBar) findViewById(R.id.progress_gallery);
		if (spinner != null) 
		{
			spinner.setVisibility(View.GONE);
		}
	}
	
	protected void populateGallery() {
		try
		{
			RealViewSwitcher imageSwitcher = (RealViewSwitcher) findViewById(R.id.image_gallery_layout);
			// An entry missing one of the three keys throws JSONException and ends the loop;
			// images already added stay in the switcher.
			for (int i = 0; i < items.length(); i++)
			{
				ImageView imageView = new ImageView(this);
				String imageUrl = items.getJSONObject(i).getString("picture_url");
				String galleryTitle = items.getJSONObject(i).getString("titolo");
				final String socialUrl = items.getJSONObject(i).getString("social_url");
				// Rebound on every pass, so the share button ends up carrying the last entry's
				// title and social_url.
				this.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this, galleryTitle, socialUrl));
				// Shows no_image until the download finishes and caches the picture for one week.
				UrlImageViewHelper.setUrlDrawable(imageView, imageUrl, R.drawable.no_image, UrlImageViewHelper.CACHE_DURATION_ONE_WEEK, new GalleryImageCallback(this));
		        imageSwitcher.addView(imageView);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e("GalleryActivity", "onCreate()", e);
			Toast.makeText(this, "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_gallery);
		findViewById(R.id.btn_back).setOnClickListener(new GalleryBackListener(this));
		try
		{
			Bundle extras = getIntent().getExtras();
			// A missing extras bundle or a malformed row lands in the catch below, which hides the
			// spinner itself because no load callback will run to do it.
			JSONObject data = new JSONObject(extras.getString("row"));
			final String mediaId = data.getString("id_media");
			final String liveUrl = "http://json.newspaper.example/json/gallery/" + mediaId;
			EasyTracker.getTracker().sendEvent(AppUtils.categoryGallery, AppUtils.actionOpened, AppUtils.messageGalleriesLoaded, AppUtils.parseLongSafe(mediaId));
            AsyncHttpClient.getDefaultInstance().get(liveUrl, new GalleryLoadCallback(this));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e("GalleryActivity", "onCreate()", e);
			hideProgress();
			Toast.makeText(this, "Errore nel caricamento.", Toast.LENGTH_LONG).show();
		}
	}

}
