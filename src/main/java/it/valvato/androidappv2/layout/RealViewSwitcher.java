/*
 * Custom ViewGroup. Every child is given the switcher's exact size and laid out one width apart in
 * a single horizontal strip. Which child shows depends only on the scroll offset, currentScreen
 * times the width. Layout reapplies that offset and touch input changes it. Every touch event is
 * consumed, so children never see them.
 */
package it.valvato.androidappv2.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one child at a time across its full width, side by side; a horizontal swipe moves to the
 * next or the previous child.
 */
public class RealViewSwitcher extends ViewGroup {

	/**
	 * Index of the child in view. A swipe only moves it to a valid index, so it stays between 0
	 * and childCount-1.
	 */
	private int currentScreen = 0;
	/**
	 * The x position of the last ACTION_DOWN; it is compared with the ACTION_UP x to get the drag
	 * distance.
	 */
	private float downX;

	public RealViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure works out the switcher's own size first; each child is then measured to
		// exactly that size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans from i*width to (i+1)*width, for example from 800 to 1600 for i=1 at a
			// width of 800.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Scrolling again after every layout keeps the current child in view after a size change.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN and ACTION_UP are handled. Moves do not scroll, so the page jumps on
		// release and does not follow the finger.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// The threshold is an eighth of the width, using integer division. At a width of 800,
			// a drag of more than 100 px changes the page, and a shorter one snaps back.
			if (Math.abs(dx) > getWidth() / 8) {
				// A drag to the left (dx < 0) moves to the next child, and a drag to the right
				// moves to the previous one.
				int next = currentScreen + (dx < 0 ? 1 : -1);
				// At either end the target is out of range, so currentScreen stays as it is.
				if (next >= 0 && next < getChildCount())
					currentScreen = next;
			}
			// The scroll jumps straight to the target with no animation, and this same call also
			// snaps back after a short drag.
			scrollTo(currentScreen * getWidth(), 0);
			return true;
		}
		return true;
	}
}
