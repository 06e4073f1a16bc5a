/*
 * Sends a logout request through LoginoutBiz with only the caller's LifecycleProvider and relays
 * the outcome to modelCallback. The reply is not mapped onto a bean. Instead, convert turns the
 * raw JsonElement back into JSON text, which onSuccess passes on as a String.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.presenter.biz.LoginoutBiz;
import com.syvitix.syvitix.presenter.contract.LoginOutContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class LoginoutModel implements LoginOutContract.LoginoutModel{
    @Override
    public void sendLoginOut(LifecycleProvider lifecyclePrv,final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(LoginoutBiz.class).loginout(lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // toJson re-serializes the element, so the presenter gets the reply as text. For
                // example, an object {"a":1} arrives as the string {"a":1}.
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
