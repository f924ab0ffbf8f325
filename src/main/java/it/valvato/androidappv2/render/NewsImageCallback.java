/*
 * ArticleImageCallback subclass with no behaviour of its own; its superclass constructor receives
 * null.
 */
package it.valvato.androidappv2.render;

class NewsImageCallback extends ArticleImageCallback {
    NewsImageCallback(NewsImageRunnable runnable) {
        super(null);
    }
}
