/*
 * Click handler for the blog screen's back button: it pops the back stack of the owning fragment's
 * activity.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class BlogBackListener implements View.OnClickListener {

    final BlogFragment owner;

    BlogBackListener(BlogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
