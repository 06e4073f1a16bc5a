/*
 * Holds the bound-vehicle list that VehicleBindListContract delivers. Each entry carries a vehicle
 * id, display texts, a colour name, an in-use flag and a background number. The outer object has
 * only the list, which is null until set. Nothing is computed; getters return what was stored.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class VehicleBindListBean {
    private List<VehicleBindingVoListBean> vehicleBindingVoList;

    public List<VehicleBindingVoListBean> getVehicleBindingVoList() {
        return vehicleBindingVoList;
    }

    public void setVehicleBindingVoList(List<VehicleBindingVoListBean> vehicleBindingVoList) {
        this.vehicleBindingVoList = vehicleBindingVoList;
    }

    /**
     * Unlike the same-named type in UserInfoBean.UserBean, this one has color_name and is_use but
     * no id.
     */
    public static class VehicleBindingVoListBean {
        private int vehicleId;
        private String vehicle_nickname;
        private String img;
        private String model;
        private String version;
        private String color_name;
        /**
         * A primitive boolean, so an entry with no value reads as not in use.
         */
        private boolean is_use;
        /**
         * A number, while img is a string; it reads 0 when never set.
         */
        private int backgroundImg;
        /**
         * Held next to model and version; nothing here derives it from them or keeps the three
         * consistent.
         */
        private String modelVersion;

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicle_nickname() {
            return vehicle_nickname;
        }

        public void setVehicle_nickname(String vehicle_nickname) {
            this.vehicle_nickname = vehicle_nickname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public boolean isIs_use() {
            return is_use;
        }

        public void setIs_use(boolean is_use) {
            this.is_use = is_use;
        }

        public int getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(int backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getModelVersion() {
            return modelVersion;
        }

        public void setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
        }
    }
}
