// Stand-in for codbking's CalendarDateView: swipeable month grids (see CalendarView), opening on this month.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarDateView extends ViewPager {
    /** Months reachable on each side of the current one. */
    private static final int MONTHS = 600;
    private CalendarView.OnItemClickListener mListener;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CaledarAdapter adapter) {
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS * 2 + 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int month = thisMonth + position - MONTHS;
                View page = new CalendarView(getContext(), month / 12, month % 12 + 1, adapter, (v, pos, bean) -> {
                    if (mListener != null) {
                        mListener.onItemClick(v, pos, bean);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        setCurrentItem(MONTHS, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mListener = listener;
    }

    /** As tall as a month grid (measured once the pages are made), unless the layout fixes the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            View grid = getChildAt(0);
            grid.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(grid.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
