/*
 * Wraps one UserConfigBean of settings keyed by string id, vehicleId and userId: a reminder mode
 * and length, three notice switches, an ignore-alarm length and an unlock notification value. Both
 * classes are plain holders; each setter stores its argument as given and each getter returns it,
 * with no defaults beyond Java's null.
 */
package com.syvitix.syvitix.pojo;

public class SecurityAndProtectionBean {

    private UserConfigBean userConfig;

    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfigBean userConfig) {
        this.userConfig = userConfig;
    }

    public static class UserConfigBean {
        /**
         * All identifiers, including id, are strings here, unlike the int id in CarDetailsBean.
         */
        private String id;
        private String vehicleId;
        private String userId;
        private String reminderMode;
        /**
         * Time lengths are strings with no unit or parsing in this class.
         */
        private String remindTimeLength;
        /**
         * Boolean wrapper fields start as null, not false; unboxing an unset one into a primitive
         * boolean throws NullPointerException.
         */
        private Boolean appAlarmNotice;
        private Boolean weChatNotice;
        private Boolean telephoneAlarmNoti;
        private String ignoreAlarmTimeLen;
        /**
         * notificationUnlock is a String, not a Boolean like the notice fields above.
         */
        private String notificationUnlock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getReminderMode() {
            return reminderMode;
        }

        public void setReminderMode(String reminderMode) {
            this.reminderMode = reminderMode;
        }

        public String getRemindTimeLength() {
            return remindTimeLength;
        }

        public void setRemindTimeLength(String remindTimeLength) {
            this.remindTimeLength = remindTimeLength;
        }

        /**
         * Named with get rather than is because the type is the Boolean wrapper, not primitive
         * boolean.
         */
        public Boolean getAppAlarmNotice() {
            return appAlarmNotice;
        }

        public void setAppAlarmNotice(Boolean appAlarmNotice) {
            this.appAlarmNotice = appAlarmNotice;
        }

        public Boolean getWeChatNotice() {
            return weChatNotice;
        }

        public void setWeChatNotice(Boolean weChatNotice) {
            this.weChatNotice = weChatNotice;
        }

        public Boolean getTelephoneAlarmNoti() {
            return telephoneAlarmNoti;
        }

        public void setTelephoneAlarmNoti(Boolean telephoneAlarmNoti) {
            this.telephoneAlarmNoti = telephoneAlarmNoti;
        }

        public String getIgnoreAlarmTimeLen() {
            return ignoreAlarmTimeLen;
        }

        public void setIgnoreAlarmTimeLen(String ignoreAlarmTimeLen) {
            this.ignoreAlarmTimeLen = ignoreAlarmTimeLen;
        }

        public String getNotificationUnlock() {
            return notificationUnlock;
        }

        public void setNotificationUnlock(String notificationUnlock) {
            this.notificationUnlock = notificationUnlock;
        }
    }
}
