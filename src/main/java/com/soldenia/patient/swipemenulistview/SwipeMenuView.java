/*
 * Builds a horizontal row of tappable buttons from a SwipeMenu's items and reports taps to one
 * listener. The constructor walks the items in list order and gives each one a vertical
 * LinearLayout child whose view id is its zero-based index, holding an optional icon and an
 * optional title. onClick reads the clicked child's id back as that index and passes it, with this
 * view, to the listener. It does so only when a listener is set and the SwipeEnabler reports
 * enabled. setSwipeEnabler must therefore be called before any click arrives while a listener is
 * set.
 */
package com.soldenia.patient.swipemenulistview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

public final class SwipeMenuView extends LinearLayout implements android.view.View.OnClickListener
{

    /**
     * The loop runs over every menu item, and i counts from 0, so three items give children with
     * ids 0, 1 and 2 in list order.
     */
    public SwipeMenuView(SwipeMenu swipemenu, SwipeMenuListView swipemenulistview)
    {
        super(swipemenu.getContext());
        int i = 0;
        listView = swipemenulistview;
        menu = swipemenu;
        Iterator<SwipeMenuItem> iterator = swipemenu.getMenuItems().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            SwipeMenuItem swipemenuitem = iterator.next();
            // Width comes from the item. A height of MATCH_PARENT makes every button fill the row's
            // full height.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(swipemenuitem.getWidth(), LayoutParams.MATCH_PARENT);
            LinearLayout linearlayout = new LinearLayout(getContext());
            int j = i + 1;
            // the item's index is its view id, reported back on click
            linearlayout.setId(i);
            // Vertical, so an icon sits above its title.
            linearlayout.setGravity(Gravity.CENTER);
            linearlayout.setOrientation(VERTICAL);
            linearlayout.setLayoutParams(layoutparams);
            linearlayout.setBackgroundDrawable(swipemenuitem.getBackground());
            linearlayout.setOnClickListener(this);
            addView(linearlayout);
            // An item without an icon gets no ImageView, and one with a null or empty title gets
            // no TextView, so a child can show only its background.
            if (swipemenuitem.getIcon() != null)
            {
                ImageView imageview = new ImageView(getContext());
                imageview.setImageDrawable(swipemenuitem.getIcon());
                linearlayout.addView(imageview);
            }
            if (!TextUtils.isEmpty(swipemenuitem.getTitle()))
            {
                TextView textview = new TextView(getContext());
                textview.setText(swipemenuitem.getTitle());
                textview.setGravity(Gravity.CENTER);
                // TextView.setTextSize(float) reads this value in sp units.
                textview.setTextSize(swipemenuitem.getTitleSize());
                textview.setTextColor(swipemenuitem.getTitleColor());
                linearlayout.addView(textview);
            }
            i = j;
        } while (true);
    }

    public final int getPosition()
    {
        return this.position;
    }

    @Override
    public final void onClick(View view)
    {
        // swipeEnabler is dereferenced here, so it must already be set whenever a listener is
        // present.
        if (listener != null && swipeEnabler.isEnabled())
        {
            // view is one of the children added in the constructor, so tapping the second button
            // reports 1.
            listener.onItemClick(this, view.getId());
        }
    }

    public final void setOnMenuItemClickListener(OnMenuItemClickListener onmenuitemclicklistener)
    {
        listener = onmenuitemclicklistener;
    }

    public final void setPosition(int i)
    {
        position = i;
    }

    public final void setSwipeEnabler(SwipeEnabler enabler)
    {
        swipeEnabler = enabler;
    }

    private OnMenuItemClickListener listener;
    private SwipeMenuListView listView;
    private SwipeMenu menu;
    /**
     * Row index set by the owner through setPosition; it starts at 0.
     */
    private int position;
    private SwipeEnabler swipeEnabler;

    public interface OnMenuItemClickListener
    {

        /**
         * i is the zero-based index of the tapped menu item, in the order of
         * SwipeMenu.getMenuItems().
         */
        public abstract void onItemClick(SwipeMenuView swipemenuview, int i);
    }

}
