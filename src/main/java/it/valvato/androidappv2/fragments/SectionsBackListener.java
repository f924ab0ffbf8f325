/*
 * Click handler for the sections screen's back button: it pops the back stack of the owning
 * fragment's activity.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class SectionsBackListener implements View.OnClickListener {

    final SectionsFragment owner;

    SectionsBackListener(SectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
