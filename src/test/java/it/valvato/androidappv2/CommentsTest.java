/*
 * Tests of login and commenting from a news article. They check that the login and comment panels
 * open and close, that answers arrive as dialogs and that the username is stored under K_USERNAME.
 * A posted comment must appear when the article is reopened. The static login and post helpers are
 * shared with HomeBarTest.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import it.valvato.androidappv2.render.RegistryPreferences;

import org.junit.Test;

public class CommentsTest extends Screens {

	/** Fills user and password, taps the login button and waits for the answer's dialog. */
	static void login(View panel, String user, String password, String answer) {
		((EditText) panel.findViewById(R.id.txt_username)).setText(user);
		((EditText) panel.findViewById(R.id.txt_password)).setText(password);
		panel.findViewById(R.id.btn_login_do).performClick();
		// The dialog is found by its exact message and dismissed, so the next step works on a
		// screen with no dialog.
		awaitDialog(answer).dismiss();
	}

	/** Writes a comment, sends it and waits for the answer's dialog. */
	static void post(View article, String comment, String answer) {
		((EditText) article.findViewById(R.id.txt_comment_body)).setText(comment);
		article.findViewById(R.id.btn_comment_do).performClick();
		// The comment answer is matched and dismissed the same way as the login answer.
		awaitDialog(answer).dismiss();
	}

	@Test
	public void loginFromTheArticleThenPostAComment() {
		startMain();
		View article = openArticle(2);
		// While logged out, the comments section is shown but the button to write a comment is
		// hidden.
		assertTrue(visible(article.findViewById(R.id.post_comments)));
		assertFalse(visible(article.findViewById(R.id.btn_comment)));
		tap(article.findViewById(R.id.btn_login));
		assertTrue(visible(article.findViewById(R.id.root_login_bar)));
		login(article, "mario", "rossi2026", "Accesso effettuato con successo.");
		assertEquals("mario", RegistryPreferences.getRegistryString(main, "K_USERNAME"));
		// After login, the comment form shows the stored username.
		assertEquals("mario", ArticleTest.text(article, R.id.comment_username));

		tap(article.findViewById(R.id.btn_comment));
		assertTrue(visible(article.findViewById(R.id.root_comment_bar)));
		post(article, "Ottima analisi, grazie.", "Commento inviato con successo.");
		// A successful post closes the comment bar.
		assertFalse(visible(article.findViewById(R.id.root_comment_bar)));

		tap(article.findViewById(R.id.btn_back));
		// Reopening loads the article again, and the new comment is expected as the last child.
		View again = openArticle(2);
		ViewGroup comments = (ViewGroup) again.findViewById(R.id.root_comments);
		View last = comments.getChildAt(comments.getChildCount() - 1);
		assertEquals("mario", ArticleTest.text(last, R.id.author));
		assertEquals("Ottima analisi, grazie.", ArticleTest.text(last, R.id.body));
	}

	@Test
	public void loginAndCommentErrorsAreShownAndPanelsClose() {
		startMain();
		View article = openArticle(3);
		tap(article.findViewById(R.id.btn_login));
		// A missing password and a wrong one give different messages, and neither stores a
		// username.
		login(article, "mario", "", "Username e/o password mancanti.");
		login(article, "mario", "sbagliata", "Username e/o password non validi.");
		assertEquals("", RegistryPreferences.getRegistryString(main, "K_USERNAME"));
		tap(article.findViewById(R.id.btn_login));
		tap(article.findViewById(R.id.btn_login_close));
		assertFalse(visible(article.findViewById(R.id.root_login_bar)));

		tap(article.findViewById(R.id.btn_login));
		// The password contains spaces and an ampersand, which tests how such characters are sent
		// with the login.
		login(article, "lucia", "bianchi & 2026", "Accesso effettuato con successo.");
		tap(article.findViewById(R.id.btn_comment));
		// An empty comment is refused with the failure message, and the bar then closes with its
		// own button.
		post(article, "", "Commento non inviato. Riprovare.");
		tap(article.findViewById(R.id.btn_comment_close));
		assertFalse(visible(article.findViewById(R.id.root_comment_bar)));
	}
}
