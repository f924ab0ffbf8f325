/*
 * Reacts to the outcome of an article image load. A missing bitmap removes the image view from the
 * layout. A fresh network download makes the image grow in from its centre, while an image from
 * the cache appears at once.
 */
package it.valvato.androidappv2.render;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;

public class ArticleImageCallback implements UrlImageViewCallback {
    final ArticleImageRunnable owner;

    protected ArticleImageCallback(ArticleImageRunnable articleImageRunnable) {
        owner = articleImageRunnable;
    }

    @Override
    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
        if (loadedBitmap == null)
            imageView.setVisibility(View.GONE);
        else {
            imageView.setVisibility(View.VISIBLE);
            if(!loadedFromCache) {
                // Scales both axes from 0 to 1 around the view's midpoint (pivot 0.5, 0.5 relative
                // to itself) over 140 ms.
                final ScaleAnimation scaleIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleIn.setDuration(140);
                imageView.startAnimation(scaleIn);
            }
        }
    }
}
