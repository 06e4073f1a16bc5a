/*
 * Supplies everything the swipeable chart draws: how many chart pages there are and their names,
 * plus each page's bars, scale labels, bar labels, heights and custom bar drawing.
 */
package com.syvitix.syvitix.widget.swipebarchart;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ChartDataSource {
    int getChartCount();
    String getChartName(int pageIndex);

    int getBarCount(int pageIndex);
    String getScaleText(int pageIndex, int scaleIndex);
    String getBarText(int pageIndex, int barIndex);
    int getBarHeight(int pageIndex, int barIndex);

    void onDrawBar(int pageIndex, int barIndex, Canvas canvas, RectF rect);
}
