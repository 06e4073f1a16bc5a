/*
 * Holds the list of users bound to one vehicle; each item carries its id, vehicle id, nickname,
 * phone and an owner flag.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

/**
 * The vehicle's bound users; the first item is the owner.
 */
public class BandingManBean {
    /**
     * Stays null unless set.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int id;
        /**
         * The underscore names mirror the answer's keys; a mapper that matches JSON keys to field
         * names needs them unchanged.
         */
        private int vehicle_id;
        private String nickName;
        private String mobile_phone;
        private boolean is_owner;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVehicle_id() {
            return vehicle_id;
        }

        public void setVehicle_id(int vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        /**
         * is_owner is read through isIs_owner, the getter name formed from the field as it stands.
         */
        public boolean isIs_owner() {
            return is_owner;
        }

        public void setIs_owner(boolean is_owner) {
            this.is_owner = is_owner;
        }
    }
}
