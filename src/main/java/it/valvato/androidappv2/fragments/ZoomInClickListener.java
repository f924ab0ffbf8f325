/*
 * Zoom-in handler. After the article has loaded, it raises the font offset by one, saves it as
 * FONT_SIZE, and resizes the article body and every rendered comment body.
 */
package it.valvato.androidappv2.fragments;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import it.valvato.androidappv2.render.RegistryPreferences;

class ZoomInClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	ZoomInClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.title != null) {
			fragment.fontSize++;
			RegistryPreferences.putRegistryInt(fragment.getMainActivity(),
					"FONT_SIZE", fragment.fontSize);
			// For example, an offset of 0 becomes 1, giving a 19sp body and 14sp comments.
			fragment.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					18 + fragment.fontSize);
			for (TextView body : fragment.commentViews)
				body.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						13 + fragment.fontSize);
		}

	}

}
