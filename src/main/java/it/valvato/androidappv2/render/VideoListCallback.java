/*
 * Receives the video-list response, parses the body as a JSON array into the manager's videos
 * field, and renders it into the widget view given at load time. A network error shows a retry
 * toast and leaves the previous array untouched. A parse or render failure is logged and shown as
 * a loading-error toast.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONArray;

class VideoListCallback extends AsyncHttpClient.StringCallback {
    final GalleryManager galleryManager;
    private final Activity activity;
    private final View view;

    VideoListCallback(GalleryManager galleryManager, Activity activity, View viewChild) {
        this.galleryManager = galleryManager;
        this.activity = activity;
        this.view = viewChild;
    }

    @Override
    public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

            if(e != null)
            {
                Toast.makeText(activity, "Errore di rete. Riprovare.",
                        Toast.LENGTH_LONG).show();
            } else
            {
                try {
                    // Stored before rendering because renderVideos reads the array from the
                    // manager, not from an argument. A body that is not a JSON array throws here,
                    // before the field changes.
                    galleryManager.videos = new JSONArray(result);

                    galleryManager.renderVideos(activity, view);

                } catch (Exception ee) {
                    Log.e("RenderGalleryManager", "refreshMediaVideo()", ee);
                    ee.printStackTrace();
                    Toast.makeText(activity, "Errore nel caricamento.",
                            Toast.LENGTH_LONG).show();
                }
            }
    }
}
