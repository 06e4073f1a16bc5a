/*
 * Sends a feedback type and text through FeedBackBiz and relays the reply, as re-serialized JSON
 * text, to the presenter's ModelCallback.Http.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.presenter.biz.FeedBackBiz;
import com.syvitix.syvitix.presenter.contract.FeedBackContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for sending feedback.
 */
public class FeedBackModel implements FeedBackContract.FeedBackModel {
    @Override
    public void sendFeedBack(Integer type, String content, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // type is a boxed Integer and content a String; both go to the biz unchecked, null
        // included.
        BizFactory.getBiz(FeedBackBiz.class).feedback(type, content, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // The success value is the raw JSON of the response element, so a caller needing
                // fields must parse it.
                return new Gson().toJson(jsonElement);
            }

            @Override
            public void onSuccess(String data) {
                modelCallback.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                modelCallback.onError(code, msg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }
}
