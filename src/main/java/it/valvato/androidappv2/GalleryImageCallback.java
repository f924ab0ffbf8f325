/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2;

import it.valvato.androidappv2.render.ArticleImageCallback;

class GalleryImageCallback extends ArticleImageCallback {
    GalleryImageCallback(GalleryActivity activity) {
        super(null);
    }
}
