// Plain stand-in for the Amobee ad SDK's banner view (see a): an empty view.
package com.amobee.adsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AmobeeAdPlaceholder extends FrameLayout {

	public AmobeeAdPlaceholder(Context context) {
		super(context);
	}
}
