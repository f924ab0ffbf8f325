package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends Screens {

	@Test
	public void splashOpensMainActivityWithHomeLit() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(texts(splash.getWindow().getDecorView()).contains("Notizie"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ImageView home = (ImageView) main.findViewById(R.id.btn_home);
		assertEquals(R.drawable.btn_home_on, shadowOf(home.getDrawable()).getCreatedFromResId());
		ImageView sections = (ImageView) main.findViewById(R.id.btn_sections);
		assertEquals(R.drawable.btn_cat_off, shadowOf(sections.getDrawable()).getCreatedFromResId());
	}
}
