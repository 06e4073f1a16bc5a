/*
 * Drives a TravelChart with synthetic touches under Robolectric and checks which bar it settles
 * on. setUp lays the chart out, registers a listener that appends each scroll-end index to ends
 * and keeps the latest offset rate, then loads ten bars. drag ends by running the main looper for
 * three seconds, so snap and fling animations finish before the assertions read the recorded
 * values.
 */
package com.dravonex.flamebarchart;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chart is 700 px wide, so each bar takes 100 px.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelChartTest {

    private TravelChart chart;
    private final List<Integer> ends = new ArrayList<>();
    /**
     * Starts at -1, so asserting 0 passes only after the listener has reported a settled offset.
     */
    private float lastOffsetRate = -1;

    @Before
    public void setUp() {
        chart = new TravelChart(Robolectric.buildActivity(Activity.class).setup().get());
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        chart.addOnXAxisChangeListeners(new TravelChart.OnXAxisChangeListener() {
            @Override
            public void onCurrentXAxisChanged(int currentXAxisIndex) {
            }

            @Override
            public void onCurrentXAxisOffsetChanged(int currentXAxisIndex, float offsetRate) {
                lastOffsetRate = offsetRate;
            }

            @Override
            public void onCurrentXAxisOffsetChanged(int currentScrollIndex, float offsetRate, float curScale) {
            }

            @Override
            public void oScrollEnd(int currentIndex) {
                ends.add(currentIndex);
            }
        });
        chart.setData(data(10));
    }

    private static TravelChart.DefaultData data(int size) {
        TravelChart.DefaultData data = new TravelChart.DefaultData();
        for (int i = 0; i < size; i++) {
            // Copied per iteration so the anonymous IItem can capture it; bar i reports i as its y
            // value.
            float y = i;
            data.getList().add(new TravelChart.IItem() {
                public CharSequence getXLabel() {
                    return "x";
                }

                public CharSequence getXHint() {
                    return "";
                }

                public Float getYAxis() {
                    return y;
                }
            });
        }
        return data;
    }

    /**
     * Moves a finger from fromX to toX in the given time; holdMillis keeps it still before lifting.
     * Then lets any animation finish.
     */
    private void drag(float fromX, float toX, long millis, long holdMillis) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // For a 1000 ms drag from 300 to 440 px, each move comes 100 ms and 14 px after the
            // one before.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, 200, 0));
        }
        // A long hold before the up event leaves no speed for a fling.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + millis + holdMillis, MotionEvent.ACTION_UP, toX, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void newDataCentresAndReportsTheLastBar() {
        // Setting ten bars, indices 0 to 9, reports a single scroll end, at 9.
        assertEquals(Collections.singletonList(9), ends);
    }

    @Test
    public void slowDragSnapsToTheNearestBar() {
        // 140 px to the right is 1.4 bars. Ending on 8, one before 9, shows the snap drops the
        // extra 0.4.
        drag(300, 440, 1000, 500);

        assertEquals(8, (int) ends.get(ends.size() - 1));
        assertEquals(0f, lastOffsetRate, 0f);
    }

    @Test
    public void flingCarriesPastWhereTheFingerLifted() {
        // 300 px alone would move three bars, from 9 to 6. Ending below 6 means the fling carried
        // on after the finger lifted.
        drag(100, 400, 50, 0);

        int end = ends.get(ends.size() - 1);
        assertTrue("ended on " + end, end >= 0 && end < 6);
        assertEquals(0f, lastOffsetRate, 0f);
    }

    @Test
    public void emptyDataReportsNothingAndIgnoresTouches() {
        // setUp already recorded 9, so the list is cleared first.
        ends.clear();
        chart.setData(data(0));

        drag(300, 440, 1000, 500);

        assertTrue(ends.isEmpty());
        // With no bars, a down event is not consumed.
        assertFalse(chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
