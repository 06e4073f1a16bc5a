/*
 * Holds the two locations of one download and the callback that RDownLoad reports to.
 */
package com.syvitix.syvitix.http.model;

import com.syvitix.syvitix.http.load.download.DownloadCallback;

/**
 * A file to fetch from serverUrl into localUrl, with the callback that follows it.
 */
public class Download {

    /**
     * RDownLoad passes DOWNLOADING with each progress report.
     */
    public enum State {
        DOWNLOADING, FINISH, ERROR
    }

    /**
     * A file path; RDownLoad writes the file there and creates any missing parent folders.
     */
    private String localUrl;
    private String serverUrl;
    /**
     * Must be set before the download starts; RDownLoad calls it for progress, success and error.
     */
    private DownloadCallback callback;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
