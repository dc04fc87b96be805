package net.alexandroid.utils.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stands in for IndicatorsView (net.alexandroid.utils:indicators), which no registry serves: it
 * accepts the pager it should follow and draws nothing.
 */
public class IndicatorsView extends View {

    public IndicatorsView(Context context) {
        this(context, null);
    }

    public IndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
    }

    public void setSmoothTransition(boolean smoothTransition) {
    }
}
