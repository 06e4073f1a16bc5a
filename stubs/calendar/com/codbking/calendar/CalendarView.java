// Stand-in for codbking's CalendarView: the grid of one month, 6 weeks of 7 days from Sunday, with the
// ends of the months before and after; a tapped cell is selected and reported.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarView extends ViewGroup {
    public CalendarView(Context context, int year, int moth, CaledarAdapter adapter, OnItemClickListener listener) {
        super(context);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, moth - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1;
            CalendarBean bean = new CalendarBean(y, m, day.get(Calendar.DAY_OF_MONTH),
                    Integer.signum((y * 12 + m) - (year * 12 + moth)));
            View cell = adapter.getView(null, this, bean);
            int position = i;
            cell.setOnClickListener(v -> {
                for (int c = 0; c < getChildCount(); c++) {
                    getChildAt(c).setSelected(c == position);
                }
                listener.onItemClick(v, position, bean);
            });
            addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, rowHeight * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7, rowHeight = (b - t) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = i % 7 * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int y = i / 7 * rowHeight + (rowHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }
}
