/*
 * Returns the news detail's comment area to its logged-out state. The login header, form and login
 * button are shown and the logout header and button hidden. The username and password fields are
 * emptied. The login panel then replaces the comment panel with a slide-in from the left.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.valvato.androidappv2.R;

class ResetLoginListener implements View.OnClickListener {

    final private LinearLayout loginPanel;
    private final LinearLayout commentPanel;
    final NewsDetailFragment owner;

    ResetLoginListener(NewsDetailFragment owner, LinearLayout loginPanel, LinearLayout commentPanel) {
        this.owner = owner;
        this.loginPanel = loginPanel;
        this.commentPanel = commentPanel;
    }

    @Override
    public void onClick(View v) {
        owner.rootView.findViewById(R.id.login_head).setVisibility(View.VISIBLE);
        owner.rootView.findViewById(R.id.logut_head).setVisibility(View.GONE);
        owner.rootView.findViewById(R.id.btn_logout).setVisibility(View.GONE);
        owner.rootView.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
        owner.rootView.findViewById(R.id.btn_login_do).setVisibility(View.VISIBLE);

        ((EditText) owner.rootView.findViewById(R.id.txt_username)).setText("");
        ((EditText) owner.rootView.findViewById(R.id.txt_password)).setText("");

        // The comment panel is hidden so that only one of the two panels is visible.
        this.loginPanel.setVisibility(View.VISIBLE);
        this.commentPanel.setVisibility(View.GONE);
        // Drops any animation still attached from an earlier transition before the new one starts.
        loginPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_in_left);
        // Overrides the duration from the resource with 200 ms.
        anim.setDuration(200);
        loginPanel.startAnimation(anim);
    }
}
