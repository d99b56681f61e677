/*
 * Wraps the caller's adapter so every row becomes a MenuRow that holds the content view and a
 * SwipeMenuView placed just right of it, and opening a menu means scrolling the row left. On DOWN,
 * the touch code finds the row under the finger and closes any other open row. It claims the
 * gesture once a move is mostly horizontal and past the touch slop, drags the row while the finger
 * moves, and on release animates the row open or shut. touchRow and openRow are shared by the
 * touch code and the adapter's click path, which closes the open row after reporting an item
 * click.
 */
package com.soldenia.patient.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView whose rows slide left under a horizontal swipe to show a menu built by the
 * SwipeMenuCreator. A swipe past half the menu width leaves it open; a touch on another row closes
 * it. A tap on a menu item reports the row position and the item index.
 */
public class SwipeMenuListView extends ListView
{

    public SwipeMenuListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The distance in pixels a finger may travel before it counts as a move; isHorizontalMove
        // needs more than this.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Each row view of the adapter is wrapped with its menu; the creator is read when a row is
     * first built, so it may be set after the adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // A null adapter is passed on as null instead of being wrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator)
    {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener)
    {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener)
    {
        swipeListener = listener;
    }

    public void setOpenInterpolator(Interpolator interpolator)
    {
        openInterpolator = interpolator;
    }

