/*
 * Robolectric tests of the service tab of MainActivity. showServiceTab gives the shadow
 * LocationManager a GPS fix before the activity is built, so the map has a fix to report, and then
 * taps the serve button. With a logged-in account, the tab shows nearby shops both as map markers
 * and as cards in a ViewPager inside the banner view. openServiceTab waits for that pager's
 * adapter, which the failed-search test shows stays null when no shops come back. The static
 * helpers are public so other tests can reach the same views. The tests cover the camera following
 * the swiped card, the navigation dialog for the two map apps, the empty tab after a failed
 * search, and the GCJ-02/BD-09 conversions in ServiceFragment.
 */
package com.syvitix.syvitix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceFragmentTest extends AppTest {

    /** Puts the host 1 km east of the Dongmen shop in Shenzhen and opens the service tab. */
    private static MainActivity showServiceTab() {
        // The fix must be set before setup, because the AMap stub reads the last known location as
        // soon as my-location is enabled.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54883);
        fix.setLongitude(114.13147);
        // The time matters because the AMap stub keeps the newest last known location across
        // providers, judged by getTime.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_serve).performClick();
        return main;
    }

    /** Opens the service tab as showServiceTab does and waits for its cards. */
    public static MainActivity openServiceTab() {
        MainActivity main = showServiceTab();
        waitFor(() -> pager(main).getAdapter() != null);
        // Drops intents queued during startup, so a later getNextStartedActivity sees only what
        // the test itself triggers.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    public static ViewPager pager(MainActivity main) {
        // The banner view holds the pager as its first child, and this cast fails if that layout
        // changes.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    public static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.map)).getMap();
    }

    /** The text of a view on the card at that position. */
    public static String card(ViewPager pager, int position, int id) {
        // ViewPager keeps only a few pages as children, and not in position order, so the page is
        // found by its left edge: page n sits at n times the pager width. With a width of 1080,
        // for example, position 2 is the child whose left edge is 2160. It throws if that page is
        // not attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * pager.getWidth()) {
                return ((TextView) page.findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no card at " + position);
    }

    @Test
    public void afterAFixTheNearbyShopsShowOnTheMapAndAsCards() throws Exception {
        logIn("13800000000", "abc123");
        MainActivity main = openServiceTab();
        ViewPager pager = pager(main);
        // Ten shops come back from the search, and each one gets both a card and a marker.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(10, map(main).getMapScreenMarkers().size());
        // The camera centres on the first shop (longitude 114.12147), not on the fix at 114.13147.
        LatLng target = map(main).getCameraPosition().target;
        assertEquals(22.54883, target.latitude, 1e-9);
        assertEquals(114.12147, target.longitude, 1e-9);
        assertEquals("城骑电动车专卖店(东门店)", card(pager, 0, R.id.merchant_name));
        assertEquals("罗湖区东门中路2044号", card(pager, 0, R.id.merchant_address));
        assertEquals("0755-82255901", card(pager, 0, R.id.merchant_tel));
        // The 0.01° of longitude between the fix and the shop at latitude 22.55 works out to 0.01
        // × 111.32 km × cos 22.55° ≈ 1.03 km.
        assertEquals("1.03km", card(pager, 0, R.id.merchant_distance));
        assertEquals("4.79km", card(pager, 1, R.id.merchant_distance));
    }

    @Test
    public void swipingTheBannerMovesTheMapToThatShop() throws Exception {
        logIn("13800000000", "abc123");
        MainActivity main = openServiceTab();
        pager(main).setCurrentItem(2);
        // Idling runs the page-change handling, which moves the camera to the third shop's point.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电动车充电站(布吉街道)", card(pager(main), 2, R.id.merchant_name));
        LatLng target = map(main).getCameraPosition().target;
        assertEquals(22.60461, target.latitude, 1e-9);
        assertEquals(114.11752, target.longitude, 1e-9);
    }

    @Test
    public void aCardOffersBaiduOrGaodeNavigationOrAsksToInstallIt() throws Exception {
        logIn("13800000000", "abc123");
        MainActivity main = openServiceTab();
        // can_photo_but in the card's dialog picks Gaode. With that package missing, the tab only
        // shows the install prompt toast and starts nothing.
        choose(main, R.id.can_photo_but);
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Registers the package with the shadow PackageManager, where the tab's installed check
        // finds it.
        install("com.autonavi.minimap");
        choose(main, R.id.can_photo_but);
        Intent gaode = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The Gaode URI carries the shop's coordinates unchanged, with its address as keywords.
        assertEquals("androidamap://navi?sourceApplication=amap&lat=22.54883&lon=114.12147&keywords=罗湖区东门中路2044号&dev=0&style=2",
                gaode.getDataString());

        install("com.baidu.BaiduMap");
        choose(main, R.id.photo_ben_but);
        // Baidu takes BD-09 by default: the shop's GCJ-02 point shifted north-east by about 700 m.
        Uri baidu = shadowOf(app()).getNextStartedActivity().getData();
        assertEquals("map", baidu.getHost());
        // Splitting on ':', ',' and '|' leaves a leading token at index 0, with latitude at index
        // 1 and longitude at index 2.
        String[] latLng = baidu.getQueryParameter("destination").split("[:,|]");
        assertEquals(22.55517, Double.parseDouble(latLng[1]), 1e-5);
        assertEquals(114.12789, Double.parseDouble(latLng[2]), 1e-5);
    }

    @Test
    public void aFailedShopSearchLeavesTheTabWithoutCards() {
        loseNetwork();
        MainActivity main = showServiceTab();
        // Runs the last-known fix that the AMap stub posts to the main looper, along with the
        // failed search's handling.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map(main).getMyLocation());
        assertNull(pager(main).getAdapter());
        assertTrue(map(main).getMapScreenMarkers().isEmpty());
    }

    @Test
    public void gcjAndBaiduPointsConvertWithinAMetreBothWays() {
        // A published pair: the coordtransform libraries' test point in Beijing, GCJ-02 and BD-09.
        LatLng gcj = new LatLng(39.915, 116.404), bd = new LatLng(39.92133699351021, 116.41036949371029);
        // Each direction must land within one metre of the other point of the pair.
        assertTrue(AMapUtils.calculateLineDistance(ServiceFragment.GCJ2BD(gcj), bd) < 1);
        assertTrue(AMapUtils.calculateLineDistance(ServiceFragment.BD2GCJ(bd), gcj) < 1);
    }

    private static void choose(MainActivity main, int mapApp) {
        ViewPager pager = pager(main);
        // Taps the first child, which opens the card's dialog of map apps, and then taps the
        // chosen app's button in it.
        pager.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(mapApp).performClick();
    }

    private static void install(String packageName) {
        // A PackageInfo holding only the package name is enough for the shadow PackageManager to
        // report the app as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(app);
    }
}
