/*
 * Loads a news row's picture into the RenderManager's newsImage view, with no_image as the
 * placeholder and a seven-day cache, and notifies a NewsImageCallback when done.
 */
package it.valvato.androidappv2.render;

import android.app.AlarmManager;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class NewsImageRunnable implements Runnable {
    final RenderManager renderManager;
    private final String url;

    NewsImageRunnable(RenderManager renderManager,String url) {
        this.renderManager = renderManager;
        this.url = url;
    }

    @Override
    public void run() {
        // The target view is read from the manager's field when run() executes, not when the
        // runnable is created.
        String fUrl = AppUtils.toAbsoluteUrl(url);
        UrlImageViewHelper.setUrlDrawable(renderManager.newsImage, fUrl, R.drawable.no_image, AlarmManager.INTERVAL_DAY * 7, new NewsImageCallback(this));
    }
}
