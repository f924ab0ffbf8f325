/*
 * Back button listener for the blog post screen: it pops the back stack of the owning fragment's
 * MainActivity, so the screen below comes back.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class BlogDetailBackListener implements View.OnClickListener {

    final BlogDetailFragment owner;

    BlogDetailBackListener(BlogDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
