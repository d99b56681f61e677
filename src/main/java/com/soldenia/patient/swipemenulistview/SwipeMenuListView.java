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

    public SwipeMenuListView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Each row view of the adapter is wrapped with its menu; the creator is read when a row is
     * first built, so it may be set after the adapter.
     */
    @Override
    public void setAdapter(ListAdapter listadapter)
    {
        super.setAdapter(listadapter == null ? null : new MenuAdapter(listadapter));
    }

    public void setMenuCreator(SwipeMenuCreator swipemenucreator)
    {
        menuCreator = swipemenucreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onmenuitemclicklistener)
    {
        menuItemClickListener = onmenuitemclicklistener;
    }

    public void setOnSwipeListener(OnSwipeListener onswipelistener)
    {
        swipeListener = onswipelistener;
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
    public boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            startTouch(motionevent);
        } else if (motionevent.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalMove(motionevent))
        {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(motionevent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        switch (motionevent.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            startTouch(motionevent);
            break;
        case MotionEvent.ACTION_MOVE:
            if (!swiping && isHorizontalMove(motionevent))
            {
                swiping = true;
            }
            if (swiping)
            {
                touchRow.drag(startOffset + (int) (downX - motionevent.getX()));
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping)
            {
                swiping = false;
                if (touchRow.getScrollX() > touchRow.menuView.getMeasuredWidth() / 2)
                {
                    touchRow.smoothOpen();
                    openRow = touchRow;
                } else
                {
                    touchRow.smoothClose();
                }
                // the list must not take the swipe for a tap
                motionevent.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(motionevent);
                return true;
            }
            break;
        }
        return super.onTouchEvent(motionevent);
    }

    private void startTouch(MotionEvent motionevent)
    {
        downX = motionevent.getX();
        downY = motionevent.getY();
        swiping = false;
        View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchRow = view instanceof MenuRow ? (MenuRow) view : null;
        if (openRow != null && openRow != touchRow)
        {
            openRow.smoothClose();
            openRow = null;
        }
        startOffset = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean isHorizontalMove(MotionEvent motionevent)
    {
        float dx = Math.abs(motionevent.getX() - downX);
        return touchRow != null && dx > touchSlop && dx > Math.abs(motionevent.getY() - downY);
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

        MenuAdapter(ListAdapter listadapter)
        {
            adapter = listadapter;
        }

        public final int getCount()
        {
            return adapter.getCount();
        }

        public final Object getItem(int i)
        {
            return adapter.getItem(i);
        }

        public final long getItemId(int i)
        {
            return adapter.getItemId(i);
        }

        @Override
        public final boolean hasStableIds()
        {
            return adapter.hasStableIds();
        }

        @Override
        public final boolean isEnabled(int i)
        {
            return adapter.isEnabled(i);
        }

        @Override
        public final boolean areAllItemsEnabled()
        {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public final void registerDataSetObserver(DataSetObserver datasetobserver)
        {
            adapter.registerDataSetObserver(datasetobserver);
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver datasetobserver)
        {
            adapter.unregisterDataSetObserver(datasetobserver);
        }

        public final View getView(int i, View view, ViewGroup viewgroup)
        {
            MenuRow menurow;
            if (view instanceof MenuRow)
            {
                menurow = (MenuRow) view;
                menurow.close();
                menurow.setContent(adapter.getView(i, menurow.content, viewgroup));
            } else
            {
                SwipeMenu swipemenu = new SwipeMenu(getContext());
                if (menuCreator != null)
                {
                    menuCreator.create(swipemenu);
                }
                SwipeMenuView swipemenuview = new SwipeMenuView(swipemenu, SwipeMenuListView.this);
                swipemenuview.setOnMenuItemClickListener(this);
                menurow = new MenuRow(adapter.getView(i, null, viewgroup), swipemenuview);
                swipemenuview.setSwipeEnabler(menurow.openState);
            }
            menurow.menuView.setPosition(i);
            return menurow;
        }

        public final void onItemClick(SwipeMenuView swipemenuview, int i)
        {
            if (menuItemClickListener != null)
            {
                menuItemClickListener.onMenuItemClick(swipemenuview.getPosition(), i);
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

        MenuRow(View view, SwipeMenuView swipemenuview)
        {
            super(SwipeMenuListView.this.getContext());
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            openScroller = new Scroller(getContext(), openInterpolator);
            closeScroller = new Scroller(getContext(), closeInterpolator);
            menuView = swipemenuview;
            openState = new OpenState(this);
            addView(swipemenuview);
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

        final void drag(int i)
        {
            scrollTo(Math.max(0, Math.min(i, menuView.getMeasuredWidth())), 0);
        }

        final void smoothOpen()
        {
            open = true;
            scroll(openScroller, menuView.getMeasuredWidth());
        }

        final void smoothClose()
        {
            open = false;
            scroll(closeScroller, 0);
        }

        final void close()
        {
            open = false;
            openScroller.abortAnimation();
            closeScroller.abortAnimation();
            scrollTo(0, 0);
        }

        private void scroll(Scroller scroller, int i)
        {
            openScroller.abortAnimation();
            closeScroller.abortAnimation();
            scroller.startScroll(getScrollX(), 0, i - getScrollX(), 0, 350);
            invalidate();
        }

        @Override
        public final void computeScroll()
        {
            Scroller scroller = openScroller.isFinished() ? closeScroller : openScroller;
            if (scroller.computeScrollOffset())
            {
                scrollTo(scroller.getCurrX(), 0);
                postInvalidate();
            }
        }

        @Override
        protected final void onMeasure(int i, int j)
        {
            int width = MeasureSpec.getSize(i);
            ViewGroup.LayoutParams layoutparams = content.getLayoutParams();
            int height = layoutparams != null && layoutparams.height > 0
                    ? MeasureSpec.makeMeasureSpec(layoutparams.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height);
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(width, content.getMeasuredHeight());
        }

        @Override
        protected final void onLayout(boolean flag, int i, int j, int k, int l)
        {
            int width = getWidth();
            content.layout(0, 0, width, getHeight());
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), getHeight());
        }

        View content;
        final SwipeMenuView menuView;
        final OpenState openState;
        boolean open;
        private final Scroller openScroller;
        private final Scroller closeScroller;
    }

    /**
     * The menu takes clicks only while its row is open.
     */
    private static final class OpenState implements SwipeEnabler
    {

        OpenState(MenuRow menurow)
        {
            row = menurow;
        }

        public final boolean isEnabled()
        {
            return row.open;
        }

        private final MenuRow row;
    }
}
