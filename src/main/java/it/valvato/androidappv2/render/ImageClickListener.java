/*
 * Turns a tap on a gallery thumbnail row into a GalleryOpenRunnable for that row's JSON entry, run
 * on the UI thread through the activity.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

class ImageClickListener implements View.OnClickListener {
    private final Activity activity;
    private final JSONObject json;

    /**
     * The GalleryManager argument is not kept.
     */
    ImageClickListener(GalleryManager galleryManager, Activity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new GalleryOpenRunnable(this, activity, json));
    }
}
