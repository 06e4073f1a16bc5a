/*
 * Holds the url string that UpLoadContract's upload result carries.
 */
package com.syvitix.syvitix.pojo;

public class UpLoadBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
