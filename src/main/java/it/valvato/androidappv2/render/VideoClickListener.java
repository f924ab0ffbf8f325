/*
 * Turns a tap on a video row into a VideoIntentRunnable for that row's video address, run on the
 * UI thread through the activity.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

class VideoClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Uri uri;

    VideoClickListener(GalleryManager galleryManager, Activity activity, Uri video) {
        this.activity = activity;
        this.uri = video;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new VideoIntentRunnable(this,uri, activity));
    }
}
