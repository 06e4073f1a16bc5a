/*
 * Fetches the track for one trip record id from the track model. The resulting bean goes to the
 * track view's showTrackResult, or the error code and message go to showError, and a cancellation
 * is ignored.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.TrackBean;
import com.syvitix.syvitix.presenter.contract.TrackContract;
import com.syvitix.syvitix.presenter.model.TrackModel;

public class TrackPresenter extends MvpPresenter<TrackContract.TrackView> {

    public TrackPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 获取车辆轨迹
     *
     * @param tripRecordId 车辆id
     */
    public void getTrack(String tripRecordId) {
        // The id is forwarded to TrackModel.getTrack unchanged, with no check here for null or
        // empty values.
        ModelFactory.getModel(TrackModel.class).getTrack(tripRecordId, getView().getRxLifecycle(), new ModelCallback.Http<TrackBean>() {
            @Override
            public void onSuccess(TrackBean result) {
                getView().showTrackResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            @Override
            public void onCancel() {

            }
        });
    }


}
