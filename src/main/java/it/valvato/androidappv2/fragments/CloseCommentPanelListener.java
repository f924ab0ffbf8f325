/*
 * Click listener that closes a news detail screen's comment panel: it hides the keyboard, plays a
 * slide-out-left animation on the panel and sets the panel to GONE.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseCommentPanelListener implements View.OnClickListener {

    final private LinearLayout commentPanel;
    final NewsDetailFragment owner;

    CloseCommentPanelListener(NewsDetailFragment owner, LinearLayout commentPanel) {
        this.owner = owner;
        this.commentPanel = commentPanel;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.getMainActivity());
        // Clearing any animation still attached, such as the earlier slide-in, keeps it from
        // interfering with the new one.
        commentPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_out_left);
        // The duration set here replaces whatever the slide_out_left resource declares, so the
        // slide always takes 200 ms.
        anim.setDuration(200);
        commentPanel.startAnimation(anim);
        AppUtils.hideKeyboard(owner.getMainActivity());
        // Visibility changes at once, not when the animation ends, so from here on layout treats
        // the panel as gone.
        commentPanel.setVisibility(View.GONE);
    }
}
