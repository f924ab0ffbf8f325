/*
 * Click handler for one section row. It keeps the section id and name and posts an
 * OpenSectionRunnable to the main activity, which does the navigation.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

class SectionClickListener implements View.OnClickListener {
    private final String idSection;
    private final String sectionName;
    final SectionsLoadCallback owner;

    SectionClickListener(SectionsLoadCallback owner, String idSection, String sectionName) {
        this.owner = owner;
        this.idSection = idSection;
        this.sectionName = sectionName;
    }

    @Override
    public void onClick(View view) {
        // When the click already arrives on the UI thread, runOnUiThread runs the runnable at
        // once.
        owner.owner.getMainActivity().runOnUiThread(new OpenSectionRunnable(this, idSection, sectionName));
    }
}
