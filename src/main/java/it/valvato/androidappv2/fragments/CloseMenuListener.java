package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseMenuListener implements View.OnClickListener {

    final private LinearLayout menuPanel;
    final NewsDetailFragment owner;

    CloseMenuListener(NewsDetailFragment owner, LinearLayout menuPanel) {
        this.owner = owner;
        this.menuPanel = menuPanel;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.getMainActivity());
        menuPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_out_left);
        anim.setDuration(200);
        menuPanel.startAnimation(anim);
        AppUtils.hideKeyboard(owner.getMainActivity());
        menuPanel.setVisibility(View.GONE);
    }
}
