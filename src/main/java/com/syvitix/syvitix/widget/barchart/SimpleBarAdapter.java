/*
 * Adapter that serves a list of BarData to the bar chart and paints each bar as a rectangle in a
 * single colour.
 */
package com.syvitix.syvitix.widget.barchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class SimpleBarAdapter extends BaseBarAdapter {

    /**
     * The list is kept by reference, so changes to it or to its BarData are read on the chart's
     * next draw; getCount needs it non-null.
     */
    private List<BarData> mBarData = null;
    private int mColor;

    /**
     * 构造柱状图数据管理器
     * @param barData 柱状图数据
     * @param color 填充颜色
     */
    public SimpleBarAdapter(List<BarData> barData, int color) {
        super();
        mBarData = barData;
        mColor = color;
    }

    @Override
    public int getCount() {
        return mBarData.size();
    }

    @Override
    public int getHeight(int position) {
        return mBarData.get(position).getHeight();
    }

    @Override
    public String getScaleText(int position) {
        return mBarData.get(position).getScaleText();
    }

    @Override
    public String getBarText(int position) {
        return mBarData.get(position).getBarText();
    }

    @Override
    public void drawBar(int position, Canvas canvas, RectF rect) {
        // A new paint is made on each call; its default style is fill, so the whole rectangle is
        // painted.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The color is an ARGB value, not a color resource id.
        paint.setColor(mColor);
        canvas.drawRect(rect, paint);
    }

    /**
     * 柱状图数据
     */
    public static class BarData {

        /**
         * The chart scales this against the largest height in the list; 0 gives a zero-height bar.
         */
        private int height;
        /**
         * A null or empty text makes the chart skip that label.
         */
        private String scaleText;
        private String barText;

        public BarData(int height, String scaleText, String barText) {
            this.height = height;
            this.scaleText = scaleText;
            this.barText = barText;
        }

        public String getScaleText() {
            return scaleText;
        }

        public void setScaleText(String scaleText) {
            this.scaleText = scaleText;
        }

        public String getBarText() {
            return barText;
        }

        public void setBarText(String barText) {
            this.barText = barText;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