    public void setCloseInterpolator(Interpolator interpolator)
    {
        closeInterpolator = interpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // DOWN is never claimed here. Recording it still lets the children get their taps while
        // the start point and row are known.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            startTouch(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalMove(event))
        {
            // Returning true makes Android send CANCEL to the child under the finger and route the
            // rest of the gesture to onTouchEvent, where swiping is already set, so the next MOVE
            // drags at once.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            // This is also reached when no child took the DOWN. Running startTouch again for the
            // same event leaves the same state, because any other open row was already closed on
            // the first call.
            startTouch(event);
            break;
        case MotionEvent.ACTION_MOVE:
            // Covers gestures that began where no child took the DOWN, so interception never ran.
            if (!swiping && isHorizontalMove(event))
            {
                swiping = true;
            }
            if (swiping)
            {
                // A finger moving left adds to the scroll. Example: startOffset 0, downX 300 and x
                // 240 give 60, and a row open at 200 moved right by 50 gives 150. touchRow is
                // non-null here because isHorizontalMove, the only way swiping turns true,
                // requires a row.
                touchRow.drag(startOffset + (int) (downX - event.getX()));
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping)
            {
                swiping = false;
                // The test is strictly more than half: with a 200 px menu, a scroll of 120 opens
                // and a scroll of 100 closes.
                if (touchRow.getScrollX() > touchRow.menuView.getMeasuredWidth() / 2)
                {
                    touchRow.smoothOpen();
                    openRow = touchRow;
                } else
                {
                    touchRow.smoothClose();
                }
                // the list must not take the swipe for a tap
                event.setAction(MotionEvent.ACTION_CANCEL);
                // The CANCEL still reaches ListView so it drops its own pressed and scroll state.
                super.onTouchEvent(event);
                return true;
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs on every DOWN. It records the start point, resets swiping, finds the touched MenuRow
     * and animates any other open row shut.
     */
    private void startTouch(MotionEvent event)
    {
        downX = event.getX();
        downY = event.getY();
        swiping = false;
        // pointToPosition gives INVALID_POSITION (-1) off the rows, and getChildAt gives null for
        // an index out of range, so touchRow becomes null there. Header or footer views that are
        // not a MenuRow also give null.
        View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchRow = view instanceof MenuRow ? (MenuRow) view : null;
        // Touching the open row itself keeps it open, so the drag continues from its current
        // scroll.
        if (openRow != null && openRow != touchRow)
        {
            openRow.smoothClose();
            openRow = null;
        }
        // The base for drag: 0 for a closed row and the menu width for a fully open one.
        startOffset = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean isHorizontalMove(MotionEvent event)
    {
        float dx = Math.abs(event.getX() - downX);
        // Example with a slop of 16: dx 20 with dy 5 counts, while dx 20 with dy 25 does not, and
        // neither does dx 10. Without a touched row the answer is always false.
        return touchRow != null && dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private int startOffset;
    private MenuRow touchRow;
    /**
     * The row left open by the last release. It is cleared by the next DOWN on another row or by a
     * menu item click.
     */
    private MenuRow openRow;

    public interface OnMenuItemClickListener
    {

        /**
         * position is the row's adapter position, index the item's index in the row's menu.
         */
        public abstract void onMenuItemClick(int position, int index);
    }

    public interface OnSwipeListener
    {
    }

    /**
     * Passes every call to the caller's adapter and puts each row view in a MenuRow.
     */
    private final class MenuAdapter extends BaseAdapter implements SwipeMenuView.OnMenuItemClickListener
    {

        MenuAdapter(ListAdapter adapter)
        {
            this.adapter = adapter;
        }

        public final int getCount()
        {
            return adapter.getCount();
        }

        public final Object getItem(int position)
        {
            return adapter.getItem(position);
        }

        public final long getItemId(int position)
        {
            return adapter.getItemId(position);
        }

        @Override
        public final boolean hasStableIds()
        {
            return adapter.hasStableIds();
        }

        @Override
        public final boolean isEnabled(int position)
        {
            return adapter.isEnabled(position);
        }

        @Override
        public final boolean areAllItemsEnabled()
        {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public final void registerDataSetObserver(DataSetObserver observer)
        {
            // Observers go straight to the caller's adapter, so its notifyDataSetChanged reaches
            // the list without passing through this wrapper.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver observer)
        {
            adapter.unregisterDataSetObserver(observer);
        }

        public final View getView(int position, View view, ViewGroup parent)
        {
            MenuRow row;
            if (view instanceof MenuRow)
            {
                row = (MenuRow) view;
                // A reused row may still be open or animating from the position it showed before,
                // so it is snapped shut without animation.
                row.close();
                // The old content goes back as convertView so the caller's adapter can reuse it.
                // setContent swaps views only if a different view comes back.
                row.setContent(adapter.getView(position, row.content, parent));
            } else
            {
                // The creator runs only here, once for each new MenuRow, and reused rows keep the
                // menu built for them.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null)
                {
                    menuCreator.create(menu);
                }
                SwipeMenuView menuView = new SwipeMenuView(menu, SwipeMenuListView.this);
                menuView.setOnMenuItemClickListener(this);
                row = new MenuRow(adapter.getView(position, null, parent), menuView);
                // Ties the menu's click handling to this row's open flag.
                menuView.setSwipeEnabler(row.openState);
            }
            // Set on every bind so a click reports the position the row shows now, not the one it
            // was built for.
            row.menuView.setPosition(position);
            return row;
        }

        /**
         * Reports the click first, then animates shut whichever row is open.
         */
        public final void onItemClick(SwipeMenuView menuView, int index)
        {
            if (menuItemClickListener != null)
            {
                menuItemClickListener.onMenuItemClick(menuView.getPosition(), index);
            }
            if (openRow != null)
            {
                openRow.smoothClose();
                openRow = null;
            }
        }

        private final ListAdapter adapter;
    }

    /**
     * A row: the content fills the width, the menu lies to its right and is shown by scrolling.
     */
    private final class MenuRow extends ViewGroup
    {

        MenuRow(View view, SwipeMenuView menuView)
        {
            super(SwipeMenuListView.this.getContext());
            // AbsListView.LayoutParams are the params ListView expects on its children: full
            // width, with the height left to the content.
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The interpolators are read now, so later setOpenInterpolator or setCloseInterpolator
            // calls do not affect this row. A null interpolator gives Scroller's default.
            openScroller = new Scroller(getContext(), openInterpolator);
            closeScroller = new Scroller(getContext(), closeInterpolator);
            this.menuView = menuView;
            openState = new OpenState(this);
            addView(menuView);
            // The menu is added first and the content goes in at index 0, so the child order is
            // content, then menu.
            setContent(view);
        }

        final void setContent(View view)
        {
            if (view != content)
            {
                removeView(content);
                content = view;
                addView(view, 0);
            }
        }

        final void drag(int offset)
        {
            // Clamps the offset to the range from 0 to the menu width: with a 200 px menu, 250
            // becomes 200 and -30 becomes 0.
            scrollTo(Math.max(0, Math.min(offset, menuView.getMeasuredWidth())), 0);
        }

        final void smoothOpen()
        {
            // open turns true as the animation starts, so the menu takes clicks during the slide;
            // smoothClose turns it false at once.
            open = true;
            scroll(openScroller, menuView.getMeasuredWidth());
        }

        final void smoothClose()
        {
            open = false;
            scroll(closeScroller, 0);
        }

        /**
         * Closes instantly, for recycling, and stops both animations so computeScroll does not
         * move the row again.
         */
        final void close()
        {
            open = false;
            openScroller.abortAnimation();
            closeScroller.abortAnimation();
            scrollTo(0, 0);
        }

        private void scroll(Scroller scroller, int x)
        {
            // Both scrollers are stopped so at most one runs, which computeScroll relies on when
            // it picks one.
            openScroller.abortAnimation();
            closeScroller.abortAnimation();
            // The animation always takes 350 ms whatever the distance. Example: from scrollX 120
            // to 200 it starts at 120 with a delta of 80.
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 350);
            // invalidate leads to computeScroll on the next draw, which keeps the animation going.
            invalidate();
        }

        @Override
        public final void computeScroll()
        {
            // An unfinished open scroller wins. Otherwise the close scroller is asked, and it
            // returns false once it is also done.
            Scroller scroller = openScroller.isFinished() ? closeScroller : openScroller;
            if (scroller.computeScrollOffset())
            {
                scrollTo(scroller.getCurrX(), 0);
                // Each step asks for another frame until computeScrollOffset returns false.
                postInvalidate();
            }
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams layoutparams = content.getLayoutParams();
            // A positive fixed height in the content's params is kept exactly. MATCH_PARENT,
            // WRAP_CONTENT or missing params let the content pick its own height.
            int height = layoutparams != null && layoutparams.height > 0
                    ? MeasureSpec.makeMeasureSpec(layoutparams.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height);
            // The menu gets its natural width and the content's height, and that width is what
            // drag and the open threshold use.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            // The row is exactly list-wide, and the menu adds no width.
            setMeasuredDimension(width, content.getMeasuredHeight());
        }

        @Override
        protected final void onLayout(boolean changed, int l, int t, int r, int b)
        {
            int width = getWidth();
            content.layout(0, 0, width, getHeight());
            // The menu starts just past the right edge. With a width of 1080 and a 200 px menu it
            // spans 1080 to 1280, and scrollX 200 brings it fully into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), getHeight());
        }

        /**
         * Replaced by setContent; MenuAdapter passes it back to the caller's adapter as
         * convertView.
         */
        View content;
        final SwipeMenuView menuView;
        final OpenState openState;
        /**
         * Read by OpenState and set by smoothOpen, smoothClose and close.
         */
        boolean open;
        private final Scroller openScroller;
        private final Scroller closeScroller;
    }

    /**
     * The menu takes clicks only while its row is open.
     */
    private static final class OpenState implements SwipeEnabler
    {

        OpenState(MenuRow row)
        {
            this.row = row;
        }

        public final boolean isEnabled()
        {
            // The flag is read live on every call.
            return row.open;
        }

        private final MenuRow row;
    }
}
