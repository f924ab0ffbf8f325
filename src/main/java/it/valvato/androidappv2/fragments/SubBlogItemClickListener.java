/*
 * Click handler for one post row. It holds the title, creator and encoded content captured when
 * the row was built. On a tap it posts an OpenSubBlogRunnable to the activity to open that post's
 * detail.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import it.valvato.androidappv2.MainActivity;

class SubBlogItemClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final String title;
    private final String creator;
    private final String content;
    final SubBlogLoadCallback owner;

    SubBlogItemClickListener(SubBlogLoadCallback owner, MainActivity activity, String title, String creator, String content) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.creator = creator;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // A new runnable is made per tap. If the click comes on the UI thread, it runs
        // immediately.
        activity.runOnUiThread(new OpenSubBlogRunnable(this, activity, title, creator, content));
    }
}
