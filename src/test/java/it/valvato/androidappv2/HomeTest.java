package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends Screens {

	static int resourceOf(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void homeShowsRowsWithTagsPicturesAndMediaStrips() {
		startMain();
		LinearLayout home = (LinearLayout) main.findViewById(R.id.root_home);
		// 14 articles, the video strip before the fifth row and the gallery strip before the seventh
		assertEquals(16, home.getChildCount());
		View first = home.getChildAt(0);
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) first).getOrientation());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) home.getChildAt(1)).getOrientation());
		ViewGroup tags = (ViewGroup) first.findViewById(R.id.tags);
		assertEquals("[Trasporti, , Parlamento, , Regioni]", texts(tags).toString());
		assertTrue(tags.getChildAt(0).hasOnClickListeners());

		ViewGroup videos = (ViewGroup) home.getChildAt(4).findViewById(R.id.root_video);
		ViewGroup galleries = (ViewGroup) home.getChildAt(7).findViewById(R.id.root_images);
		waitFor(() -> videos.getChildCount() == 4 && galleries.getChildCount() == 3);
		tap(videos.getChildAt(1));
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals("video/mp4", video.getType());
		assertTrue(video.getDataString().endsWith("/video/302.mp4"));
		tap(galleries.getChildAt(2));
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("row").contains("\"id_media\":\"403\""));
		ImageView picture = (ImageView) first.findViewById(R.id.news_image);
		waitFor(() -> resourceOf(picture) != R.drawable.no_image);
		assertEquals(320, picture.getDrawable().getIntrinsicWidth());

		swipe(main.findViewById(R.id.scroll_home), 100, 20, 100, 400);
		waitFor(() -> home.getChildCount() == 16 && home.getChildAt(0) != first);
		assertNotSame(first, home.getChildAt(0));
	}

	@Test
	public void withoutNetworkTheAppOpensOnFavorites() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.drawable.btn_fav_on, resourceOf(main.findViewById(R.id.btn_favorites)));
		assertEquals(R.drawable.btn_home_off, resourceOf(main.findViewById(R.id.btn_home)));
		assertNull(main.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
		assertTrue(visible(main.findViewById(R.id.root_favorites)));
		assertEquals("La lista dei preferiti \u00e8 vuota", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
