package it.valvato.androidappv2.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import it.valvato.androidappv2.AppUtils;
import it.valvato.androidappv2.R;

class CloseDrawerListener implements View.OnClickListener {

    final private LinearLayout drawerPanel;
    final NewsDetailFragment owner;

    CloseDrawerListener(NewsDetailFragment owner, LinearLayout drawerPanel) {
        this.owner = owner;
        this.drawerPanel = drawerPanel;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.getMainActivity());
        drawerPanel.setAnimation(null);
        Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.slide_out_left);
        anim.setDuration(200);
        drawerPanel.startAnimation(anim);
        AppUtils.hideKeyboard(owner.getMainActivity());
        drawerPanel.setVisibility(View.GONE);
    }
}
