/*
 * Tests for the cycling statistics screen, opened from the car tab, and for the two chart widgets
 * it uses. The day, week and month views are each checked twice: first the bar the chart lands on
 * when it opens, then the oldest bar, reached by dragging with dragToTheFirstBar. The label in
 * time_day tells which bar the chart stopped on. The second test builds BarChartView and
 * SwipeBarChart directly with a minimal data source.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.barchart.BarChartView;
import com.syvitix.syvitix.widget.swipebarchart.ChartDataSource;
import com.syvitix.syvitix.widget.swipebarchart.SwipeBarChart;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.syvitix.syvitix.activity.HistoryTrajectoryActivityTest.openFromCarTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CyclingStatisticsActivityTest extends AppTest {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Drags the chart slowly from its left edge to its right edge, twice, and lets it settle. */
    private static void dragToTheFirstBar(View chart) {
        // The drag is done twice so that a single drag falling short of the oldest bar still ends
        // on it.
        for (int n = 0; n < 2; n++) {
            long t = SystemClock.uptimeMillis();
            // Each drag starts 1 px inside the left edge at y 10; a chart that has not been laid
            // out has width 0 and would not move.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
            for (int i = 1; i <= 10; i++) {
                // The ten moves, 100 ms apart, step evenly across the width; with width 1002, step
                // 5 is at 1 + 1000 * 5 / 10 = 501.
                chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 1 + (chart.getWidth() - 2) * i / 10f, 10, 0));
            }
            // The finger lifts 1.5 s after the start, so the slow drag gives the chart little
            // speed to carry on with.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, chart.getWidth() - 1, 10, 0));
            // Three seconds of looper time let the chart finish scrolling and snap to a bar before
            // the label is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    @Test
    public void eachPeriodShowsItsBarsAndTheBarTheChartStopsOn() throws Exception {
        logIn("13800000000", "abc123");
        CyclingStatisticsActivity stats = openFromCarTab(R.id.cycling_statistics);
        View screen = stats.findViewById(android.R.id.content);
        LocalDate today = LocalDate.now();
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
        // Days: the chart opens on today's bar (both of today's trips), and starts six days back.
        waitFor(() -> today.format(md).equals(text(screen, R.id.time_day)));
        // Today's two trips are 2.59 km each, the value the trips list shows per trip, so the
        // distance is 2.59 + 2.59 = 5.18.
        assertEquals("5.18", text(screen, R.id.km_num));
        assertEquals("14.8", text(screen, R.id.dl_num));
        assertEquals("21.0", text(screen, R.id.km_time));
        // The chart writes the days under the bars and no bar's height over today's.
        List<String> drawn = new ArrayList<>();
        // The anonymous Canvas overrides only drawText, collecting every string the chart draws
        // instead of painting it.
        stats.findViewById(R.id.chart_travel).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.contains(today.format(md)));
        // Each drawn text must match two digits, a dash and two digits, which leaves no room for
        // any other label.
        for (String text : drawn) assertTrue(text, text.matches("\\d\\d-\\d\\d"));
        dragToTheFirstBar(stats.findViewById(R.id.chart_travel));
        assertEquals(today.minusDays(6).format(md), text(screen, R.id.time_day));
        // Six days back has no trips, so the distance is 0.0.
        assertEquals("0.0", text(screen, R.id.km_num));

        // Weeks from Monday, six of them; months, six of them.
        stats.findViewById(R.id.two).performClick();
        // with(DayOfWeek.MONDAY) gives the Monday of the current ISO week; on a Sunday that is six
        // days earlier.
        waitFor(() -> today.with(DayOfWeek.MONDAY).format(md).equals(text(screen, R.id.time_day)));
        dragToTheFirstBar(stats.findViewById(R.id.chart_travel));
        // minusWeeks(5) puts the oldest bar five weeks before the current one, six bars in all.
        assertEquals(today.with(DayOfWeek.MONDAY).minusWeeks(5).format(md), text(screen, R.id.time_day));
        stats.findViewById(R.id.three).performClick();
        // Month bars use the yyyy-MM pattern instead of MM-dd.
        waitFor(() -> today.format(DateTimeFormatter.ofPattern("yyyy-MM")).equals(text(screen, R.id.time_day)));
        dragToTheFirstBar(stats.findViewById(R.id.chart_travel));
        assertEquals(today.withDayOfMonth(1).minusMonths(5).format(DateTimeFormatter.ofPattern("yyyy-MM")), text(screen, R.id.time_day));
    }

    @Test
    public void aBarChartDrawsBeforeItsDataAndASwipeChartShowsNewData() {
        // Drawing a BarChartView that has never been given data must not throw.
        new BarChartView(app(), null).draw(new Canvas());
        String[] name = {"周一"};
        // SwipeBarChart is placed in a real activity's content view so that it is attached and
        // laid out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeBarChart chart = new SwipeBarChart(host);
        host.setContentView(chart);
        // The source has one page and no bars; the page name is read from the array, so it can
        // change after the source is set.
        chart.setDataSource(new ChartDataSource() {
            public int getChartCount() { return 1; }
            public String getChartName(int page) { return name[0]; }
            public int getBarCount(int page) { return 0; }
            public String getScaleText(int page, int i) { return ""; }
            public String getBarText(int page, int i) { return ""; }
            public int getBarHeight(int page, int i) { return 0; }
            public void onDrawBar(int page, int i, Canvas canvas, RectF rect) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        name[0] = "周二";
        // updateDataSource makes the chart read the source again; the idle that follows runs
        // whatever it posted, before the name is checked.
        chart.updateDataSource();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周二", text(chart, R.id.tv_chart_name));
    }
}
