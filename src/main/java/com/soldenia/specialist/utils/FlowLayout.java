/*
 * Places its visible children from left to right and starts a new row when the next child, margins
 * included, would pass the right padding edge. onMeasure and onLayout apply the same wrapping rule
 * and spacing, so the measured size matches the positions laid out. The layout-params overrides
 * give every child MarginLayoutParams, which both passes cast to.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行（评价的印象标签）
 */
public class FlowLayout extends ViewGroup {

	/** 标签之间的间距(dp) */
	private static final int SPACING_DP = 6;

	private final int spacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts the dp spacing to pixels: at density 2.0, 6 dp becomes 12 px. One gap is used
		// both between children in a row and between rows.
		spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit every child fits on one row; otherwise a row may use the width minus
		// the horizontal padding.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int usedHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The lineWidth > 0 test keeps a child wider than the limit on a row of its own,
			// instead of wrapping before it onto an empty row.
			if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
				// 换行
				usedWidth = Math.max(usedWidth, lineWidth - spacing);
				usedHeight += lineHeight + spacing;
				lineWidth = 0;
				lineHeight = 0;
			}
			// lineWidth adds a spacing after every child, so children of 50 and 60 px with 12 px
			// spacing give 134, and the row's real width is 134 - 12 = 122.
			lineWidth += childWidth + spacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// The last row is never wrapped, so it is added here, with no spacing below it.
		if (lineWidth > 0) {
			usedWidth = Math.max(usedWidth, lineWidth - spacing);
			usedHeight += lineHeight;
		}

		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(),
				widthMeasureSpec);
		int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Uses the same wrapping test as onMeasure, with x starting at the left padding, so an
			// oversized child still sits alone on its row.
			if (x > getPaddingLeft() && x + childWidth > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth + spacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
