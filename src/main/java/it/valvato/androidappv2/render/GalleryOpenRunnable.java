/*
 * Opens the gallery screen for one gallery entry. It first records an analytics event, then starts
 * GalleryActivity with the entry's JSON serialised into the "row" extra.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.GalleryActivity;

import org.json.JSONObject;

class GalleryOpenRunnable implements Runnable {
    final ImageClickListener handler;
    private final Activity activity;
    private final JSONObject json;

    GalleryOpenRunnable(ImageClickListener imageClickListener, Activity activity, JSONObject json) {
        handler = imageClickListener;
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        // The event is sent before the launch attempt, so it is recorded even when starting the
        // activity fails.
        EasyTracker.getTracker().sendEvent(AppUtils.categoryGallery, AppUtils.actionOpened,
                AppUtils.messageGalleriesLoaded, 0L);

        try {
            Intent intent = new Intent(activity, GalleryActivity.class);
            // Passed as text, since an Intent extra cannot carry a JSONObject directly.
            intent.putExtra("row", json.toString());
            activity.startActivity(intent);

        } catch (Exception e) {
            Log.e("RenderGalleryManager", "onClick.startActivity", e);
        }
    }
}
