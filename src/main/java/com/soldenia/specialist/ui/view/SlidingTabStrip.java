/*
 * Row of tab views that draws a colored indicator under the selected tab and a divider along its
 * bottom edge. setScrollPosition stores the selected index and an offset from 0 to 1 toward the
 * next tab, then redraws. onDraw blends the indicator's edges and color between the two tabs.
 * Colors come from customTabColorizer when it is set, and otherwise from an ArrayTabColorizer that
 * cycles through its array.
 */
package com.soldenia.specialist.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class SlidingTabStrip extends LinearLayout {
	private SlidingTabLayout.TabColorizer customTabColorizer;
	private final ArrayTabColorizer defaultTabColorizer;
	private final int dividerColor;
	private final int dividerHeight;
	private final Paint dividerPaint;
	private final int indicatorThickness;
	private final Paint indicatorPaint;
	private int selectedPosition;
	private float selectionOffset;

	SlidingTabStrip(Context context) {
		this(context, (byte) 0);
	}

	private SlidingTabStrip(Context context, byte unused) {
		super(context, null);
		// LinearLayout skips onDraw by default; without this call the indicator and divider would
		// never be drawn.
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				typedValue, true);
		int foregroundColor = typedValue.data;
		// The divider uses the theme's foreground color at alpha 38 out of 255.
		this.dividerColor = Color.argb(38, Color.red(foregroundColor), Color.green(foregroundColor),
				Color.blue(foregroundColor));
		this.defaultTabColorizer = new ArrayTabColorizer();
		defaultTabColorizer.setColors(new int[] { 0xFF33B5E5 });
		this.dividerHeight = ((int) (0.0F * density));
		this.dividerPaint = new Paint();
		this.dividerPaint.setColor(this.dividerColor);
		// 4 dp converted to pixels, for example 8 px at density 2.0.
		this.indicatorThickness = ((int) (4.0F * density));
		this.indicatorPaint = new Paint();
	}

	/**
	 * Clearing customTabColorizer makes these plain colors take effect; the array is stored as
	 * passed.
	 */
	final void setSelectedIndicatorColors(int... colors) {
		this.customTabColorizer = null;
		this.defaultTabColorizer.setColors(colors);
		invalidate();
	}

	/**
	 * positionOffset is how far the selection has moved toward the next tab; invalidate schedules
	 * onDraw with the new values.
	 */
	final void setScrollPosition(int position, float positionOffset) {
		this.selectedPosition = position;
		this.selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		int height = getHeight();
		int childCount = getChildCount();
		SlidingTabLayout.TabColorizer tabColorizer = this.customTabColorizer != null ? this.customTabColorizer
				: defaultTabColorizer;
		// selectedPosition must be a valid child index here; otherwise getChildAt returns null and
		// the next line throws.
		if (childCount > 0) {
			View selectedTab = getChildAt(this.selectedPosition);
			int left = selectedTab.getLeft();
			int right = selectedTab.getRight();
			int color = tabColorizer
					.getIndicatorColor(this.selectedPosition);
			// Blending happens only mid-scroll and only when a next tab exists. The edges move
			// linearly: with offset 0.25, a tab spanning 0 to 100 and a next tab spanning 100 to
			// 220 give left 25 and right 130.
			if ((this.selectionOffset > 0.0F)
					&& (this.selectedPosition < getChildCount() - 1)) {
				int nextColor = tabColorizer
						.getIndicatorColor(1 + this.selectedPosition);
				if (color != nextColor) {
					float offset = this.selectionOffset;
					float inverseOffset = 1.0F - offset;
					// Each channel is mixed by the offset, and Color.rgb makes the result fully
					// opaque.
					color = Color.rgb((int) (inverseOffset * Color.red(color) + offset * Color.red(nextColor)),
							(int) (inverseOffset * Color.green(color) + offset * Color.green(nextColor)),
							(int) (inverseOffset * Color.blue(color) + offset * Color.blue(nextColor)));
				}
				View nextTab = getChildAt(1 + this.selectedPosition);
				float nextLeft = this.selectionOffset * nextTab.getLeft();
				float currentLeft = (1.0F - this.selectionOffset) * left;
				left = (int) (nextLeft + currentLeft);
				right = (int) (nextTab.getRight() * this.selectionOffset + right
						* (1.0F - this.selectionOffset));
			}
			this.indicatorPaint.setColor(color);
			canvas.drawRect(left, height - this.indicatorThickness, right, height, this.indicatorPaint);
		}
		canvas.drawRect(0.0F, height - this.dividerHeight, getWidth(), height,
				this.dividerPaint);
	}

	private static final class ArrayTabColorizer implements
            SlidingTabLayout.TabColorizer {
		private int[] colors;

		@Override
		public final int getIndicatorColor(int position) {
			// colors must not be empty, since modulo by a zero length throws ArithmeticException.
			// With three colors, position 4 uses index 1.
			return this.colors[(position % this.colors.length)];
		}

		final void setColors(int... colors) {
			this.colors = colors;
		}
	}
}
