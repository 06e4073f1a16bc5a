/*
 * Sends one frame number to BindCarBiz, taken from BizFactory on the call, and relays the parsed
 * AddCarBean, or the error code and message, or a cancel, to the caller unchanged. No state is
 * kept.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.syvitix.syvitix.presenter.biz.BindCarBiz;
import com.syvitix.syvitix.presenter.contract.BindCarContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for binding a car by its frame number.
 */
public class BindCarModel implements BindCarContract.BindCarModel {
    @Override
    public void BindCar(String frameNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<AddCarBean> modelCallback) {
        BizFactory.getBiz(BindCarBiz.class).bindCar(frameNo, lifecyclePrv, new RHttpCallback<AddCarBean>() {
            @Override
            public AddCarBean convert(JsonElement jsonElement) {
                // Gson maps the element onto AddCarBean by field name; missing keys leave fields
                // at their defaults, and a null element returns null.
                return new Gson().fromJson(jsonElement, AddCarBean.class);
            }

            @Override
            public void onSuccess(AddCarBean addCarBean) {
                modelCallback.onSuccess(addCarBean);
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
