/*
 * Fetches the track for one trip record through TrackBiz and delivers it to the presenter as a
 * TrackBean. The biz call takes tripRecordId as given. Success, the error code with its message,
 * and cancel are relayed to modelCallback without change.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.TrackBean;
import com.syvitix.syvitix.presenter.biz.TrackBiz;
import com.syvitix.syvitix.presenter.contract.TrackContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class TrackModel implements TrackContract.TrackModel {
    @Override
    public void getTrack(String tripRecordId, LifecycleProvider lifecyclePrv, final ModelCallback.Http<TrackBean> modelCallback) {
        // A new callback object is created per call, so overlapping getTrack requests each report
        // to their own modelCallback.
        BizFactory.getBiz(TrackBiz.class).getTrack(tripRecordId, lifecyclePrv, new RHttpCallback<TrackBean>() {
            @Override
            public TrackBean convert(JsonElement jsonElement) {
                // The whole response element, identified by tripRecordId, is mapped onto one
                // TrackBean.
                return new Gson().fromJson(jsonElement, TrackBean.class);
            }

            @Override
            public void onSuccess(TrackBean trackBean) {
                modelCallback.onSuccess(trackBean);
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
