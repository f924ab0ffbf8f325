/*
 * Tests of the banner and analytics. Every screen change must leave one new banner view in the
 * container, one minute of looper time must log a further ad request, and tab and article actions
 * must reach the tracker. Both tests read the SDK tags' output captured by ShadowLog.
 */
package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amobee.adsdk.AmobeeAdPlaceholder;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BannerTest extends Screens {

	@Test
	public void everyScreenChangeReloadsOneBannerThatRefreshesEveryMinute() {
		startMain();
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
		View first = banner.getChildAt(0);
		assertTrue(first instanceof AmobeeAdPlaceholder);
		// Home is tapped twice, so the walk also includes tapping the screen that is already
		// shown.
		for (int id : new int[] { R.id.btn_sections, R.id.btn_gallery, R.id.btn_blog, R.id.btn_home, R.id.btn_home })
			tap(main.findViewById(id));
		openArticle(0);
		// After every change the container holds exactly one view, and it is a different one, so
		// old banners are replaced and not piled up.
		assertEquals(1, banner.getChildCount());
		assertNotSame(first, banner.getChildAt(0));

		// Ad requests are counted by their AmobeeAd log lines; after 60 s of main-looper time
		// there must be more of them.
		int requests = ShadowLog.getLogsForTag("AmobeeAd").size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(ShadowLog.getLogsForTag("AmobeeAd").size() > requests);
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void analyticsEventsReachTheTracker() {
		startMain();
		tap(main.findViewById(R.id.btn_sections));
		tap(main.findViewById(R.id.btn_gallery));
		openArticleFromHome();
		// All EasyTracker messages are joined into one string, so each expected event is a plain
		// substring check.
		String events = ShadowLog.getLogsForTag("EasyTracker").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
		assertTrue(events.contains("start MainActivity"));
		assertTrue(events.contains("Home/Loaded/utente ha caricato la home/0"));
		assertTrue(events.contains("Sections/Opened/utente ha caricato la lista sezioni/0"));
		assertTrue(events.contains("Gallery/Loaded/utente ha caricato le galleries/0"));
		// The article event carries the article id 1001 and the Home label that was active when it
		// was opened.
		assertTrue(events.contains("Article/Opened/utente ha caricato la home/1001"));
	}

	void openArticleFromHome() {
		tap(main.findViewById(R.id.btn_home));
		openArticle(0);
	}
}
