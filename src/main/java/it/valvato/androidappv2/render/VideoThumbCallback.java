/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2.render;

class VideoThumbCallback extends ArticleImageCallback {
    VideoThumbCallback(GalleryManager galleryManager) {
        super(null);
    }
}
