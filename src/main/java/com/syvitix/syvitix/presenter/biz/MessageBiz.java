/*
 * Handles the user's message list: fetching it, updating one message by id, and updating all
 * messages at once through a separate endpoint. Only updateMessage builds a parameter map; the
 * other two use the sendGetHttp overload that takes no map.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class MessageBiz extends BaseBiz {

    private static final String messageUrl = "housekeeper/api/getUserMessageList";

    private static final String updateMessageUrl = "housekeeper/api/updateUserMessage";

    private static final String readMessageUrl = "housekeeper/api/updateAllUserMessage";

    public void getUserMessage(LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        sendGetHttp(messageUrl, lifecycle, callback);
    }

    public void updateMessage(String id, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        sendGetHttp(updateMessageUrl, lifecycle, params, callback);
    }

    /**
     * No id is sent, so this single request covers all messages rather than looping over
     * updateMessage.
     */
    public void readAll(LifecycleProvider lifecycle, HttpCallback callback) {
        sendGetHttp(readMessageUrl, lifecycle, callback);
    }

}
