package com.syvitix.syvitix.widget.swipebarchart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of SwipeBarChart, one chart per page (view_swipe_bar_chart's viewpager).
 */
public class SwipeViewPager extends ViewPager {

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
