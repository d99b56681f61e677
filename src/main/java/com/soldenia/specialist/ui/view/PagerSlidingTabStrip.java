/*
 * A horizontally scrolling row of text tabs bound to a ViewPager. setViewPager reads the current
 * page, registers a page listener and builds one tab per adapter page. The listener keeps two
 * kinds of state: the scroll position and offset, which onDraw uses to slide the indicator between
 * tabs, and the selected index, which decides the text colours. Colour and height setters only
 * redraw, while expandTabs and notifyDataSetChanged recreate every tab, so the latter must follow
 * adapter changes.
 */
package com.soldenia.specialist.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager配合的标签栏：每页一个标签，选中页下方画指示条，底部画一条分隔线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private final Paint paint = new Paint();

	private int selectedIndex;
	private int scrollPosition;
	private float pageOffset;

	private boolean shouldExpand;
	private int indicatorColor = Color.BLACK;
	private int underlineColor = Color.LTGRAY;
	private int indicatorHeight;
	private int underlineHeight;
	private int textSize;
	private int textColor = Color.DKGRAY;
	private int selectedTextColor = Color.BLACK;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the container to the strip's width so expanded tabs can share
		// it. setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, which
		// paints both lines.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Sizes are kept in pixels, converted here from density-independent defaults; the setters
		// take pixels directly.
		indicatorHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		underlineHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				14, getResources().getDisplayMetrics());
	}

	/** 绑定ViewPager，按适配器的页标题建标签 */
	public void setViewPager(ViewPager viewPager) {
		this.pager = viewPager;
		selectedIndex = viewPager.getCurrentItem();
		// scrollPosition starts at the current page, so the indicator is drawn under it before any
		// scroll event arrives.
		scrollPosition = selectedIndex;
		viewPager.addOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	/** 当前选中的标签序号 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** 标签平分整行宽度 */
	public void expandTabs() {
		shouldExpand = true;
		notifyDataSetChanged();
	}

	/** 按当前设置重建标签 */
	public void notifyDataSetChanged() {
		// With no pager or adapter nothing is built, and any existing tabs stay as they are.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			int padding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
			tab.setPadding(padding, 0, padding, 0);
			// Each tab's listener keeps its own index, which is why a rebuild recreates the
			// listeners together with the tabs.
			tab.setOnClickListener(new TabClickListener(i));
			// Expanded tabs get width 0 and weight 1, so they split the row equally. Otherwise
			// each tab is as wide as its text plus 12 dp of padding on each side.
			LinearLayout.LayoutParams params = shouldExpand ? new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, params);
		}
		// Colours are applied once all tabs exist, because updateTabColors compares each child
		// index with selectedIndex.
		updateTabColors();
	}

	/** 指示条颜色 */
	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	/** 指示条高度(px) */
	public void setIndicatorHeight(int height) {
		indicatorHeight = height;
		invalidate();
	}

	/** 底部分隔线颜色 */
	public void setUnderlineColor(int color) {
		underlineColor = color;
		invalidate();
	}

	/** 底部分隔线高度(px) */
	public void setUnderlineHeight(int height) {
		underlineHeight = height;
		invalidate();
	}

	/** 标签文字大小(px) */
	public void setTextSize(int size) {
		textSize = size;
		// Existing tabs are resized in place; tabs built later read the stored textSize.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextSize(
					TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/** 选中标签的文字颜色 */
	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabColors();
	}

	private void updateTabColors() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i))
					.setTextColor(i == selectedIndex ? selectedTextColor : textColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		// The underline spans the full container width, which can exceed the visible width when
		// the tabs scroll.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(),
				height, paint);
		// With no tabs only the underline is drawn, since getChildAt below would have no child to
		// return.
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		View current = tabsContainer.getChildAt(scrollPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// While swiping, both indicator edges blend linearly toward the next tab. Example: current
		// tab 0..100, next tab 100..180, offset 0.25 gives left = 25 + 0 = 25 and right = 45 + 75
		// = 120. The last tab has no next one, so it stays put.
		if (pageOffset > 0f && scrollPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(scrollPosition + 1);
			left = pageOffset * next.getLeft() + (1f - pageOffset) * left;
			right = pageOffset * next.getRight() + (1f - pageOffset) * right;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
	}

	/** 点标签切到对应页 */
	private final class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the pager is told; the strip's colours and indicator follow through
			// PageListener.
			pager.setCurrentItem(position);
		}
	}

	/** 跟随翻页移动指示条 */
	private final class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// position is the page at the left during a swipe, and the offset runs from 0 toward
			// position + 1, which is what onDraw blends.
			scrollPosition = position;
			pageOffset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			selectedIndex = position;
			// Clearing the offset snaps the indicator to a whole tab until the next scroll event.
			pageOffset = 0f;
			updateTabColors();
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
