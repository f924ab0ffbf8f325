/*
 * OK handler of the no-results dialog. It reaches the sub-sections fragment through its load
 * callback and pops the back stack, leaving the empty list screen.
 */
package it.valvato.androidappv2.fragments;

import android.content.DialogInterface;

class NoResultsDialogListener implements DialogInterface.OnClickListener {
    final SubSectionsLoadCallback owner;

    NoResultsDialogListener(SubSectionsLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.getMainActivity().popBackStack();
    }
}
