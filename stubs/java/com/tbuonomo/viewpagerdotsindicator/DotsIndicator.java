package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stands in for DotsIndicator (com.tbuonomo:dotsindicator), which no registry serves: it accepts
 * the pager it should follow and draws nothing.
 */
public class DotsIndicator extends FrameLayout {

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
    }

    public void setViewPager2(ViewPager2 viewPager2) {
    }
}
