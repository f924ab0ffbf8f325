/*
 * Robolectric driver built on the Screens helpers. The splash is built, then the paused main
 * looper's clock is moved forward so its delayed hand-over runs. MainActivity is then built from
 * the intent the splash tried to start, and the driver waits for Home to fill before reading the
 * screen.
 */
package it.valvato.androidappv2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): launches the manifest's launcher activity, lets the
 * splash hand over to MainActivity, waits for Home to load from the stub server, prints the texts on
 * screen and, with native graphics, writes target/screenshot.png.
 */
public class AppStarter extends Screens {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
		// Moving the looper clock forward 1.5 s runs the main-thread work the splash scheduled;
		// without it no next activity would be recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Robolectric only records activity starts, so the intent is taken from the splash's
		// shadow and MainActivity is built from it by hand.
		Intent next = shadowOf(splash).getNextStartedActivity();
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// More than seven children under root_home is taken as the sign that Home has loaded its
		// rows.
		waitFor(() -> ((LinearLayout) main.findViewById(R.id.root_home)).getChildCount() > 7);
		// A real sleep lets background work finish, and the idle that follows runs whatever that
		// work posted to the main thread.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		System.out.println("Screen texts:");
		for (String text : texts(screen))
			System.out.println("  " + text);
		// Drawing only produces real pixels in Robolectric's native graphics mode, which the
		// robolectric.graphicsMode system property selects.
		if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
				// PNG compression is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/screenshot.png");
		}
	}
}
