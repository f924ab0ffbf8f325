/*
 * Fetches the video and photo-gallery lists over HTTP and fills the matching widgets with one
 * thumbnail row per entry. A load call gives a list callback the widget view. When the response
 * arrives, the callback parses it into the shared videos or images array and calls the matching
 * render method, which rebuilds the widget's container. The single instance holds the last parsed
 * arrays, so a render must follow a load that stored data. Tapping a row hands off to a click
 * listener that opens the video or the gallery.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.app.AlarmManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.R;

import org.json.JSONArray;

public class GalleryManager {

    /**
     * Created lazily by getInstance() and shared by every caller.
     */
    private static GalleryManager instance;
    /**
     * Last parsed gallery list. ImageListCallback writes it before renderImages reads it, and it
     * is null until the first successful load.
     */
    protected JSONArray images;
    /**
     * Last parsed video list. VideoListCallback writes it before renderVideos reads it, and it is
     * null until the first successful load.
     */
    protected JSONArray videos;

    static public GalleryManager getInstance() {
        if(instance == null)
        {
            instance = new GalleryManager();
        }
        return instance;
    }

    /**
     * Returns at once. Rendering into viewChild happens later in VideoListCallback when the
     * request completes.
     */
    public void loadVideos(final Activity activity, final View viewChild) {

        AsyncHttpClient.getDefaultInstance().get("http://json.newsdesk.example/json/mediavideo", new VideoListCallback(this, activity, viewChild));

    }

    /**
     * Returns at once. Rendering into viewChild happens later in ImageListCallback when the
     * request completes.
     */
    public void loadGalleries(final Activity activity, final View viewChild) {

        AsyncHttpClient.getDefaultInstance().get("http://json.newsdesk.example/json/mediagallery", new ImageListCallback(this, activity, viewChild));

    }


    /**
     * Expects videos to hold objects with url_thumb and url_video strings. A missing key or a null
     * array throws inside the try, which is logged and shown as a loading-error toast.
     */
    public void renderVideos(final Activity activity, final View viewChild) {

        try {
            final LayoutInflater inflater = activity.getLayoutInflater();

            LinearLayout rootVideoView = (LinearLayout) viewChild.findViewById(R.id.root_video);
            // If viewChild has no root_video container, nothing is drawn and no error is reported.
            if(rootVideoView != null) {
                // Clearing first makes a reload replace the rows instead of appending a second
                // set.
                rootVideoView.removeAllViews();
                for(int i = 0; i < videos.length(); i++) {
                    View rowView = inflater.inflate(R.layout.col_video, null);
                    UrlImageViewHelper.setUrlDrawable(
                            ((ImageView)rowView.findViewById(R.id.image_video)),
                            videos.getJSONObject(i).getString("url_thumb"), R.drawable.no_image, AlarmManager.INTERVAL_DAY * 7,
                            new VideoThumbCallback(this));
                    // Each row gets its own parsed address in its click listener, so tapping a row
                    // plays that row's entry.
                    Uri video = Uri.parse(videos.getJSONObject(i).getString("url_video"));
                    rowView.setOnClickListener(new VideoClickListener(this, activity, video));
                    rootVideoView.addView(rowView);
                }
            }

        } catch (Exception e) {
            Log.e("RenderGalleryManager", "populateList()", e);
            e.printStackTrace();
            Toast.makeText(activity, "Errore nel caricamento.",
                    Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Follows the same flow as renderVideos, but each row's click listener receives the whole JSON
     * object of its entry instead of a single address.
     */
    public void renderImages(final Activity activity, final View viewChild) {

        try {
            final LayoutInflater inflater = activity.getLayoutInflater();

            LinearLayout rootImagesView = (LinearLayout) viewChild.findViewById(R.id.root_images);
            if(rootImagesView != null) {
                rootImagesView.removeAllViews();
                // Rows already added before an exception stay in the container, and the rest are
                // skipped.
                for(int i = 0; i < images.length(); i++) {
                    View rowView = inflater.inflate(R.layout.col_images, null);
                    UrlImageViewHelper.setUrlDrawable(
                            ((ImageView)rowView.findViewById(R.id.image_video)),
                            images.getJSONObject(i).getString("url_thumb"), R.drawable.no_image, AlarmManager.INTERVAL_DAY * 7,
                            new ImageThumbCallback(this));
                    rowView.setOnClickListener(new ImageClickListener(this, activity, images.getJSONObject(i)));
                    rootImagesView.addView(rowView);
                }
            }

        } catch (Exception e) {
            Log.e("RenderGalleryManager", "populateList()", e);
            e.printStackTrace();
            Toast.makeText(activity, "Errore nel caricamento.",
                    Toast.LENGTH_LONG).show();
        }

    }
}
