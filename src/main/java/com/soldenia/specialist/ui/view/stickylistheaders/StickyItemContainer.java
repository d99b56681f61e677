/*
 * Shows one list item with an optional header view above it, or, when there is no header, a shadow
 * drawable strip across its top. setContent installs the views and the shadow; onMeasure stacks
 * their heights, onLayout places them and records the item's top offset in headerHeight, and
 * dispatchDraw paints the shadow. The item must be set before the first measure or layout.
 */
package com.soldenia.specialist.ui.view.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class StickyItemContainer extends ViewGroup {

	int headerHeight;
	View headerView;
	View itemView;
	int shadowHeight;
	Drawable shadow;

	StickyItemContainer(Context context) {
		super(context);
	}

	public final boolean hasHeader() {
		return this.headerView != null;
	}

	final void setContent(View item, View header, Drawable shadow,
			int shadowHeight) {
		if (item == null) {
			throw new NullPointerException("List view item must not be null.");
		}
		if (this.itemView != item) {
			removeView(this.itemView);
			this.itemView = item;
			ViewParent parent = item.getParent();
			// A view can have only one parent, so it is detached from any other ViewGroup first;
			// addView would otherwise throw IllegalStateException.
			if ((parent != null) && (parent != this)
					&& ((parent instanceof ViewGroup))) {
				((ViewGroup) parent).removeView(item);
			}
			addView(item);
		}
		if (this.headerView != header) {
			if (this.headerView != null) {
				removeView(this.headerView);
			}
			this.headerView = header;
			if (header != null) {
				addView(header);
			}
		}
		// shadowHeight is only updated together with a different drawable, so passing the same
		// shadow with a new height keeps the old height.
		if (this.shadow != shadow) {
			this.shadow = shadow;
			this.shadowHeight = shadowHeight;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int i = MeasureSpec.getSize(widthSpec);
		// Children get exactly the container's width. Example: a 40px header above a 100px item
		// measures 140px tall.
		int j = MeasureSpec.makeMeasureSpec(i, MeasureSpec.EXACTLY);
		// k sums the header height, or the shadow height when there is no header and the item is
		// visible, plus the item height unless the item is GONE.
		int k = 0;
		if (this.headerView != null) {
			ViewGroup.LayoutParams localLayoutParams3 = this.headerView
					.getLayoutParams();
			if ((localLayoutParams3 != null)
					&& (localLayoutParams3.height > 0)) {
				this.headerView.measure(j, MeasureSpec.makeMeasureSpec(
						localLayoutParams3.height, MeasureSpec.EXACTLY));
			} else {
				this.headerView.measure(j,
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			k = k + this.headerView.getMeasuredHeight();
		} else if ((this.shadow != null)
				&& (this.itemView.getVisibility() != View.GONE)) {
			k = k + this.shadowHeight;
		}
		ViewGroup.LayoutParams localLayoutParams1 = this.itemView
				.getLayoutParams();
		if (this.itemView.getVisibility() == View.GONE) {
			this.itemView.measure(j, MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.EXACTLY));
		} else if ((localLayoutParams1 != null)
				&& (localLayoutParams1.height >= 0)) {
			this.itemView.measure(j, MeasureSpec.makeMeasureSpec(
					localLayoutParams1.height, MeasureSpec.EXACTLY));
			k = k + this.itemView.getMeasuredHeight();
		} else {
			this.itemView.measure(j, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			k = k + this.itemView.getMeasuredHeight();
		}
		setMeasuredDimension(i, k);
	}

	protected void onLayout(boolean paramBoolean, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4) {
		int i = getWidth();
		int j = getHeight();
		if (this.headerView != null) {
			// Example: a 140px container with a 40px header puts the header at 0..40 and the item
			// at 40..140, and headerHeight becomes 40.
			int n = this.headerView.getMeasuredHeight();
			this.headerView.layout(0, 0, i, n);
			this.headerHeight = n;
			this.itemView.layout(0, n, i, j);
		} else if (this.shadow != null) {
			this.shadow.setBounds(0, 0, i, this.shadowHeight);
			this.headerHeight = this.shadowHeight;
			this.itemView.layout(0, this.shadowHeight, i, j);
		} else {
			this.headerHeight = 0;
			this.itemView.layout(0, 0, i, j);
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the shadow covers the item's top strip; before Honeycomb the
		// canvas is first clipped to that strip.
		if ((this.headerView == null) && (this.shadow != null)
				&& (this.itemView.getVisibility() != View.GONE)) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				canvas.clipRect(0, 0, getWidth(), this.shadowHeight);
			}
			this.shadow.draw(canvas);
		}
	}
}
