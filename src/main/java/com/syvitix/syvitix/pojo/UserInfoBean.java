/*
 * Mirrors a user profile response. The outer object wraps one user, who holds profile fields, two
 * third-party ids and a list of bound vehicles. Nothing is computed; every getter returns what was
 * stored, and references stay null until set. The vehicle list uses its own nested type, separate
 * from the one in VehicleBindListBean.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class UserInfoBean {
    /**
     * Null until set, so check it before reaching any profile field.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String headImg;
        private String nickname;
        /**
         * An Integer, not an int, so an unset sex stays null rather than 0, and unboxing it into
         * an int throws NullPointerException.
         */
        private Integer sex;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String birthDate;
        /**
         * Province, city and area are three independent strings; nothing here checks that they
         * belong together.
         */
        private String province;
        private String city;
        private String area;
        /**
         * The underscore name is the field name, which a reflective JSON mapper would also use as
         * the key.
         */
        private String mobile_phone;
        /**
         * Both ids are plain strings and each may be null; nothing here links them to
         * mobile_phone.
         */
        private String wxopenid;
        private String qqopenid;
        /**
         * Null until set; an empty list and a null list are different states for callers.
         */
        private List<VehicleBindingVoListBean> vehicleBindingVoList;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(String wxopenid) {
            this.wxopenid = wxopenid;
        }

        public String getQqopenid() {
            return qqopenid;
        }

        public void setQqopenid(String qqopenid) {
            this.qqopenid = qqopenid;
        }

        public List<VehicleBindingVoListBean> getVehicleBindingVoList() {
            return vehicleBindingVoList;
        }

        public void setVehicleBindingVoList(List<VehicleBindingVoListBean> vehicleBindingVoList) {
            this.vehicleBindingVoList = vehicleBindingVoList;
        }

        /**
         * Shares its simple name with VehicleBindListBean.VehicleBindingVoListBean but differs
         * from it: this one has id and no color_name or is_use, so imports must name the outer
         * class.
         */
        public static class VehicleBindingVoListBean {
            /**
             * id and vehicleId are separate ints; both read 0 when never set.
             */
            private int id;
            private int vehicleId;
            private String vehicle_nickname;
            private String model;
            private String version;
            private String img;
            /**
             * An int, unlike img, which is a string; it reads 0 when never set.
             */
            private int backgroundImg;
            private String modelVersion;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
}
