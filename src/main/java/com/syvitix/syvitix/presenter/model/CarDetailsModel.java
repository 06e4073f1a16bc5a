/*
 * Relays three car requests to CarDetailsBiz, fetched from BizFactory on each call, and forwards
 * every success, error and cancel unchanged to the caller's ModelCallback.Http. Only the details
 * call parses its response, into a CarDetailsBean; the update and unbind calls hand back the
 * response element as JSON text. Nothing is stored between calls.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.CarDetailsBean;
import com.syvitix.syvitix.presenter.biz.CarDetailsBiz;
import com.syvitix.syvitix.presenter.contract.CarDetailsContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the car details screen: details, firmware update, and unbinding.
 */
public class CarDetailsModel implements CarDetailsContract.CarDetailsModel {
    /**
     * Fetches details for vehicleId through getCarDetails; the bean's field names set which JSON
     * keys Gson fills.
     */
    @Override
    public void getCarDetails(String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<CarDetailsBean> modelCallback) {
        BizFactory.getBiz(CarDetailsBiz.class).getCarDetails(vehicleId, lifecyclePrv, new RHttpCallback<CarDetailsBean>() {
            @Override
            public CarDetailsBean convert(JsonElement jsonElement) {
                // A null element makes convert return null rather than an empty bean.
                return new Gson().fromJson(jsonElement, CarDetailsBean.class);
            }

            @Override
            public void onSuccess(CarDetailsBean carDetailsBean) {
                modelCallback.onSuccess(carDetailsBean);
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
     * Named autoUpdate here but calls the biz method updateVersion, passing vcuNo unchanged.
     */
    @Override
    public void autoUpdate(String vcuNo, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(CarDetailsBiz.class).updateVersion(vcuNo, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // Gson writes the element back out, so an object response arrives as text such as
                // {"a":1}, which the caller must parse itself.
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
     * Same signature and argument order as BandingManModel.delVehicle, vehicleId then
     * delVehicleBindId, but routed through CarDetailsBiz.
     */
    @Override
    public void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(CarDetailsBiz.class).delVehicle(vehicleId, delVehicleBindId, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // As in autoUpdate, the result is JSON text, not a parsed object.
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
