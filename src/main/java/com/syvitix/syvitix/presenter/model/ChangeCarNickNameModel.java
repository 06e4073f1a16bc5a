/*
 * Sends a car's new nickname with its vehicle id through ChangeCarNickNameBiz and relays the
 * outcome to the presenter's ModelCallback.Http, with errors and cancels passed through unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.presenter.biz.ChangeCarNickNameBiz;
import com.syvitix.syvitix.presenter.contract.ChangeCarNickNameContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for renaming a car.
 */
public class ChangeCarNickNameModel implements ChangeCarNickNameContract.ChangeCarNickNameModel {
    @Override
    public void chageCarNickName(String nickname, String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // Neither nickname nor vehicleId is checked here; both go to the biz as given.
        BizFactory.getBiz(ChangeCarNickNameBiz.class).changeCarNickName(nickname, vehicleId, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // The String sent to onSuccess is the response element re-serialized as JSON text,
                // not a parsed value, so a caller that needs fields must parse it again.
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
