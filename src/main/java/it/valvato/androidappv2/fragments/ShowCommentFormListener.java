/*
 * Switches a news detail screen from its login panel to its comment panel. It hides the first
 * panel and shows the second, calls the fragment's checkLogin, then slides the comment panel in
 * from the left over 200 ms.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.R;

class ShowCommentFormListener implements View.OnClickListener {

    final private LinearLayout fromPanel;
    private final LinearLayout toPanel;
    final NewsDetailFragment owner;

    /**
     * The argument order matters: the login panel becomes fromPanel, the one hidden, and the
     * comment panel becomes toPanel, the one shown.
     */
    ShowCommentFormListener(NewsDetailFragment owner, LinearLayout loginPanel, LinearLayout commentPanel) {
        this.owner = owner;
        this.fromPanel = loginPanel;
        this.toPanel = commentPanel;
    }

    @Override
    public void onClick(View v) {
        this.fromPanel.setVisibility(View.GONE);
        this.toPanel.setVisibility(View.VISIBLE);
        owner.checkLogin();
        // Any leftover animation is cleared from the comment panel first, so the slide-in starts
        // fresh on every click.
        toPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_in_left);
        // This overrides the slide_in_left resource's duration, matching the 200 ms used when the
        // panels close.
        anim.setDuration(200);
        toPanel.startAnimation(anim);
    }
}
