/*
 * Robolectric tests of the news article screen against the stub server. They cover the title,
 * body, tags, image and first comment, reopening from the copy cached in shared preferences, and
 * the text size, share and favourite buttons. Each test starts MainActivity and opens a Home row
 * through the Screens helpers; the static text helper is also used by the other test classes.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.valvato.androidappv2.render.DbPreferences;

import java.io.File;
import java.util.Map;
import it.valvato.androidappv2.render.RegistryPreferences;

import org.junit.Test;

public class ArticleTest extends Screens {

	/**
	 * Returns a TextView's text by id. It throws a ClassCastException if the view is not a
	 * TextView, and a NullPointerException if no view has that id.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void articleShowsItsContentAndCommentsAndIsCachedInPreferences() {
		startMain();
		View article = openArticle(0);
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera", text(article, R.id.title));
		assertEquals("Giulia Ferraresi", text(article, R.id.author));
		assertTrue(text(article, R.id.body).startsWith("La Camera ha approvato con ampia maggioranza la riforma dei trasporti regionali."));
		// The empty entries are TextViews with no text placed between the tag names; the assertion
		// depends on them being there.
		assertEquals("[Trasporti, , Parlamento, , Regioni]", texts(article.findViewById(R.id.tags)).toString());
		ImageView picture = (ImageView) article.findViewById(R.id.news_image);
		// The picture starts as the no_image drawable and only changes once the download arrives,
		// so the test waits for it.
		waitFor(() -> HomeTest.resourceOf(picture) != R.drawable.no_image);
		View comment = ((ViewGroup) article.findViewById(R.id.root_comments)).getChildAt(0);
		// The expected time is built with AppUtils.formatTimestamp, so the assertion does not fix
		// a date format of its own.
		assertEquals("[lucia, " + AppUtils.formatTimestamp("1797401000") + ", Finalmente una buona notizia per i pendolari.]", texts(comment).toString());

		// the second opening is served from the copy kept in the preferences
		String key = null, cached = null;
		// No preference file name is assumed: every file in shared_prefs is searched for a key
		// ending in the article's JSON path, and the last match wins. If nothing matches, cached
		// stays null and the replace below throws.
		for (String file : new File(main.getApplicationInfo().dataDir, "shared_prefs").list())
			for (Map.Entry<String, ?> entry : main.getSharedPreferences(file.replace(".xml", ""), Context.MODE_PRIVATE).getAll().entrySet())
				if (entry.getKey().endsWith("/json/articolo/1001")) {
					key = entry.getKey();
					cached = entry.getValue().toString();
				}
		// Changing the cached title shows that the second opening reads the stored copy and not
		// the server.
		RegistryPreferences.putRegistryString(main, key, cached.replace("Nuova legge", "Copia locale: nuova legge"));
		tap(article.findViewById(R.id.btn_back));
		View again = openArticle(0);
		assertTrue(text(again, R.id.title).startsWith("Copia locale: nuova legge"));
	}

	@Test
	public void textSizeShareAndFavouriteTools() {
		startMain();
		View article = openArticle(0);
		TextView body = (TextView) article.findViewById(R.id.body);
		TextView comment = (TextView) ((ViewGroup) article.findViewById(R.id.root_comments)).getChildAt(0).findViewById(R.id.body);
		tap(article.findViewById(R.id.btn_text_zoom_plus));
		tap(article.findViewById(R.id.btn_text_zoom_plus));
		// Each tap changes the size by one. The body goes from 18 to 20 after two taps and
		// comments go from 13 to 15. One tap down then leaves FONT_SIZE at 1, and the next article
		// opens at 19, so the level carries over.
		assertEquals(20f, body.getTextSize(), 0.01);
		assertEquals(15f, comment.getTextSize(), 0.01);
		tap(article.findViewById(R.id.btn_text_zoom_minus));
		assertEquals(1, RegistryPreferences.getRegistryInt(main, "FONT_SIZE", 0));
		tap(article.findViewById(R.id.btn_back));
		View next = openArticle(1);
		assertEquals(19f, ((TextView) next.findViewById(R.id.body)).getTextSize(), 0.01);

		tap(next.findViewById(R.id.btn_share));
		// Sharing goes through a chooser that wraps an ACTION_SEND intent, so the inner intent is
		// read from EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String shared = share.getStringExtra(Intent.EXTRA_TEXT);
		// The host is matched loosely because the test does not fix the stub server's address; the
		// title and the article path are exact.
		assertTrue(shared, shared.matches("Vertice europeo sul clima, accordo raggiunto nella notte http://[^/ ]+/articolo/1002"));

		ImageView favourite = (ImageView) next.findViewById(R.id.btn_favorite);
		// btn_fav1 is the unsaved icon and btn_fav2 the saved one. Each tap flips both the icon
		// and whether DbPreferences holds id 1002.
		assertEquals(R.drawable.btn_fav1, HomeTest.resourceOf(favourite));
		tap(favourite);
		assertEquals(R.drawable.btn_fav2, HomeTest.resourceOf(favourite));
		assertTrue(DbPreferences.contains(main, "1002"));
		tap(favourite);
		assertEquals(R.drawable.btn_fav1, HomeTest.resourceOf(favourite));
		assertFalse(DbPreferences.contains(main, "1002"));
	}
}
