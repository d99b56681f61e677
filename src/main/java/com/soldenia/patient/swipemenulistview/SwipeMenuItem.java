/*
 * Holds the look of one menu button and has no drawing logic. Background, icon and width have
 * setters. The title and its size and color are set only by applyStyle, and until then they stay
 * null and 0.
 */
package com.soldenia.patient.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.soldenia.specialist.R;

/**
 * One button of a row's menu: width in pixels, background, and an optional icon and title.
 */
public final class SwipeMenuItem
{

    public SwipeMenuItem(Context context)
    {
        this.context = context;
    }

    /**
     * Gives the item the default delete look: the title "删除" in white 18sp. The width is left as
     * set.
     */
    public final void applyStyle()
    {
        title = context.getString(R.string.sc);
        titleSize = 18;
        titleColor = Color.WHITE;
    }

    /**
     * Does exactly what applyStyle does.
     */
    public final void applyDefaults()
    {
        applyStyle();
    }

    public final Drawable getBackground()
    {
        return background;
    }

    public final Drawable getIcon()
    {
        return icon;
    }

    public final String getTitle()
    {
        return title;
    }

    public final int getTitleColor()
    {
        return titleColor;
    }

    public final int getTitleSize()
    {
        return titleSize;
    }

    public final int getWidth()
    {
        return width;
    }

    public final void setBackground(Drawable drawable)
    {
        background = drawable;
    }

    public final void setIcon(Drawable drawable)
    {
        icon = drawable;
    }

    public final void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Used only by applyStyle, to read the title string resource.
     */
    private Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    private int titleColor;
    private int titleSize;
    /**
     * Stays 0 until setWidth is called, because applyStyle never touches it.
     */
    private int width;
}
