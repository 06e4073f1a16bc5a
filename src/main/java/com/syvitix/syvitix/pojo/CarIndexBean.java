/*
 * Wraps one DeviceVoBean, which is set and read through the outer getter and setter and stays null
 * until set. The nested bean is plain storage: one private field per value, each with a getter and
 * setter that store and return it unchanged, with no validation, conversion or logic linking
 * fields. Its values cover online and GPS flags, coordinates, mileage, energy, lock state, message
 * count, signal readings and Bluetooth details.
 */
package com.syvitix.syvitix.pojo;

public class CarIndexBean {

    private DeviceVoBean deviceVo;

    public DeviceVoBean getDeviceVo() {
        return deviceVo;
    }

    public void setDeviceVo(DeviceVoBean deviceVo) {
        this.deviceVo = deviceVo;
    }

    /**
     * Static nested class, so it can be created without an enclosing CarIndexBean.
     */
    public static class DeviceVoBean {
        /**
         * online : true
         * gpsEffective : true
         * estimatedMileage : 4.2
         * mileage : 123
         * dumpEnergy : 69
         * batteryNumber : 0
         * bindingCar : true
         * signal : 5
         */

        private boolean online;
        /**
         * Primitive boolean and int fields read as false or 0 when never set, so an unset value
         * looks the same as a real false or 0.
         */
        private boolean gpsEffective;
        private String frameNo;
        /**
         * The sample above shows estimatedMileage as 4.2 and dumpEnergy as 69, but both are held
         * as String, so any numeric use needs a parse.
         */
        private String estimatedMileage;
        /**
         * Longitude and latitude are separate strings; nothing here checks that both are present
         * or within range.
         */
        private String longitude;
        /**
         * mileage is an int while estimatedMileage is text, so comparing them needs a conversion
         * first.
         */
        private int mileage;
        private String vcuNo;
        private String img;
        private String dumpEnergy;
        private int batteryNumber;
        private String latitude;
        private boolean bindingCar;
        /**
         * signal and signal_strength are independent ints with their own accessors; setting one
         * leaves the other untouched.
         */
        private int signal;
        /**
         * The expiry flag and networkingStopTime are stored separately; neither is derived from
         * the other here.
         */
        private boolean netWorkingIsexpired;
        private String networkingStopTime;
        private String vehicleNickName;
        private String vehicleName;
        /**
         * An int here, whereas LockStateBean carries lock state as a boolean; no conversion
         * between the two appears in this class.
         */
        private int lockState;
        private int messageCount;
        private int signal_strength;  //信号强度
        private String last_communication_time; //最后通信时间
        private String bluetoothAddress;//蓝牙
        private String bluetoothKey;//蓝牙密钥

        /**
         * Accessors follow a different order from the fields, but each reads or writes the field
         * of the same name.
         */
        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }

        public String getDumpEnergy() {
            return dumpEnergy;
        }

        public void setDumpEnergy(String dumpEnergy) {
            this.dumpEnergy = dumpEnergy;
        }

        public String getEstimatedMileage() {
            return estimatedMileage;
        }

        public void setEstimatedMileage(String estimatedMileage) {
            this.estimatedMileage = estimatedMileage;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getFrameNo() {
            return frameNo;
        }

        public void setFrameNo(String frameNo) {
            this.frameNo = frameNo;
        }

        public String getVcuNo() {
            return vcuNo;
        }

        public void setVcuNo(String vcuNo) {
            this.vcuNo = vcuNo;
        }

        public int getBatteryNumber() {
            return batteryNumber;
        }

        public void setBatteryNumber(int batteryNumber) {
            this.batteryNumber = batteryNumber;
        }

        /**
         * The accessor keeps the underscore, as getLast_communication_time does, so these property
         * names stay in snake_case.
         */
        public int getSignal_strength() {
            return signal_strength;
        }


        public void setSignal_strength(int signal_strength) {
            this.signal_strength = signal_strength;
        }

        public String getLast_communication_time() {
            return last_communication_time;
        }

        public void setLast_communication_time(String last_communication_time) {
            this.last_communication_time = last_communication_time;
        }

        public boolean isGpsEffective() {
            return gpsEffective;
        }

        public void setGpsEffective(boolean gpsEffective) {
            this.gpsEffective = gpsEffective;
        }

        public String getBluetoothAddress() {
            return bluetoothAddress;
        }

        public void setBluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
        }

        public String getBluetoothKey() {
            return bluetoothKey;
        }

        public void setBluetoothKey(String bluetoothKey) {
            this.bluetoothKey = bluetoothKey;
        }

        public String getVehicleNickName() {
            return vehicleNickName;
        }

        public void setVehicleNickName(String vehicleNickName) {
            this.vehicleNickName = vehicleNickName;
        }

        /**
         * The getter name isNetWorkingIsexpired repeats the field's casing exactly.
         */
        public boolean isNetWorkingIsexpired() {
            return netWorkingIsexpired;
        }

        public void setNetWorkingIsexpired(boolean netWorkingIsexpired) {
            this.netWorkingIsexpired = netWorkingIsexpired;
        }

        public String getNetworkingStopTime() {
            return networkingStopTime;
        }

        public void setNetworkingStopTime(String networkingStopTime) {
            this.networkingStopTime = networkingStopTime;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public int getLockState() {
            return lockState;
        }

        public void setLockState(int lockState) {
            this.lockState = lockState;
        }

        public int getSignal() {
            return signal;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        /**
         * Returns the stored flag only; it is not computed from vehicleName, frameNo or any other
         * field.
         */
        public boolean isBindingCar() {
            return bindingCar;
        }

        public void setBindingCar(boolean bindingCar) {
            this.bindingCar = bindingCar;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
