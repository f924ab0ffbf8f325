/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2.fragments;

import it.valvato.androidappv2.render.ArticleImageCallback;

class ImageLoadCallback extends ArticleImageCallback {
    ImageLoadCallback(GalleryFragment fragment) {
        super(null);
    }
}
