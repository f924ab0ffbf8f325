/*
 * Launches an external viewer for one video URI with MIME type video/mp4, reaching the main
 * activity through the holding VideoClickListener's fragment. Failures such as no matching app are
 * logged instead of thrown.
 */
package it.valvato.androidappv2.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class VideoOpenRunnable implements Runnable {
	final VideoClickListener holder;
	private final Uri videoUri;
	
	VideoOpenRunnable(VideoClickListener holder, Uri videoUri) {
		this.holder = holder;
		this.videoUri = videoUri;
	}
	
	@Override
	public void run() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(videoUri, "video/mp4");
			holder.fragment.getMainActivity().startActivity(intent);
		} catch (Exception ex) {
			Log.e("GalleryFragment", "onClick.startActivity", ex);
		}
	}
	
}
