package com.syvitix.syvitix.base;

import com.syvitix.syvitix.http.RHttp;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * Sends a biz class's requests through RHttp: the path is relative to the base URL.
 */
public class BaseBiz {

    protected void sendGetHttp(String apiUrl, LifecycleProvider lifecycle, HttpCallback callback) {
        sendGetHttp(apiUrl, lifecycle, new TreeMap<String, Object>(), callback);
    }

    protected void sendGetHttp(String apiUrl, LifecycleProvider lifecycle, TreeMap<String, Object> params, HttpCallback callback) {
        new RHttp.Builder().get().apiUrl(apiUrl).addParameter(params).lifecycle(lifecycle).build().request(callback);
    }

    protected void sendPostHttp(String apiUrl, LifecycleProvider lifecycle, TreeMap<String, Object> params, HttpCallback callback) {
        new RHttp.Builder().post().apiUrl(apiUrl).addParameter(params).lifecycle(lifecycle).build().request(callback);
    }
}
