package it.valvato.androidappv2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsstub.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: the stub server, the app's start, and reading the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	protected MainActivity main;

	@BeforeClass
	public static void startStubServer() throws Exception {
		StubServer.start();
	}

	/** Starts MainActivity as the splash does and waits for its first screen to load. */
	protected MainActivity startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.findViewById(R.id.progress_bar) == null || !visible(main.findViewById(R.id.progress_bar)));
		return main;
	}

	/** The view of the screen (fragment) shown under that tag. */
	protected View screen(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** Opens the article of the given Home row and waits for it and its comments (shown together). */
	protected View openArticle(int row) {
		tap(((ViewGroup) main.findViewById(R.id.root_home)).getChildAt(row));
		View article = screen("NewsDetailFragment");
		waitFor(() -> visible(article.findViewById(R.id.root_news_detail)) && !visible(article.findViewById(R.id.progress_bar)));
		return article;
	}

	/** Waits for an alert with that message to be the latest dialog shown, and returns it. */
	public static AlertDialog awaitDialog(String message) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Runs the main thread until the condition holds: network answers arrive from other threads. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Shown on screen: it and all its parents are visible. */
	public static boolean visible(View view) {
		return view != null && view.isShown();
	}

	/** The texts of the visible views under root, in screen order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		if (!visible(root))
			return texts;
		if (root instanceof TextView && ((TextView) root).getText().length() > 0)
			texts.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return texts;
	}

	/** The visible view under root whose text is the given one. */
	public static TextView withText(View root, String text) {
		if (!visible(root))
			return null;
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A finger moved across the view, from (x0, y0) to (x1, y1), in ten steps. */
	public static void swipe(View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
