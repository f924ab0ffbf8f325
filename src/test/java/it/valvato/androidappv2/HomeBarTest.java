/*
 * Tests of the Home bar. Search is tried with empty, matching and unmatched keywords, and login,
 * logout, sign-up and pull-to-refresh are driven from the Home login bar. The search helper opens
 * the bar, types the keywords and submits them; logins reuse CommentsTest.login.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import it.valvato.androidappv2.render.RegistryPreferences;

import org.junit.Test;

public class HomeBarTest extends Screens {

	void search(String keywords) {
		tap(main.findViewById(R.id.btn_search));
		// Tapping the search button must open the bar before any text is typed.
		assertTrue(visible(main.findViewById(R.id.root_search_bar)));
		((EditText) main.findViewById(R.id.txt_search)).setText(keywords);
		tap(main.findViewById(R.id.btn_search_do));
	}

	@Test
	public void searchListsTheMatchingArticles() {
		startMain();
		search("");
		// Empty input is refused with a dialog, and the closed bar is checked afterwards.
		awaitDialog("Immettere del testo da ricercare.").dismiss();
		tap(main.findViewById(R.id.btn_search_close));
		assertFalse(visible(main.findViewById(R.id.root_search_bar)));
		search("energia");
		// Results appear on the sub-section screen, titled with the keywords that were searched.
		View results = screen("SubSectionsFragment");
		ViewGroup rows = (ViewGroup) results.findViewById(R.id.root_subsections);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals("Ricerca: ", ArticleTest.text(results, R.id.text_sub_title));
		assertEquals("energia", ArticleTest.text(results, R.id.text_sub_title_main));
		// Two matches, in the order the server returns them; tapping the second opens that
		// article.
		assertEquals(2, rows.getChildCount());
		assertEquals("Borsa in rialzo, bene le banche e l'energia", ArticleTest.text(rows.getChildAt(0), R.id.title));
		assertEquals("Inflazione stabile a dicembre, scendono i prezzi dell'energia", ArticleTest.text(rows.getChildAt(1), R.id.title));
		tap(rows.getChildAt(1));
		View article = screen("NewsDetailFragment");
		waitFor(() -> visible(article.findViewById(R.id.root_news_detail)));
		assertEquals("Inflazione stabile a dicembre, scendono i prezzi dell'energia", ArticleTest.text(article, R.id.title));
	}

	@Test
	public void searchWithoutResultsGoesBack() {
		startMain();
		search("zanzibar");
		// Confirming the no-results dialog brings Home back.
		tap(awaitDialog("Nessun risultato trovato.").getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(visible(main.findViewById(R.id.root_home)));
	}

	@Test
	public void loginLogoutAndSignUpFromHome() {
		startMain();
		View home = screen("HomeFragment");
		tap(home.findViewById(R.id.btn_login));
		assertTrue(visible(home.findViewById(R.id.root_login_bar)));
		// A missing username and a wrong password give different messages; only the third attempt
		// succeeds and closes the bar.
		CommentsTest.login(home, "", "rossi2026", "Username e/o password mancanti.");
		CommentsTest.login(home, "mario", "rossi", "Username e/o password non validi.");
		CommentsTest.login(home, "mario", "rossi2026", "Accesso effettuato con successo.");
		assertEquals("mario", RegistryPreferences.getRegistryString(main, "K_USERNAME"));
		assertFalse(visible(home.findViewById(R.id.root_login_bar)));

		// the bar answers again: pull-to-refresh reloads, the login button shows the user and the logout
		ViewGroup rows = (ViewGroup) home.findViewById(R.id.root_home);
		View first = rows.getChildAt(0);
		// A downward drag on the Home scroll view triggers pull-to-refresh. The wait needs 16 rows
		// and a new first row object, which shows the list was rebuilt.
		swipe(home.findViewById(R.id.scroll_home), 100, 20, 100, 400);
		waitFor(() -> rows.getChildCount() == 16 && rows.getChildAt(0) != first);
		tap(home.findViewById(R.id.btn_login));
		// While logged in, the bar shows the username and the logout button in place of the login
		// form.
		assertEquals("mario", ArticleTest.text(home, R.id.login_name));
		assertTrue(visible(home.findViewById(R.id.btn_logout)));
		assertFalse(visible(home.findViewById(R.id.login_layout)));
		tap(home.findViewById(R.id.btn_logout));
		// Logout stores an empty K_USERNAME and closes the bar.
		assertEquals("", RegistryPreferences.getRegistryString(main, "K_USERNAME"));
		assertFalse(visible(home.findViewById(R.id.root_login_bar)));

		tap(home.findViewById(R.id.btn_login));
		tap(home.findViewById(R.id.btn_login_close));
		assertFalse(visible(home.findViewById(R.id.root_login_bar)));
		tap(home.findViewById(R.id.btn_login));
		tap(home.findViewById(R.id.link_signup));
		// Sign-up opens AppUtils.registerUrl with an ACTION_VIEW intent.
		Intent signUp = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, signUp.getAction());
		assertEquals(AppUtils.registerUrl, signUp.getDataString());
	}
}
