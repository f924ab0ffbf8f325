/*
 * Tests of the Gallery tab and GalleryActivity. They cover the video and gallery lists and the
 * intents their rows start, then swiping and sharing inside a gallery. They also check the toasts
 * for a malformed row and for a gallery that is not found. Robolectric only records activity
 * starts, so GalleryActivity is built by hand from the recorded intent.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends Screens {

	/** Opens the Gallery tab and waits for both lists. */
	View galleryTab() {
		startMain();
		tap(main.findViewById(R.id.btn_gallery));
		View gallery = screen("GalleryFragment");
		// Only the three gallery rows are waited for; the video list is checked afterwards without
		// waiting.
		waitFor(() -> ((ViewGroup) gallery.findViewById(R.id.root_images)).getChildCount() == 3);
		return gallery;
	}

	@Test
	public void videosAndGalleriesAreListedAndOpened() {
		View gallery = galleryTab();
		ViewGroup videos = (ViewGroup) gallery.findViewById(R.id.root_video);
		assertEquals(4, videos.getChildCount());
		assertTrue(visible(gallery.findViewById(R.id.head_video)));
		assertEquals("Le immagini del derby", ArticleTest.text(videos.getChildAt(0), R.id.title));
		tap(videos.getChildAt(0));
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// Videos are handed to an external player through ACTION_VIEW with the video/mp4 type.
		assertEquals("video/mp4", video.getType());
		assertTrue(video.getDataString().endsWith("/video/301.mp4"));

		ViewGroup galleries = (ViewGroup) gallery.findViewById(R.id.root_images);
		assertEquals("Il teatro comunale", ArticleTest.text(galleries.getChildAt(1), R.id.title));
		tap(galleries.getChildAt(1));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
		// The gallery row's JSON travels as the row string extra, and GalleryActivity takes
		// id_media from it.
		assertTrue(open.getStringExtra("row").contains("\"id_media\":\"402\""));
	}

	@Test
	public void galleryActivitySwipesSharesAndCloses() {
		tap(((ViewGroup) galleryTab().findViewById(R.id.root_images)).getChildAt(1));
		GalleryActivity pictures = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ViewGroup switcher = (ViewGroup) pictures.findViewById(R.id.image_gallery_layout);
		// Four children in the switcher is the signal that the gallery's pictures have arrived.
		waitFor(() -> switcher.getChildCount() == 4);
		assertFalse(visible(pictures.findViewById(R.id.progress_gallery)));
		int width = switcher.getWidth();
		// The drag covers 0.6 of the width leftward, well past the one-eighth threshold, so
		// scrollX moves one screen to width. The opposite drag brings it back to 0.
		swipe(switcher, width * 0.8f, 100, width * 0.2f, 100);
		assertEquals(width, switcher.getScrollX());
		swipe(switcher, width * 0.2f, 100, width * 0.8f, 100);
		assertEquals(0, switcher.getScrollX());

		tap(pictures.findViewById(R.id.btn_share));
		Intent share = shadowOf(pictures).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("Il teatro comunale http://[^/]+/gallery/402"));
		tap(pictures.findViewById(R.id.btn_back));
		assertTrue(pictures.isFinishing());
	}

	@Test
	public void galleryActivityReportsABadRowAndANetworkError() {
		// A row with no id_media fails straight away with the loading error toast, with no request
		// or wait.
		Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("row", "{}")).setup();
		assertEquals("Errore nel caricamento.", ShadowToast.getTextOfLatestToast());
		// An unknown id does reach the server and fails there; the test waits for the progress bar
		// to hide before reading the network error toast.
		GalleryActivity missing = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("row", "{\"id_media\":\"999\"}")).setup().get();
		waitFor(() -> !visible(missing.findViewById(R.id.progress_gallery)));
		assertEquals("Errore di rete. Riprovare.", ShadowToast.getTextOfLatestToast());
	}
}
