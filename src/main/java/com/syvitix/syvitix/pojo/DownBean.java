/*
 * Wraps one nested appversion object that holds version and url as text; appversion is null until
 * set, so check it before reading either field.
 */
package com.syvitix.syvitix.pojo;

public class DownBean {
    private AppversionBean appversion;

    public AppversionBean getAppversion() {
        return appversion;
    }

    public void setAppversion(AppversionBean appversion) {
        this.appversion = appversion;
    }

    public static class AppversionBean {
        /**
         * Text, not a number, so no numeric ordering comes with it.
         */
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
