package com.syvitix.syvitix.ble.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.syvitix.syvitix.pojo.CarIndexBean;
import com.syvitix.syvitix.pojo.LockStateBean;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The current car: its state from the index answer (saveCar), and the Bluetooth LE link to it.
 * The car offers a serial service: the app writes commands to one characteristic and the car
 * notifies frames on another. Each frame is 0xA5, a type and a state byte; the lock command
 * (type 1, state 1 open, 0 close) carries the car's Bluetooth key after it. When the car reports
 * its lock state (type 2, state 1 open) a sticky LockStateBean goes to EventBus.
 */
public class VehiclePlay {

    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final byte HEAD = (byte) 0xA5, LOCK_COMMAND = 1, LOCK_STATE = 2;

    private static final VehiclePlay INSTANCE = new VehiclePlay();

    private CarIndexBean.DeviceVoBean mCar = new CarIndexBean.DeviceVoBean();
    private BluetoothGatt mGatt;
    /**
     * Set once the car's services are found, so commands can be written; null otherwise.
     */
    private volatile BluetoothGattCharacteristic mWrite;

    public static VehiclePlay getInstance() {
        return INSTANCE;
    }

    public void saveCar(CarIndexBean.DeviceVoBean car) {
        mCar = car;
    }

    public boolean isOnline() {
        return mCar.isOnline();
    }

    public int getMessageCount() {
        return mCar.getMessageCount();
    }

    public String getVehicleNickName() {
        return mCar.getVehicleNickName();
    }

    public String getVehicleName() {
        return mCar.getVehicleName();
    }

    public String getImgUrl() {
        return mCar.getImg();
    }

    /**
     * @return true when unlocked (lockState 1)
     */
    public boolean getLockState() {
        return mCar.getLockState() == 1;
    }

    public double getLatitude() {
        return parse(mCar.getLatitude());
    }

    public double getLongitude() {
        return parse(mCar.getLongitude());
    }

    /**
     * A missing coordinate reads 0.
     */
    private static double parse(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    public int getSignal() {
        return mCar.getSignal();
    }

    public String getLast_communication_time() {
        return mCar.getLast_communication_time();
    }

    public String getDumpEnergy() {
        return mCar.getDumpEnergy();
    }

    public String getEstimatedMileage() {
        return mCar.getEstimatedMileage();
    }

    public String getVcuNo() {
        return mCar.getVcuNo();
    }

    public String getBluetoothAddress() {
        return mCar.getBluetoothAddress();
    }

    /**
     * @return whether the phone's Bluetooth is on
     */
    public boolean isBleOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Starts connecting to the car; isConnected turns true once its services are found. Any
     * earlier link is closed first. Without the Bluetooth permission nothing happens.
     */
    public void connectedCar(String address) {
        closeBle();
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        try {
            // connectGatt does not use its Context, and this singleton has none.
            mGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(null, false, mCallback);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mWrite != null;
    }

    public void closeBle() {
        mWrite = null;
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }

    public void sendNewBleOpenLockAgreement() {
        sendLock(1);
    }

    public void sendNewBleCloseLockAgreement() {
        sendLock(0);
    }

    private void sendLock(int open) {
        BluetoothGattCharacteristic write = mWrite;
        if (write == null) {
            return;
        }
        String key = mCar.getBluetoothKey() == null ? "" : mCar.getBluetoothKey();
        byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
        byte[] frame = new byte[3 + keyBytes.length];
        frame[0] = HEAD;
        frame[1] = LOCK_COMMAND;
        frame[2] = (byte) open;
        System.arraycopy(keyBytes, 0, frame, 3, keyBytes.length);
        write.setValue(frame);
        mGatt.writeCharacteristic(write);
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (gatt == mGatt) {
                closeBle();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE);
            if (service == null || gatt != mGatt) {
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
                if (config != null) {
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(config);
                }
            }
            mWrite = service.getCharacteristic(WRITE);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] frame = characteristic.getValue();
            if (frame != null && frame.length >= 3 && frame[0] == HEAD && frame[1] == LOCK_STATE) {
                EventBus.getDefault().postSticky(LockStateBean.getInstance(frame[2] == 1));
            }
        }
    };
}
