/*
 * Forwards two requests to ApplyBindBiz, obtained from BizFactory on each call, and relays every
 * outcome unchanged to the given ModelCallback.Http. Both results are strings: each convert turns
 * the response element back into JSON text with Gson rather than parsing it into a type.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.presenter.biz.ApplyBindBiz;
import com.syvitix.syvitix.presenter.contract.ApplyBindContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for asking the owner to share a car and for the owner's answer.
 */
public class ApplyBindModel implements ApplyBindContract.AppBindModel {
    /**
     * Sends the frame number and content text through the biz method applyBindBind; success, error
     * code and message, and cancel each pass straight to modelCallback.
     */
    @Override
    public void applyBindCar(String frameNo, String content, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(ApplyBindBiz.class).applyBindBind(frameNo, content, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // A JSON string element holding ok comes back as "ok" with its quote marks
                // included, and an object comes back as its full JSON text.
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

    /**
     * Same relay as applyBindCar, but it calls grantBind with the message id and a state string
     * that is passed on as text and not checked here.
     */
    @Override
    public void grantCar(String messageId, String state, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(ApplyBindBiz.class).grantBind(messageId, state, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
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
