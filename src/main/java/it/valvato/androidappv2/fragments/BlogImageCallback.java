/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2.fragments;

import it.valvato.androidappv2.render.ArticleImageCallback;

class BlogImageCallback extends ArticleImageCallback {
    BlogImageCallback(BlogLoadCallback callback) {
        super(null);
    }
}
