/*
 * Submits user feedback, a numeric type plus text, to the feedback endpoint with sendPostHttp
 * rather than the GET helper most sibling classes use.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;
import com.syvitix.syvitix.http.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class FeedBackBiz extends BaseBiz {

    private static final String feedBackUrl = "housekeeper/api/feedback";

    public void feedback(Integer type, String content, LifecycleProvider lifecycle, HttpCallback callback) {
        // 完成业务请求逻辑（回调、参数等）
        TreeMap<String, Object> params = new TreeMap<>();
        // The Integer is stored as an Object value and reaches the helper unconverted; TreeMap
        // also accepts a null value here.
        params.put("type", type);
        params.put("content", content);
        sendPostHttp(feedBackUrl, lifecycle, params, callback);
    }

}
