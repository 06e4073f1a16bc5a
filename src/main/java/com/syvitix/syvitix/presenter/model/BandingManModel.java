/*
 * Relays three bound-user requests to BandingManBiz, obtained from BizFactory on each call, and
 * forwards each success, error and cancel unchanged to the caller's ModelCallback.Http. The user
 * list is parsed into a BandingManBean with Gson; the ownership and removal calls return the
 * response element re-serialized as JSON text. No state is kept between calls.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.BandingManBean;
import com.syvitix.syvitix.presenter.biz.BandingManBiz;
import com.syvitix.syvitix.presenter.contract.BandingManContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for a car's bound users: the list, handing over ownership, and removing a user.
 */
public class BandingManModel implements BandingManContract.BindingManModel {
    /**
     * Loads the users bound to vehicleId through the biz method getBindMan.
     */
    @Override
    public void BindingMan(String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<BandingManBean> modelCallback) {
        BizFactory.getBiz(BandingManBiz.class).getBindMan(vehicleId, lifecyclePrv, new RHttpCallback<BandingManBean>() {
            @Override
            public BandingManBean convert(JsonElement jsonElement) {
                // Gson binds fields by name, and a null element makes convert return null.
                return new Gson().fromJson(jsonElement, BandingManBean.class);
            }

            @Override
            public void onSuccess(BandingManBean bandingManBean) {
                modelCallback.onSuccess(bandingManBean);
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
     * Takes newVehicleBindId first, then vehicleId, and passes them to the biz in that order;
     * delVehicle below takes vehicleId first, so swapping the two strings compiles but sends the
     * wrong ids.
     */
    @Override
    public void updateVehicleZhu(String newVehicleBindId, String vehicleId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(BandingManBiz.class).updateVehicleZhu(newVehicleBindId, vehicleId, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // Returns JSON text, so a string element keeps its quote marks: done becomes
                // "done".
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
     * Removes the bound user delVehicleBindId from vehicleId; CarDetailsModel.delVehicle has the
     * same signature but goes through CarDetailsBiz.
     */
    @Override
    public void delVehicle(String vehicleId, String delVehicleBindId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<String> modelCallback) {
        BizFactory.getBiz(BandingManBiz.class).delVehicle(vehicleId, delVehicleBindId, lifecyclePrv, new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement jsonElement) {
                // Same JSON text re-serialization as updateVehicleZhu.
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
