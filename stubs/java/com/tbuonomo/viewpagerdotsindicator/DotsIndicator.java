package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stands in for DotsIndicator (com.tbuonomo:dotsindicator), which no registry serves: one dot per
 * page of the pager it follows, the current page's dot wider and in the theme's primary colour.
 */
public class DotsIndicator extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 8 * getResources().getDisplayMetrics().density;
    private final int color;
    private ViewPager2 pager;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout here, so XML styling such as dot colour, size and spacing
     * is not read, unlike the library's DotsIndicator. The colour comes only from the theme's
     * colorPrimary, and each dot is a fixed 8dp.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        color = a.getColor(0, 0xFF00539F);
        a.recycle();
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        pager = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    private int pages() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    /** Each dot takes twice its size (the dot and a gap), the current one three times. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pages() == 0 ? 0 : (int) (dot * (2 * pages() + 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (dot * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = (getWidth() - dot * (2 * pages() + 1)) / 2 + dot / 2, top = (getHeight() - dot) / 2;
        for (int i = 0; i < pages(); i++) {
            boolean current = i == pager.getCurrentItem();
            float width = current ? dot * 2 : dot;
            paint.setColor(current ? color : (color & 0x00FFFFFF) | 0x4D000000);
            canvas.drawRoundRect(x, top, x + width, top + dot, dot / 2, dot / 2, paint);
            x += width + dot;
        }
    }
}
