/*
 * Unit-tests the VehiclePlay singleton over Robolectric's Bluetooth shadows. Before each test, a
 * car with key "k1" is saved and the singleton connects to a fixed address. The newest GATT then
 * gets a service with write and notify characteristics and is reported connected. The tests check
 * the bytes written for each lock command, that a notified lock report posts a sticky
 * LockStateBean, and that closeBle ends the link. @After closes the link and clears sticky events,
 * so the singleton and the bus start each test clean.
 */
package com.syvitix.syvitix.ble.receiver;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.syvitix.syvitix.pojo.CarIndexBean;
import com.syvitix.syvitix.pojo.LockStateBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehiclePlayTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * The same instance serves every test, which is why tearDown must close its link.
     */
    private final VehiclePlay play = VehiclePlay.getInstance();
    private BluetoothGatt gatt;
    /**
     * Kept as a field so that a test can set the car's report on it and deliver it through the
     * callback.
     */
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            VehiclePlay.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);

    /**
     * Connects to a car that offers the serial service, as far as the link being ready.
     */
    @Before
    public void connect() {
        // The connect is made only after BLUETOOTH_CONNECT is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        CarIndexBean.DeviceVoBean car = new CarIndexBean.DeviceVoBean();
        car.setBluetoothKey("k1");
        play.saveCar(car);
        play.connectedCar(ADDRESS);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT on the device is the one this connect created; earlier tests may have left
        // others.
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(VehiclePlay.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(VehiclePlay.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // The service is added before the connected callback, so it is there when the link looks
        // for it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    @After
    public void tearDown() {
        play.closeBle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void openLockWritesTheOpenCommandWithTheKey() {
        play.sendNewBleOpenLockAgreement();

        // The command is 0xA5, 1, 1 followed by the key's bytes 'k' and '1'. The close command
        // below differs only in its third byte, 0.
        assertArrayEquals(new byte[]{(byte) 0xA5, 1, 1, 'k', '1'}, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void closeLockWritesTheCloseCommand() {
        play.sendNewBleCloseLockAgreement();

        assertArrayEquals(new byte[]{(byte) 0xA5, 1, 0, 'k', '1'}, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void lockReportFromTheCarPostsALockStateEvent() {
        notify.setValue(new byte[]{(byte) 0xA5, 2, 1});
        // Calling the callback by hand stands in for the car notifying its report.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);

        // The event is sticky, so it can be read here without a subscriber.
        assertTrue(EventBus.getDefault().getStickyEvent(LockStateBean.class).lockState);
    }

    @Test
    public void closeEndsTheLink() {
        // Still true from @Before's connect, so the falses after closeBle come from that call.
        assertTrue(play.isConnected());

        play.closeBle();

        assertFalse(play.isConnected());
        assertTrue(shadowOf(gatt).isClosed());
    }
}
