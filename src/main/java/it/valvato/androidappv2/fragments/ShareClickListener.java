/*
 * Share button handler. Once parseArticle has set the title, it passes the title and social URL to
 * AppUtils.shareText; before that, clicks do nothing.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import it.valvato.androidappv2.AppUtils;

class ShareClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	ShareClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.title != null)
			AppUtils.shareText(fragment.getMainActivity(), fragment.title,
					fragment.socialUrl);
	}

}
