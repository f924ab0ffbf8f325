/*
 * Enlarges the blog detail body text by one step: the offset is saved under FONT_SIZE and the body
 * is resized to 18sp plus that offset.
 */
package it.valvato.androidappv2.fragments;

import android.util.TypedValue;
import android.view.View;

import it.valvato.androidappv2.render.RegistryPreferences;

class FontIncreaseListener implements View.OnClickListener {

    final BlogDetailFragment owner;

    FontIncreaseListener(BlogDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the owner's title is still null.
        if (owner.title != null) {
            owner.fontSize += 1;
            RegistryPreferences.putRegistryInt(owner.getMainActivity(), "FONT_SIZE", owner.fontSize);
            // An offset of 3 gives 21sp.
            owner.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + owner.fontSize);

        }
    }
}
