/*
 * Opens the detail view of one blog post. The title, creator and encoded content were captured
 * from the feed item when its row was built, and run hands them to the activity's showBlogDetail.
 * Any exception is logged under SubBlogFragment instead of propagating out of the click.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;

import it.valvato.androidappv2.MainActivity;

class OpenSubBlogRunnable implements Runnable {
    private final MainActivity activity;
    private final String title;
    private final String creator;
    private final String content;
    final SubBlogItemClickListener owner;

    OpenSubBlogRunnable(SubBlogItemClickListener owner, MainActivity activity, String title, String creator, String content) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.creator = creator;
        this.content = content;
    }


    @Override
    public void run() {
        try {
            activity.showBlogDetail(title, creator, content);
        } catch (Exception e) {
            Log.e("SubBlogFragment", "onClick", e);
        }
    }
}
