/*
 * Saves the first Home article as a favourite, then checks the favourites list. It covers the
 * row's title, opening the article from the list, the favourites tab icon showing as selected, and
 * deleting through a confirmation dialog. Cancelling keeps the row and confirming removes it. Once
 * the list is empty, an info dialog leads back to Home.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class FavoritesTest extends Screens {

	@Test
	public void savedArticlesAreListedOpenedAndDeletedAfterConfirming() {
		startMain();
		tap(openArticle(0).findViewById(R.id.btn_favorite));
		tap(main.findViewById(R.id.btn_favorites));
		ViewGroup list = (ViewGroup) screen("FavoritesFragment").findViewById(R.id.root_favorites);
		// The list holds only the saved article, so its texts are just that title.
		assertEquals("[Nuova legge sui trasporti regionali approvata alla Camera]", texts(list).toString());

		tap(list.getChildAt(0));
		View article = screen("NewsDetailFragment");
		waitFor(() -> visible(article.findViewById(R.id.root_news_detail)));
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera", ArticleTest.text(article, R.id.title));
		tap(article.findViewById(R.id.btn_back));
		assertTrue(visible(list));
		// Coming back from the article shows the list again, with the favourites tab still in its
		// selected icon.
		assertEquals(R.drawable.btn_fav_on, HomeTest.resourceOf(main.findViewById(R.id.btn_favorites)));

		tap(list.getChildAt(0).findViewById(R.id.btn_delete));
		// The negative button cancels the deletion, so the row count stays at one.
		tap(awaitDialog("Vuoi eliminare l'articolo?").getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(1, list.getChildCount());
		tap(list.getChildAt(0).findViewById(R.id.btn_delete));
		tap(awaitDialog("Vuoi eliminare l'articolo?").getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(0, list.getChildCount());
		// Confirming the empty-list message is what sends the app back to Home, with the Home tab
		// selected.
		tap(awaitDialog("La lista dei preferiti \u00e8 vuota").getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(visible(main.findViewById(R.id.root_home)));
		assertEquals(R.drawable.btn_home_on, HomeTest.resourceOf(main.findViewById(R.id.btn_home)));
	}
}
