/*
 * Wraps a single VehicleVoBean; the outer class only holds and exposes it, and it stays null until
 * setVehicleVo is called. The nested bean keeps each value in a private field with a matching
 * getter and setter and no logic, so whatever is stored is returned unchanged.
 */
package com.syvitix.syvitix.pojo;

public class CarDetailsBean {

    private VehicleVoBean vehicleVo;

    public VehicleVoBean getVehicleVo() {
        return vehicleVo;
    }

    public void setVehicleVo(VehicleVoBean vehicleVo) {
        this.vehicleVo = vehicleVo;
    }

    /**
     * Static nested class, so it can be created without an enclosing CarDetailsBean instance.
     */
    public static class VehicleVoBean {
        /**
         * Primitive booleans and ints read as false or 0 when never set, so an unset value cannot
         * be told apart from a real false or 0.
         */
        private boolean canUpdate;
        /**
         * Both version values are kept as text; nothing here compares latestversion against
         * version.
         */
        private String latestversion;
        private int id;
        /**
         * Field names mix snake_case and camelCase, and each accessor copies its field name
         * exactly, as in getFrame_no and getVehicle_nickname.
         */
        private String frame_no;
        private String vcu_no;
        /**
         * Stored as a plain string; no date parsing or format check happens in this class.
         */
        private String networking_stop_time;
        private String nowBinds;
        private int countBinds;
        private int remainingtime;
        private String version;
        private String description;
        private String reminderMode;
        private boolean isOwner;
        /**
         * Price is text, not a number, so any arithmetic on it needs an explicit parse first.
         */
        private String price;
        private String vehicle_nickname;

        public boolean isCanUpdate() {
            return canUpdate;
        }

        public void setCanUpdate(boolean canUpdate) {
            this.canUpdate = canUpdate;
        }

        public String getLatestversion() {
            return latestversion;
        }

        public void setLatestversion(String latestversion) {
            this.latestversion = latestversion;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFrame_no() {
            return frame_no;
        }

        public void setFrame_no(String frame_no) {
            this.frame_no = frame_no;
        }

        public String getVcu_no() {
            return vcu_no;
        }

        public void setVcu_no(String vcu_no) {
            this.vcu_no = vcu_no;
        }

        public String getNetworking_stop_time() {
            return networking_stop_time;
        }

        public void setNetworking_stop_time(String networking_stop_time) {
            this.networking_stop_time = networking_stop_time;
        }

        public String getNowBinds() {
            return nowBinds;
        }

        public void setNowBinds(String nowBinds) {
            this.nowBinds = nowBinds;
        }

        public int getCountBinds() {
            return countBinds;
        }

        public void setCountBinds(int countBinds) {
            this.countBinds = countBinds;
        }

        public int getRemainingtime() {
            return remainingtime;
        }

        public void setRemainingtime(int remainingtime) {
            this.remainingtime = remainingtime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getReminderMode() {
            return reminderMode;
        }

        public void setReminderMode(String reminderMode) {
            this.reminderMode = reminderMode;
        }

        /**
         * The accessor for the field isOwner is named isIsOwner, and its setter is setIsOwner.
         */
        public boolean isIsOwner() {
            return isOwner;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVehicle_nickname() {
            return vehicle_nickname;
        }

        public void setVehicle_nickname(String vehicle_nickname) {
            this.vehicle_nickname = vehicle_nickname;
        }
    }

}
