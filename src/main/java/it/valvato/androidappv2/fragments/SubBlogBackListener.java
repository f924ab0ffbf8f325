/*
 * Click handler for the blog-feed screen's back button: it pops the back stack of the owning
 * fragment's activity.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class SubBlogBackListener implements View.OnClickListener {

    final SubBlogFragment owner;

    SubBlogBackListener(SubBlogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
