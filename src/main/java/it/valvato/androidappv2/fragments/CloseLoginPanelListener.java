/*
 * Click listener that closes a news detail screen's login panel: it hides the keyboard, slides the
 * panel out to the left over 200 ms and marks it GONE.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseLoginPanelListener implements View.OnClickListener {

    final private LinearLayout loginPanel;
    final NewsDetailFragment owner;

    CloseLoginPanelListener(NewsDetailFragment owner, LinearLayout loginPanel) {
        this.owner = owner;
        this.loginPanel = loginPanel;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.getMainActivity());
        // Dropping any animation still attached to the panel, such as the slide-in, lets the
        // slide-out start cleanly.
        loginPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_out_left);
        // This overrides the duration in the slide_out_left resource.
        anim.setDuration(200);
        loginPanel.startAnimation(anim);
        AppUtils.hideKeyboard(owner.getMainActivity());
        // GONE is applied immediately after the animation starts, not when it finishes, so the
        // panel no longer takes up layout space.
        loginPanel.setVisibility(View.GONE);
    }
}
