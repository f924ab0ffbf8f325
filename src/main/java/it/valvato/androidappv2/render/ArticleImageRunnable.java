/*
 * Starts loading the article's main picture into the manager's newsImage view. The stored path is
 * first turned into an absolute address, and the result goes to an ArticleImageCallback.
 */
package it.valvato.androidappv2.render;

import android.app.AlarmManager;
import android.util.Log;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class ArticleImageRunnable implements Runnable {
    final RenderManager owner;
    private final String pictureUrl;

    ArticleImageRunnable(RenderManager renderManager, String pictureUrl) {
        owner = renderManager;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void run() {
        String fUrl = AppUtils.toAbsoluteUrl(pictureUrl);
        Log.d("RenderManager", "fUrl=" + fUrl);
        // The no_image drawable shows until the load finishes, and the download stays cached for
        // seven days (INTERVAL_DAY * 7 = 604,800,000 ms).
        UrlImageViewHelper.setUrlDrawable(owner.newsImage, fUrl, R.drawable.no_image, AlarmManager.INTERVAL_DAY * 7, new ArticleImageCallback(this));
    }
}
