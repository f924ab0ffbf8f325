package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;

import it.valvato.androidappv2.render.RegistryPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class NotificationsTest extends Screens {

	/** The options menu as the window builds it before showing it. */
	MenuItem menuItem() {
		RoboMenu menu = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		assertEquals(1, menu.size());
		return menu.getItem(0);
	}

	/** Sends both push broadcasts and tells whether the app's receivers got them. */
	boolean pushesArrive(String event) {
		main.getIntent().putExtra("PUSH_RECEIVE_EVENT", event);
		int before = ShadowLog.getLogsForTag("MainActivity").size();
		main.sendBroadcast(new Intent(main.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE").putExtra("pw_data_json_string", "{\"id\":\"" + event + "\"}"));
		main.sendBroadcast(new Intent(main.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION").putExtra("PUSH_RECEIVE_EVENT", event));
		shadowOf(Looper.getMainLooper()).idle();
		String logged = ShadowLog.getLogsForTag("MainActivity").subList(before, ShadowLog.getLogsForTag("MainActivity").size()).toString();
		boolean message = logged.contains("push message is {\"id\":\"" + event + "\"}");
		boolean registered = logged.contains("PUSH_RECEIVE_EVENT=" + event);
		assertEquals(message, registered);
		// each broadcast is handled once
		assertEquals(logged.indexOf("push message"), logged.lastIndexOf("push message"));
		assertEquals(logged.indexOf("PUSH_RECEIVE_EVENT="), logged.lastIndexOf("PUSH_RECEIVE_EVENT="));
		assertEquals(registered, !main.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
		return registered;
	}

	@Test
	public void theMenuTogglesNotificationsAndThePushReceivers() {
		startMain();
		assertEquals("Disattiva Notifiche", menuItem().getTitle().toString());
		assertTrue(pushesArrive("primo"));

		shadowOf(main).clickMenuItem(menuItem().getItemId());
		assertEquals("Notifiche disattivate", ShadowToast.getTextOfLatestToast());
		assertEquals("OFF", RegistryPreferences.getRegistryString(main, "K_NOTIFY"));
		assertFalse(pushesArrive("secondo"));
		assertEquals("Attiva Notifiche", menuItem().getTitle().toString());

		// the choice holds at the next start
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Attiva Notifiche", menuItem().getTitle().toString());
		assertFalse(pushesArrive("terzo"));
		shadowOf(main).clickMenuItem(menuItem().getItemId());
		assertEquals("Notifiche attivate", ShadowToast.getTextOfLatestToast());
		assertEquals("", RegistryPreferences.getRegistryString(main, "K_NOTIFY"));
		assertTrue(pushesArrive("quarto"));
	}
}
