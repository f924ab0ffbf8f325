/*
 * Click listener holding a title and link fixed at construction; each click passes them, with the
 * GalleryActivity, to AppUtils.shareText.
 */
package it.valvato.androidappv2;

import android.view.View;

class ShareClickListener implements View.OnClickListener 
{
	final GalleryActivity activity;
	private final String shareUrl;
	private final String title;

	ShareClickListener(GalleryActivity activity, String title, String shareUrl) 
	{
		this.activity = activity;
		this.title = title;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View view) {
		AppUtils.shareText(activity, title, shareUrl);
	}

}
