/*
 * Tests for the car check screen, opened from the car tab's repro_but, and for PhysicalProgressBar
 * on its own. Both advance Robolectric's main looper with idleFor so that timed steps and bar
 * animations run without real waiting. row() builds a row view straight from a list's adapter, so
 * a row can be read even when the list has not laid it out.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.PhysicalProgressBar;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.syvitix.syvitix.activity.CarDetailsActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CarPhysicalActivityTest extends AppTest {

    private static String row(CarPhysicalActivity check, int list, int position) {
        ListView items = check.findViewById(list);
        // A null convertView makes the adapter inflate a fresh row; the first two children must be
        // TextViews, holding the item name and its result.
        ViewGroup row = (ViewGroup) items.getAdapter().getView(position, null, items);
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }

    @Test
    public void theCheckListsTheItemsByGroupAndTakesTheFailedOnesOffTheScore() throws Exception {
        logIn("13900000000", "abc123");
        startMain().findViewById(R.id.repro_but).performClick();
        CarPhysicalActivity check = startNext();
        View done = check.findViewById(R.id.ok_read);
        waitFor(() -> ((ListView) check.findViewById(R.id.physical_first_listview)).getAdapter().getCount() > 0);
        // While the check is still running, the done button stays hidden.
        assertEquals(View.GONE, done.getVisibility());
        // Ten seconds of looper time is enough for every group of the check to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, done.getVisibility());
        assertNull("the second group's header stops spinning", check.findViewById(R.id.physical_second_imageview_head).getAnimation());
        assertEquals(3, ((ListView) check.findViewById(R.id.physical_first_listview)).getAdapter().getCount());
        assertEquals(3, ((ListView) check.findViewById(R.id.physical_second_listview)).getAdapter().getCount());
        assertEquals(3, ((ListView) check.findViewById(R.id.physical_third_listview)).getAdapter().getCount());
        assertEquals("电池电量 正常", row(check, R.id.physical_first_listview, 0));
        assertEquals("电机 正常", row(check, R.id.physical_second_listview, 0));
        assertEquals("GPS定位 GPS定位信号弱", row(check, R.id.physical_third_listview, 1));
        // curValues has no getter used here, so it is read by reflection; the battery bar settles
        // near 90, below full, once the failed items are counted.
        assertEquals(90f, (float) ReflectionHelpers.getField(check.findViewById(R.id.phybar_battery), "curValues"), 0.5f);
        done.performClick();
        waitFor(check::isFinishing);
    }

    @Test
    public void aBarBuiltInCodeShowsTheFirstValueItIsGiven() {
        PhysicalProgressBar bar = new PhysicalProgressBar(app());
        bar.setCurrentValues(30);
        // Two seconds of looper time let the bar's animation reach the value it was given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(30f, (float) ReflectionHelpers.getField(bar, "curValues"), 0.5f);
    }
}
