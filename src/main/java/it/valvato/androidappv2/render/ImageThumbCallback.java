/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2.render;

class ImageThumbCallback extends ArticleImageCallback {
    ImageThumbCallback(GalleryManager galleryManager) {
        super(null);
    }
}
