/*
 * Checks the service tab's keyword search. openServiceTabWithCar logs in, opens the tab and waits
 * until the car's city is stored, and it also sets the main field that openQuery uses. A
 * successful search finishes QueryActivity and fills the service tab's card pager and map. Past
 * keywords are kept as a JSON array in the scan_location preference, where they can be searched
 * again or cleared. With no network the search screen stays open.
 */
package com.syvitix.syvitix.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syvitix.syvitix.fragment.ServiceFragmentTest.card;
import static com.syvitix.syvitix.fragment.ServiceFragmentTest.map;
import static com.syvitix.syvitix.fragment.ServiceFragmentTest.openServiceTab;
import static com.syvitix.syvitix.fragment.ServiceFragmentTest.pager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class QueryActivityTest extends AppTest {

    /**
     * Set by openServiceTabWithCar, so each test must call it before openQuery.
     */
    private MainActivity main;

    /** The service tab after a fix, with the car's city stored by the car tab. */
    private void openServiceTabWithCar() throws Exception {
        logIn("13800000000", "abc123");
        main = openServiceTab();
        // The stored carLocation_city must be non-empty before searching, because the search is
        // expected to be limited to that city.
        waitFor(() -> !SpUtils.getSpUtils(app()).getSPValue("carLocation_city", "").isEmpty());
    }

    private QueryActivity openQuery() throws Exception {
        main.findViewById(R.id.query_but).performClick();
        return startNext();
    }

    private static void search(QueryActivity query, String keyword) {
        type(query, keyword);
        // Waiting for the query screen to finish is how a successful search shows; a failed one
        // would leave this waiting.
        waitFor(query::isFinishing);
    }

    private static void type(QueryActivity query, String keyword) {
        // The search box is found by position: the first child of the first child of
        // msearchlayout.
        EditText box = (EditText) ((ViewGroup) ((ViewGroup) query.findViewById(R.id.msearchlayout)).getChildAt(0)).getChildAt(0);
        box.setText(keyword);
        // The IME search action is sent as the keyboard's search key would send it, rather than
        // clicking a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aKeywordSearchInTheCarsCityNearTheFixComesBackToTheServiceTab() throws Exception {
        openServiceTabWithCar();
        search(openQuery(), "充电站");
        // Guangzhou's charging station is left out by the city; the one nearest the fix comes first.
        ViewPager pager = pager(main);
        // Three cards come back for this keyword.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("电动车充电站(布吉街道)", card(pager, 0, R.id.merchant_name));
        LatLng target = map(main).getCameraPosition().target;
        // The tolerance of 1e-9 means the camera must be centred on exactly these coordinates.
        assertEquals(22.60461, target.latitude, 1e-9);
        assertEquals(114.11752, target.longitude, 1e-9);
        // The keyword is stored as the only entry of a JSON array.
        assertEquals("[\"充电站\"]", SpUtils.getSpUtils(app()).getSPValue("scan_location", ""));
    }

    @Test
    public void theHistorySearchesAgainAndClearsAndAMissLeavesTheCards() throws Exception {
        // Two history entries are preloaded, so the second tag shown, at index 1, is "华强北".
        SpUtils.getSpUtils(app()).putSPValue("scan_location", "[\"充电站\",\"华强北\"]");
        openServiceTabWithCar();
        QueryActivity query = openQuery();
        ViewGroup tags = query.findViewById(R.id.gridviewolddata);
        assertEquals("华强北", ((TextView) tags.getChildAt(1)).getText());
        tags.getChildAt(1).performClick();
        waitFor(query::isFinishing);
        assertEquals(1, pager(main).getAdapter().getCount());
        assertEquals("速骑电动车维修服务点(华强北店)", card(pager(main), 0, R.id.merchant_name));

        query = openQuery();
        ((ViewGroup) ((ViewGroup) query.findViewById(R.id.msearchlayout)).getChildAt(1)).getChildAt(1).performClick();
        // The clear button is the second child of msearchlayout's second child. Clearing empties
        // the tag grid and stores an empty string rather than an empty array.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) query.findViewById(R.id.gridviewolddata)).getChildCount());
        assertEquals("", SpUtils.getSpUtils(app()).getSPValue("scan_location", ""));
        // The marker count is taken before searching for a keyword with no results, so the test
        // can show the map, the single card and the pager all stay unchanged.
        int markers = map(main).getMapScreenMarkers().size();
        search(query, "火星");
        assertEquals(markers, map(main).getMapScreenMarkers().size());
        assertEquals(1, pager(main).getAdapter().getCount());
        // A search with no results still goes into the history, which after clearing holds only
        // this keyword.
        assertEquals("[\"火星\"]", SpUtils.getSpUtils(app()).getSPValue("scan_location", ""));
    }

    @Test
    public void aSearchWithNoNetworkLeavesTheSearchOpen() throws Exception {
        openServiceTabWithCar();
        QueryActivity query = openQuery();
        // type is used instead of search because here the screen is expected not to finish, and
        // search would wait for that.
        loseNetwork();
        type(query, "充电站");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(query.isFinishing());
    }
}
