/*
 * Fetches trip history through the HistoryTripBiz that BizFactory returns, along with the caller's
 * LifecycleProvider. The RHttpCallback's convert step turns the raw JsonElement reply into a
 * HistoryTripBean with Gson.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.HistoryTripBean;
import com.syvitix.syvitix.presenter.biz.HistoryTripBiz;
import com.syvitix.syvitix.presenter.contract.HistoryTripContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the trip history request. It hands date to HistoryTripBiz and passes every result,
 * error and cancel on to modelCallback unchanged.
 */
public class HistoryTripModel implements HistoryTripContract.HistoryTripModel{
    /**
     * date goes to the biz call as given, with no formatting or validation here.
     */
    @Override
    public void getHistoryTrip(String date, LifecycleProvider lifecyclePrv, final ModelCallback.Http<HistoryTripBean> modelCallback) {
        // A new callback object is created for each call, so overlapping requests each report to
        // their own modelCallback.
        BizFactory.getBiz(HistoryTripBiz.class).getHistoryTrip(date, lifecyclePrv, new RHttpCallback<HistoryTripBean>() {
            @Override
            public HistoryTripBean convert(JsonElement jsonElement) {
                // A null element yields a null bean instead of reaching Gson. This guard is what
                // sets this convert apart from the other models here, which pass the element
                // straight to Gson.
                return jsonElement != null ? new Gson().fromJson(jsonElement, HistoryTripBean.class):null;
            }

            @Override
            public void onSuccess(HistoryTripBean historyTripBean) {
                modelCallback.onSuccess(historyTripBean);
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
