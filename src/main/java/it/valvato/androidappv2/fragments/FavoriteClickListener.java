/*
 * Toggles the article as a favorite. If DbPreferences lacks newsId, it saves the article JSON and
 * shows btn_fav2; otherwise it removes the entry and shows btn_fav1. Clicks made before
 * initArticle sets newsId are ignored.
 */
package it.valvato.androidappv2.fragments;

import android.view.View;

import it.valvato.androidappv2.R;
import it.valvato.androidappv2.render.DbPreferences;

class FavoriteClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	FavoriteClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.newsId != null) {
			if (!DbPreferences.contains(fragment.getMainActivity(),
					fragment.newsId)) {
				fragment.favoriteButton.setImageResource(R.drawable.btn_fav2);
				DbPreferences.save(fragment.getMainActivity(), fragment.newsId,
						fragment.articleJson);
			} else {
				fragment.favoriteButton.setImageResource(R.drawable.btn_fav1);
				DbPreferences.remove(fragment.getMainActivity(),
						fragment.newsId);
			}
		}

	}

}
