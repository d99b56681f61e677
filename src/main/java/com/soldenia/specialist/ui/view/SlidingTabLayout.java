package com.soldenia.specialist.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.specialist.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized via {@link #setSelectedIndicatorColors(int...)},
 * {@link #setDefaultTextColor(int)} and {@link #setSelectedTextColor(int)}.
 */


@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Supplies the indicator color for a tab position.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

    }

    /**
     * 0 means each tab is a plain TextView built in code. useDefaultTabLayout sets a layout
     * instead.
     */
    private int tabLayoutRes;
    /**
     * Space kept left of the selected tab when scrolling: 24dp, or 48px at density 2.0.
     */
    private int tabTitleOffset;

    private int tabTextId;


    /**
     * Keeps the strip indicator and scroll position in step with the pager, then forwards each
     * event to pageListener.
     */
    private class ScrollPageListener implements OnPageChangeListener{

        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // The pager can report positions that have no tab yet; those are ignored.
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return;
            }

            currentPosition = position;

            tabStrip.setScrollPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Scrolls past the tab's left edge in proportion to the swipe. A 200px tab at offset
            // 0.25 adds 50px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageListener != null) {
                pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag, onPageScrolled already moves the strip. Only an idle pager, such as
            // after a tab click, needs the jump here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }

            TextView currentpos = (TextView) tabStrip.getChildAt(position);
            if(currentpos!=null)
            {
                currentpos.setTextColor(selectedTextColor);
            }
            // The old tab is recolored after the new one. selectedPosition moves only when the new
            // tab exists.
            TextView selectedTV = (TextView) tabStrip.getChildAt( selectedPosition);
            if(selectedTV!=null)
                selectedTV.setTextColor( defaultTextColor);
            if(currentpos!=null)
            selectedPosition = position;

        }
    }

    /**
     * Finds the tab index by view identity; views not in the strip are ignored.
     */
    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private final SlidingTabStrip tabStrip;

    private OnPageChangeListener pageListener;
    private ViewPager viewPager;

    /**
     * Looked up by tab index; tabs without an entry get no content description.
     */
    private SparseArray<String> tabDescriptions = new SparseArray<String>();
    private int selectedPosition = 0;
    private int currentPosition = 0;

    /**
     * Both colors start equal, so the selected tab looks the same until setSelectedTextColor is
     * called.
     */
    private int defaultTextColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;




    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        tabTitleOffset = (int) (getResources().getDisplayMetrics().density * 24);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the tabs to take up the full width of the view
     */
    public final void setDistributeEvenly() {
        distributeEvenly = true;
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     */
    public final void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public final void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public final void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }


    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public final void setViewPager(ViewPager viewPager1) {
        // Clears old tabs first so repeated calls do not stack them. A null pager leaves the strip
        // empty.
        tabStrip.removeAllViews();

        viewPager = viewPager1;
        if (viewPager1 != null) {

            // This replaces any page change listener already on the pager.
            viewPager1.setOnPageChangeListener(new ScrollPageListener());

            final PagerAdapter adapter = viewPager.getAdapter();
            final OnClickListener tabClickListener = new TabClickListener();
            // The pager must have its adapter set before this call, or getCount fails.
            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                TextView tabTitleView = null;

                if (tabLayoutRes != 0) {
                    // If there is a custom tab view layout id set, try and inflate it
                    tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip,
                            false);
                    // A custom layout must contain tabTextId or itself be a TextView. Otherwise
                    // tabTitleView stays null and setText fails.
                    tabTitleView = (TextView) tabView.findViewById(tabTextId);
                }

                if (tabView == null) {
                    TextView textView = new TextView(getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

                    TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                            outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);

                    textView.setAllCaps(true);

                    // 16dp, so 48px at density 3.0.
                    int padding = (int) (16 * getResources().getDisplayMetrics().density);
                    textView.setPadding(padding, padding, padding, padding);

                    tabView = textView;
                }

                if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                    tabTitleView = (TextView) tabView;
                }

                // setDistributeEvenly must come before this call. The cast needs
                // LinearLayout.LayoutParams, which the built-in TextView sets above.
                if (distributeEvenly) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    lp.width = 0;
                    lp.weight = 1;
                }

                tabTitleView.setText(adapter.getPageTitle(i));
                // Text color and the selected state below follow the pager's current item.
                if (i==viewPager.getCurrentItem())
                tabTitleView.setTextColor(selectedTextColor);
                else
                    tabTitleView.setTextColor(defaultTextColor);
                tabView.setOnClickListener(tabClickListener);
                String desc = tabDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }

                tabStrip.addView(tabView);
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                    // The tab that onPageSelected turns back to the default color.
                    selectedPosition = i;
                }
            }
        }
    }

    /**
     * Use the brand tab layout, taking the title from its text1 view
     */
    public final void useDefaultTabLayout() {
        // Takes effect only for tabs built by a later setViewPager call.
        tabLayoutRes = R.layout.tab_indicator_brand;
        tabTextId = android.R.id.text1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-aligns the strip with the pager's current page whenever the view is attached.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest scrolls to its own left edge. Other tabs keep tabTitleOffset
            // of room: left 300px minus 48px gives scrollX 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabTitleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

}
