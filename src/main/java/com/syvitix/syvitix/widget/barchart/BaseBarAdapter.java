package com.syvitix.syvitix.widget.barchart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Data of a BarChartView: the bars, their texts, and how each bar is painted. The chart observes
 * it and redraws on a notify.
 */
public abstract class BaseBarAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Relative height; the chart scales every bar against the highest.
     */
    public abstract int getHeight(int position);

    /**
     * Text under the bar on the x axis; empty for none.
     */
    public abstract String getScaleText(int position);

    /**
     * Text above the bar; empty for none.
     */
    public abstract String getBarText(int position);

    /**
     * Paints bar position into rect.
     */
    public abstract void drawBar(int position, Canvas canvas, RectF rect);

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * Redraws the chart; call it on the UI thread.
     */
    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    /**
     * Redraws the chart; may be called from any thread.
     */
    public void notifyDataSetInvalidated() {
        mObservable.notifyInvalidated();
    }
}
