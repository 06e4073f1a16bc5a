/*
 * Tests for the trip history screen and for what the car tab does without a session.
 * openFromCarTab starts MainActivity with the stored session, waits for the car's name, drops the
 * intents queued during start, then taps a button and starts the screen it opens;
 * CyclingStatisticsActivityTest reuses it. tapDay moves the calendar to a day's month and taps
 * that day, and keeps shownMonth in step so the next call can work out how far to move. The first
 * test depends on the test server's trips for today and yesterday.
 */
package com.syvitix.syvitix.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTrajectoryActivityTest extends AppTest {

    /** Opens the car tab with the stored session, waits for the car, and taps the button. */
    static <T extends Activity> T openFromCarTab(int button) throws Exception {
        // The caller chooses T, and the screen the button opens must be of that type.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.car_name);
        waitFor(() -> "小白".contentEquals(name.getText()));
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        main.findViewById(button).performClick();
        return startNext();
    }

    static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Swipes the calendar to the day's month and taps the day in its grid (six weeks from the Sunday on or before the 1st). */
    private void tapDay(CalendarDateView calendar, LocalDate day) {
        LocalDate first = day.withDayOfMonth(1);
        // The calendar pager moves by the number of months between the month shown and the target
        // month, without animation; for yesterday on the 1st of a month this is -1.
        calendar.setCurrentItem(calendar.getCurrentItem() + (int) ChronoUnit.MONTHS.between(shownMonth, first), false);
        // shownMonth must follow every move, or the next call would count months from the wrong
        // place.
        shownMonth = first;
        waitFor(() -> true);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            // The page whose left edge equals the scroll position is the one on screen.
            if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) {
                ((ViewGroup) calendar.getChildAt(i)).getChildAt(first.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1).performClick();
            }
        }
    }

    /**
     * JUnit makes a new instance for each test, so every test starts with the current month shown.
     */
    private LocalDate shownMonth = LocalDate.now().withDayOfMonth(1);

    @Test
    public void showsTodaysTripsThenATappedDaysAndAnEmptyDay() throws Exception {
        logIn("13800000000", "abc123");
        HistoryTrajectoryActivity history = openFromCarTab(R.id.history_trajectory);
        ListView list = history.findViewById(R.id.list);
        // Rows arrive before their addresses, so the wait also needs the end address of the second
        // row.
        waitFor(() -> list.getChildCount() == 2 && text((ViewGroup) list.getChildAt(1), R.id.trip_end).length() > 0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertTrue(text(row, R.id.trip_time).startsWith(LocalDate.now().toString()));
        assertEquals("广东省深圳市福田区泰然四路35号", text(row, R.id.trip_start));
        assertEquals("广东省深圳市福田区华强北路1019号", text(row, R.id.trip_end));
        assertEquals("2.59", text(row, R.id.km_number));
        // The time is shown in minutes with a trailing apostrophe.
        assertEquals("10.0'", text(row, R.id.time_number));
        // The speed is distance over time in km/h: 2.59 km in 10 minutes gives 2.59 / (10 / 60) =
        // 15.54, shown as 15.5.
        assertEquals("15.5", text(row, R.id.time_km__number));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        tapDay(history.findViewById(R.id.calendarDateView), yesterday);
        TextView title = history.findViewById(R.id.title);
        // The title shows year, month and day with no zero padding, as in 2024.3.5.
        assertEquals(yesterday.getYear() + "." + yesterday.getMonthValue() + "." + yesterday.getDayOfMonth(), title.getText().toString());
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(text((ViewGroup) list.getChildAt(0), R.id.trip_time).startsWith(yesterday.toString()));
        assertEquals("9.0'", text((ViewGroup) list.getChildAt(0), R.id.time_number));

        tapDay(history.findViewById(R.id.calendarDateView), yesterday.minusDays(1));
        // The day before yesterday has no trips, so the list empties.
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void aFailedAddressLookupLeavesTheTripsWithoutAddresses() throws Exception {
        logIn("13800000000", "abc123");
        loseNetwork();
        HistoryTrajectoryActivity history = openFromCarTab(R.id.history_trajectory);
        ListView list = history.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        // The idle runs anything still queued from the failed lookup before the empty address is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text((ViewGroup) list.getChildAt(0), R.id.trip_start));
        // Distance is still shown, so only the addresses depend on the lookup.
        assertEquals("2.59", text((ViewGroup) list.getChildAt(0), R.id.km_number));
    }

    @Test
    public void withoutASessionTripsStatisticsAndMessagesAskForLogin() throws Exception {
        // No logIn here, so the app starts with no session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        for (int button : new int[]{R.id.history_trajectory, R.id.cycling_statistics, R.id.message_img}) {
            main.findViewById(button).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
            // ButterKnife takes the next click only after the looper has run.
            waitFor(() -> true);
        }
    }
}
