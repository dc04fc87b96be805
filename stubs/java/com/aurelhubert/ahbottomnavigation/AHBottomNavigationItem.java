package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

/**
 * Stands in for AHBottomNavigationItem (com.aurelhubert:ahbottomnavigation): a tab's title, icon
 * and optional colour.
 */
public class AHBottomNavigationItem {

    private final String title;
    private final Drawable drawable;
    private final int color;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this(title, drawable, 0);
    }

    public AHBottomNavigationItem(String title, Drawable drawable, int color) {
        this.title = title;
        this.drawable = drawable;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getColor() {
        return color;
    }
}
