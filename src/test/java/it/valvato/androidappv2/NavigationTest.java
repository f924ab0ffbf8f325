package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class NavigationTest extends Screens {

	void assertLit(int button, int drawable) {
		assertEquals(drawable, HomeTest.resourceOf(main.findViewById(button)));
	}

	@Test
	public void backButtonsAndDeviceBackFollowTheAppsOwnStack() {
		startMain();
		View article = openArticle(0);
		assertLit(R.id.btn_home, R.drawable.btn_home_off);
		tap(((ViewGroup) article.findViewById(R.id.tags)).getChildAt(0));
		View list = screen("SubSectionsFragment");
		waitFor(() -> ((ViewGroup) list.findViewById(R.id.root_subsections)).getChildCount() > 0);
		assertLit(R.id.btn_sections, R.drawable.btn_cat_on);

		// back to the article, rebuilt from its stored argument
		tap(list.findViewById(R.id.btn_back));
		View rebuilt = screen("NewsDetailFragment");
		waitFor(() -> visible(rebuilt.findViewById(R.id.root_news_detail)));
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera", ArticleTest.text(rebuilt, R.id.title));
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(visible(main.findViewById(R.id.root_home)));
		assertLit(R.id.btn_home, R.drawable.btn_home_on);

		tap(main.findViewById(R.id.btn_gallery));
		assertLit(R.id.btn_gallery, R.drawable.btn_gallery_on);
		tap(screen("GalleryFragment").findViewById(R.id.btn_back));
		assertLit(R.id.btn_home, R.drawable.btn_home_on);
		tap(main.findViewById(R.id.btn_favorites));
		tap(screen("FavoritesFragment").findViewById(R.id.btn_back));
		assertTrue(visible(main.findViewById(R.id.root_home)));
		assertFalse(main.isFinishing());

		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
