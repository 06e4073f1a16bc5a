/*
 * Declares the trip-track MVP pair: the model fetches one trip's track as a TrackBean, and the
 * view shows it or an error.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.TrackBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * The view receives the whole TrackBean in one call, so there is no incremental point delivery in
 * this contract.
 */
public interface TrackContract {
     interface TrackView extends MvpView{
         @UiThread
         void showTrackResult(TrackBean trackBean);

         @UiThread
         void showError(int code,String errorMsg);
     }

     /**
      * getTrack fetches the track of one trip record; HistoryTripContract holds the past-trip
      * counterpart.
      */
     interface TrackModel extends IMvpModel{
         //获取实时轨迹信息
         void getTrack (String tripRecordId, LifecycleProvider provider, ModelCallback.Http<TrackBean> callback);
     }
}
