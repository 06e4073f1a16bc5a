/*
 * Opens the history screen from the car tab through helpers shared with
 * HistoryTrajectoryActivityTest and taps the first trip. It checks that TrackActivity shows the
 * same six summary fields as the tapped row. It then waits for the single polyline on the AMap and
 * advances simulated time until the car marker sits at the line's last point.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static com.syvitix.syvitix.activity.HistoryTrajectoryActivityTest.openFromCarTab;
import static com.syvitix.syvitix.activity.HistoryTrajectoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrackActivityTest extends AppTest {

    @Test
    public void aTappedTripShowsItsTrackWithTheCarMovingAlongIt() throws Exception {
        logIn("13800000000", "abc123");
        HistoryTrajectoryActivity history = openFromCarTab(R.id.history_trajectory);
        ListView list = history.findViewById(R.id.list);
        // The trip_end text fills in after the two rows appear, so the test waits for both before
        // reading the row.
        waitFor(() -> list.getChildCount() == 2 && text((ViewGroup) list.getChildAt(0), R.id.trip_end).length() > 0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Clicks position 0 with id 0, as a user tapping the first trip would.
        list.performItemClick(row, 0, 0);
        TrackActivity track = startNext();
        // android.R.id.content holds the whole activity layout, so the summary fields are found
        // wherever they sit on the screen.
        ViewGroup summary = track.findViewById(android.R.id.content);
        for (int id : new int[]{R.id.trip_time, R.id.trip_start, R.id.trip_end, R.id.km_number, R.id.time_number, R.id.time_km__number}) {
            assertEquals(text(row, id), text(summary, id));
        }

        AMap map = ((MapView) track.findViewById(R.id.map)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        List<LatLng> line = map.getPolylines().get(0).getOptions().getPoints();
        // The line has seven points, so index 6 below is its end.
        assertEquals(7, line.size());
        // The car slides from the start to the end of the line in 40 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        Marker car = map.getMapScreenMarkers().get(0);
        // The marker must match the end point to within 1e-9 degrees.
        assertEquals(line.get(6).latitude, car.getPosition().latitude, 1e-9);
        assertEquals(line.get(6).longitude, car.getPosition().longitude, 1e-9);
    }
}
