/*
 * Turns each car-tab request into a call on the CarBiz that BizFactory supplies, handing it an
 * RHttpCallback whose convert shapes the response's JsonElement and whose onSuccess, onError and
 * onCancel pass straight to the presenter's ModelCallback.Http, with code and message unchanged.
 * getCar maps the element onto CarIndexBean; the other four methods serialize it back to JSON
 * text, so their callers receive an unparsed String. The model keeps no state of its own, and the
 * LifecycleProvider goes to the biz untouched.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.CarIndexBean;
import com.syvitix.syvitix.presenter.biz.CarBiz;
import com.syvitix.syvitix.presenter.contract.CarContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the car tab: the current car, locking (by network or after a Bluetooth command),
 * finding the car, and switching cars.
 */
public class CarModel implements CarContract.CarModel {
    @Override
    public void getCar(LifecycleProvider lifecyclePrv, final ModelCallback.Http<CarIndexBean> modelCallback) {
        // The biz is looked up again on every call rather than kept in a field.
        BizFactory.getBiz(CarBiz.class).getMainCar(lifecyclePrv, new RHttpCallback<CarIndexBean>() {
            @Override
            public CarIndexBean convert(JsonElement jsonElement) {
                // Gson fills CarIndexBean by matching JSON names to fields; unknown names are
                // skipped and absent ones keep their Java defaults, so a partial response still
                // succeeds.
                return new Gson().fromJson(jsonElement, CarIndexBean.class);
            }

            @Override
            public void onSuccess(CarIndexBean carIndexBean) {
                modelCallback.onSuccess(carIndexBean);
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
    public void openAndCloseLock(String lockState, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // lockState is not checked here and goes to the biz as given.
        BizFactory.getBiz(CarBiz.class).openAndCloseLock(lockState, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // toJson writes the element back as compact JSON text: an object {"ok":true}
                // arrives as that same text, and a JSON string primitive ok arrives with its
                // quotes, as "ok".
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
    public void openAndCloseBlueLock(String lockState, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // Same relay as openAndCloseLock, routed to the biz's Bluetooth lock call; the two differ
        // only in the biz method used.
        BizFactory.getBiz(CarBiz.class).openAndCloseBlueLock(lockState, lifecyclePrv, new RHttpCallback<String>() {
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
    public void findCar(LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // Takes nothing beyond the lifecycle; the result is again raw JSON text.
        BizFactory.getBiz(CarBiz.class).sendFindCar(lifecyclePrv, new RHttpCallback<String>() {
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
    public void chooseVehicle(String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        // vehicleId goes to the biz as given; an empty or null id is not caught here.
        BizFactory.getBiz(CarBiz.class).chooseVehicle(vehicleId, lifecyclePrv, new RHttpCallback<String>() {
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
