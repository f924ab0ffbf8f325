package it.valvato.androidappv2.fragments;

import android.view.View;

class ArticleBackListener implements View.OnClickListener {

    final BlogDetailFragment owner;

    ArticleBackListener(BlogDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.popBackStack();
    }
}
