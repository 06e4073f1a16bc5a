package com.syvitix.syvitix.fragment;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.igexin.sdk.PushManager;
import com.amap.api.maps.model.Marker;
import com.syvitix.syvitix.AppTest;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.CarLocationActivity;
import com.syvitix.syvitix.activity.LoginActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.ble.receiver.VehiclePlay;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import q.rorbin.badgeview.Badge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarFragmentTest extends AppTest {

    private ActivityController<MainActivity> main;
    private View car;

    @After
    public void closeApp() {
        main.pause().stop().destroy();
        VehiclePlay.getInstance().closeBle();
    }

    /**
     * Opens the app on the car tab with the given user signed in (or none) and waits for the car.
     */
    private void open(String phone) throws IOException {
        if (phone != null) {
            logIn(phone, "abc123");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        car = main.get().getSupportFragmentManager().findFragmentByTag("fg1").getView();
        waitFor(() -> text(R.id.car_name).length() > 0);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the start's permission requests
        }
    }

    private String text(int id) {
        return ((TextView) car.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        car.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again on the next loop
    }

    /**
     * Calls the server as the signed-in user, as another of their devices would.
     */
    private String api(String pathAndQuery) throws IOException {
        String session = SpUtils.getSpUtils(app()).getSPValue("sessionId", "");
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port()
                + "/housekeeper/api/" + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + "sessionId=" + session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void theCarTabShowsTheCarsLiveStatusAndPullingRefreshesIt() throws Exception {
        open("13800000000");
        assertEquals("小白", text(R.id.car_name));
        assertEquals("iDou", text(R.id.car_code));
        assertEquals("等待中", text(R.id.title_text));
        assertEquals("车辆信号: 4", text(R.id.signal_text));
        assertEquals("78", text(R.id.dl_num));
        assertEquals("46.8", text(R.id.km_num));
        assertTrue(text(R.id.time_last).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("广东省深圳市福田区华强北路1019号", text(R.id.address_text));
        waitFor(() -> ((ImageView) car.findViewById(R.id.car_img)).getDrawable() != null);

        api("lockSwitch?lockState=1");
        pull();
        assertEquals("行驶中", text(R.id.title_text));
    }

    @Test
    public void aFailedAddressLookupLeavesTheCarsStatusShowing() throws Exception {
        loseNetwork();
        open("13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("等待中", text(R.id.title_text));
        assertEquals("", text(R.id.address_text));
    }

    @Test
    public void aFailedRefreshShowsTheServersMessageAndStopsTheSpinner() throws Exception {
        open("13800000000");
        SpUtils.getSpUtils(app()).putSPValue("sessionId", "expired");
        pull();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pulls the car tab down, and waits until its spinner stops.
     */
    private void pull() {
        SwipeRefreshLayout refresh = car.findViewById(R.id.refreshLayout);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void theGarageSwitchesTheCurrentCar() throws Exception {
        open("13900000000");
        assertEquals("通勤车", text(R.id.car_name));
        DrawerLayout drawer = car.findViewById(R.id.drawer_layout);
        tap(R.id.cart_ku_text);
        frames();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ListView list = car.findViewById(R.id.lv_view);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("iDou", ((TextView) row.findViewById(R.id.car_name)).getText().toString());

        list.performItemClick(row, 1, 1);
        waitFor(() -> text(R.id.car_name).equals("iDou"));
        frames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.select_car_bo).getVisibility());
    }

    @Test
    public void theLockButtonUnlocksAndLocksOverTheNetwork() throws Exception {
        open("13800000000");
        assertEquals("开锁", text(R.id.lock_start));
        car.findViewById(R.id.open_close_lock_but).performClick();
        assertEquals(View.VISIBLE, car.findViewById(R.id.open_load).getVisibility());
        // A device draws the spinner's first frame long before the server answers.
        car.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        waitFor(() -> text(R.id.title_text).equals("行驶中"));
        assertEquals("关锁", text(R.id.lock_start));
        assertEquals(View.VISIBLE, car.findViewById(R.id.lock_start).getVisibility());
        assertTrue(api("index").contains("\"lockState\":1"));

        tap(R.id.open_close_lock_but);
        waitFor(() -> text(R.id.title_text).equals("等待中"));
        assertEquals("开锁", text(R.id.lock_start));
        assertTrue(api("index").contains("\"lockState\":0"));
    }

    @Test
    public void anOfflineCarRefusesItsActionsWithAToast() throws Exception {
        logIn("13800000000", "abc123");
        api("addVehicleBinding?frameNo=SYX2019B000000004");
        open(null);
        assertEquals("离线", text(R.id.title_text));
        for (int id : new int[]{R.id.open_close_lock_but, R.id.find_car, R.id.car_location_but}) {
            ShadowToast.reset();
            tap(id);
            assertEquals("车辆不在线", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(api("index").contains("\"lockState\":0"));
    }

    @Test
    public void withBluetoothConnectedTheLockCommandGoesToTheCarAndItsReportToTheScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        open("13800000000");
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:FD:19:3A:51:01")).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(VehiclePlay.getInstance().isConnected());

        tap(R.id.open_close_lock_but);
        assertEquals(View.GONE, car.findViewById(R.id.open_load).getVisibility());
        assertArrayEquals(("\u00a5\u0001\u00016A3F9C0D2B7E4158").getBytes(StandardCharsets.ISO_8859_1), shadowOf(gatt).getLatestWrittenBytes());
        waitFor(() -> {
            try {
                return api("index").contains("\"lockState\":1");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("等待中", text(R.id.title_text));
        notify.setValue(new byte[]{(byte) 0xA5, 2, 1});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        waitFor(() -> text(R.id.title_text).equals("行驶中"));
        assertEquals("关锁", text(R.id.lock_start));
    }

    @Test
    public void findCarSendsTheCommand() throws Exception {
        open("13800000000");
        car.findViewById(R.id.find_car).performClick();
        assertEquals(View.VISIBLE, car.findViewById(R.id.find_load).getVisibility());
        waitFor(() -> "寻车指令已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, car.findViewById(R.id.find_car_tx).getVisibility());
    }

    @Test
    public void theLocationScreenShowsTheCarOnTheMapWithItsAddress() throws Exception {
        open("13800000000");
        tap(R.id.car_location_but);
        CarLocationActivity location = startNext();
        assertEquals("广东省深圳市福田区华强北路1019号", ((TextView) location.findViewById(R.id.address_text)).getText().toString());
        List<Marker> markers = ((MapView) location.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(22.5376, markers.get(0).getPosition().latitude, 0.001);
        assertEquals(114.0594, markers.get(0).getPosition().longitude, 0.001);
    }

    @Test
    public void theBannerShowsWhileThePhoneHasNoNetwork() throws Exception {
        open("13800000000");
        View banner = car.findViewById(R.id.not_work);
        assertEquals(View.GONE, banner.getVisibility());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aBindingRequestPushedToTheOwnerOpensTheRequestDialogAndAddsToTheUnreadBadge() throws Exception {
        logIn("13800000000", "abc123");
        api("applyBind?frameNo=SYX2019A000000002");
        open("13900000000");
        int unread = badge();
        PushManager.getInstance().deliver(server.lastPush("13900000000"));
        assertEquals(unread + 1, badge());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("绑车申请", ((TextView) ask.findViewById(android.R.id.title)).getText().toString());
        assertEquals("同意", ((TextView) ask.findViewById(android.R.id.button1)).getText().toString());
    }

    @Test
    public void withoutASessionTheCarActionsLeadToLogin() throws Exception {
        open(null);
        assertEquals("体验模式无定位", text(R.id.address_text));
        assertEquals("绑定车辆", text(R.id.lock_start));
        for (int id : new int[]{R.id.open_close_lock_but, R.id.find_car, R.id.car_location_but, R.id.message_img}) {
            tap(id);
            assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Draws the screen for about 0.6 s, as the display would, so that sliding views reach their place.
     */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            car.getRootView().draw(canvas);
        }
    }

    /**
     * The number the badge draws on the message icon.
     */
    private int badge() {
        Object overlay = ReflectionHelpers.callInstanceMethod(car.findViewById(R.id.message_img).getOverlay(), "getOverlayView");
        List<Drawable> drawables = ReflectionHelpers.getField(overlay, "mDrawables");
        return ((Badge) drawables.get(0)).getBadgeNumber();
    }
}
