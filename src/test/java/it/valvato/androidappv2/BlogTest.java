/*
 * Tests of the blog flow: the list of blogs, one blog's posts, a post with its text size buttons,
 * and back navigation through the fragment stack. Screens are found by fragment name, and every
 * list is waited for because rows arrive from the stub server after the tap.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class BlogTest extends Screens {

	@Test
	public void blogsFeedsAndPostsWithTextSize() {
		startMain();
		tap(main.findViewById(R.id.btn_blog));
		ViewGroup blogs = (ViewGroup) screen("BlogFragment").findViewById(R.id.root_blog);
		// The stub server returns two blogs; the count is the signal that the list has loaded.
		waitFor(() -> blogs.getChildCount() == 2);
		assertEquals("[Tempi supplementari, Il calcio visto dalla tribuna stampa]", texts(blogs.getChildAt(0)).toString());
		View picture = blogs.getChildAt(0).findViewById(R.id.image_section);
		// The blog picture starts as no_image and changes once the download completes.
		waitFor(() -> HomeTest.resourceOf(picture) != R.drawable.no_image);

		tap(blogs.getChildAt(0));
		View feed = screen("SubBlogFragment");
		ViewGroup posts = (ViewGroup) feed.findViewById(R.id.root_subblog);
		waitFor(() -> posts.getChildCount() == 3);
		assertEquals("Tempi supplementari", ArticleTest.text(feed, R.id.text_sub_title_main));
		assertEquals("Il derby che non ti aspetti", ArticleTest.text(posts.getChildAt(0), R.id.title));
		assertFalse(ArticleTest.text(posts.getChildAt(0), R.id.subtitle).isEmpty());

		tap(posts.getChildAt(0));
		View post = screen("BlogDetailFragment");
		assertEquals("Il derby che non ti aspetti", ArticleTest.text(post, R.id.title));
		assertEquals("Enrico Sartor", ArticleTest.text(post, R.id.author));
		TextView body = (TextView) post.findViewById(R.id.body);
		assertEquals("Novanta minuti di emozioni e una classifica tutta nuova.", body.getText().toString().trim());
		// One tap up gives 19 and two taps down give 17, so each tap moves the size by one from a
		// starting size of 18.
		tap(post.findViewById(R.id.btn_text_zoom_plus));
		assertEquals(19f, body.getTextSize(), 0.01);
		tap(post.findViewById(R.id.btn_text_zoom_minus));
		tap(post.findViewById(R.id.btn_text_zoom_minus));
		assertEquals(17f, body.getTextSize(), 0.01);

		// Each back button pops one level: from the post to the feed, from the feed to the blog
		// list, and from the blog list to Home. The feed reloads its three posts when it comes
		// back.
		tap(post.findViewById(R.id.btn_back));
		ViewGroup again = (ViewGroup) screen("SubBlogFragment").findViewById(R.id.root_subblog);
		waitFor(() -> again.getChildCount() == 3);
		tap(screen("SubBlogFragment").findViewById(R.id.btn_back));
		assertTrue(visible(blogs));
		tap(screen("BlogFragment").findViewById(R.id.btn_back));
		assertTrue(visible(main.findViewById(R.id.root_home)));
	}

	/** Opens the first blog's feed from the Blog tab, then the post at that index. */
	View openPost(int index) {
		// Every call starts again from the Blog tab, so a second call stacks a new blog list, feed
		// and post on top of the first ones.
		tap(main.findViewById(R.id.btn_blog));
		ViewGroup blogs = (ViewGroup) screen("BlogFragment").findViewById(R.id.root_blog);
		waitFor(() -> blogs.getChildCount() == 2);
		tap(blogs.getChildAt(0));
		ViewGroup posts = (ViewGroup) screen("SubBlogFragment").findViewById(R.id.root_subblog);
		waitFor(() -> posts.getChildCount() == 3);
		tap(posts.getChildAt(index));
		return screen("BlogDetailFragment");
	}

	@Test
	public void backFromALaterPostShowsTheEarlierPostAgain() {
		startMain();
		String first = ArticleTest.text(openPost(0), R.id.title);
		String second = ArticleTest.text(openPost(1), R.id.title);
		assertFalse(first.equals(second));
		// Three back presses remove the second call's post, feed and blog list, which leaves the
		// first post on top.
		for (int i = 0; i < 3; i++)
			main.onBackPressed();
		View post = screen("BlogDetailFragment");
		assertTrue(visible(post));
		assertEquals(first, ArticleTest.text(post, R.id.title));
	}
}
