/*
 * Custom ViewGroup. onMeasure and onLayout walk the visible children in the same order and apply
 * the same wrap test, so the size reported by measuring matches where layout places each child.
 * GONE children take no space in either pass. A row is as tall as its tallest child, and rows
 * stack downward with no spacing.
 */
package it.valvato.androidappv2.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping onto a new line when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The usable width leaves out the horizontal padding. With an UNSPECIFIED spec the limit
		// is Integer.MAX_VALUE, so nothing ever wraps.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// x is the running right edge of the current row, lineHeight the tallest child in that
		// row, height the total of the finished rows and width the widest row so far.
		int x = 0, lineHeight = 0, height = 0, width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			// Each child is measured with an AT_MOST width and an unbounded height, so it can be
			// as tall as its content needs.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 check keeps the first child of a row on that row even when it is wider
			// than maxWidth. Example with maxWidth 100 and children 60 then 50: the second child
			// gives 60+50=110 > 100, so the first row's height is added and x restarts at 0.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				height += lineHeight;
				x = 0;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth();
			width = Math.max(width, x);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// The loop only adds a row's height when the next row begins, so the last row's height is
		// added here, along with the vertical padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		width += getPaddingLeft() + getPaddingRight();
		// resolveSize fits the content size to the parent's spec: it stays as is when
		// unconstrained, is capped under AT_MOST and is replaced under EXACTLY.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// maxX is the inner right edge in the view's own coordinates. The wrap test compares each
		// child's right edge with it, as onMeasure compares it with maxWidth.
		int maxX = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			// This is onMeasure's wrap test shifted by the left padding; rows restart at the left
			// padding and move down by the previous row's height.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
				y += lineHeight;
				x = getPaddingLeft();
				lineHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
