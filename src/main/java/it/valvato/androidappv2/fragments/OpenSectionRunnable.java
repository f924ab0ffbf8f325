/*
 * Opens one section's news list. It builds the section URL from the id and passes it to the
 * activity's showSubSections with the source tag SectionsFragment and a label prefix. Any
 * exception is logged rather than rethrown.
 */
package it.valvato.androidappv2.fragments;

import android.util.Log;

class OpenSectionRunnable implements Runnable {
    private final String idSection;
    private final String sectionName;
    final SectionClickListener owner;

    OpenSectionRunnable(SectionClickListener owner, String idSection, String sectionName) {
        this.owner = owner;
        this.idSection = idSection;
        this.sectionName = sectionName;
    }

    @Override
    public void run() {
        try {
            // For id 7 this gives .../json/sezione/7/20.
            final String sectionUri = "http://json.dailynews.example/json/sezione/" + idSection + "/20";
            // owner.owner.owner walks from the click listener to the load callback to
            // SectionsFragment.
            owner.owner.owner.getMainActivity().showSubSections(sectionUri, "SectionsFragment", sectionName, "Sezione: ");
        } catch (Exception e) {
            Log.e("SectionsFragment", "onClick.startActivity", e);
        }
    }
}
