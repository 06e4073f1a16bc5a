/*
 * Runs both password-reset steps through ForgetPasswordBiz, each relaying the response as
 * re-serialized JSON text to the presenter's ModelCallback.Http. The first step sends the mobile
 * number with the SMS code; the second sends the same number with the new password. The model
 * keeps nothing between the two calls, so sending them in order, and only after the first
 * succeeds, is up to the caller.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.presenter.biz.ForgetPasswordBiz;
import com.syvitix.syvitix.presenter.contract.ForgetPasswordContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for resetting a forgotten password: the SMS code check, then the new password.
 */
public class ForgetPasswordModel implements ForgetPasswordContract.ForgetPasswordModel {
    @Override
    public void sendFirstforgetPwd(String mobile, String code, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // mobile and code go to the biz unchecked; a failed check reaches the presenter through
        // onError with the biz's code and message.
        BizFactory.getBiz(ForgetPasswordBiz.class).sendFirstforgetPwd(mobile, code, lifecyclePrv, new RHttpCallback<String>() {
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

    @Override
    public void sendSecondforgetPwd(String mobile, String newPwd, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // newPwd goes to the biz as given; no length or format rule is applied here.
        BizFactory.getBiz(ForgetPasswordBiz.class).sendSecondforgetPwd(mobile, newPwd, lifecyclePrv, new RHttpCallback<String>() {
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
