/*
 * Click handler for the sub-sections screen's back button: it pops the back stack of the owning
 * fragment's activity.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class SubSectionsBackListener implements View.OnClickListener {

    final SubSectionsFragment owner;

    SubSectionsBackListener(SubSectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
