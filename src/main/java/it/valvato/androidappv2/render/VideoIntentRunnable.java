/*
 * Plays one video. It sends an analytics event, then a VIEW intent with the address typed as
 * video/mp4, so any installed player that accepts that type can take it.
 */
package it.valvato.androidappv2.render;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import it.valvato.androidappv2.AppUtils;

class VideoIntentRunnable implements Runnable {
    final VideoClickListener handler;
    private final Uri uri;
    private final Activity activity;

    VideoIntentRunnable(VideoClickListener videoClickListener, Uri video, Activity activity) {
        handler = videoClickListener;
        uri = video;
        this.activity = activity;
    }

    @Override
    public void run() {

        // The event is sent before the launch, so it is recorded even when no player starts.
        EasyTracker.getTracker().sendEvent(AppUtils.categoryVideo, AppUtils.actionOpened,
                AppUtils.messageGalleriesLoaded, 0L);

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            // Throws ActivityNotFoundException when no app handles the type. The exception is
            // caught and logged, so the tap has no further effect.
            activity.startActivity(intent);

        } catch (Exception e) {
            Log.e("RenderGalleryManager", "onClick.startActivity", e);
        }
    }
}
