package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.HistoryTripBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:历史轨迹MVP
 */
public interface HistoryTripContract {
    interface HistoryTripView extends MvpView{
        @UiThread
        void showHistoryTripResult(HistoryTripBean historyTripBean);

        @UiThread
        void showError(int code,String errorMsg);
    }

    /**
     * History is requested per date and parsed into HistoryTripBean; TrackContract has the
     * live-track call with the same shape.
     */
    interface HistoryTripModel extends IMvpModel{
        /**
         *  获取车辆历史轨迹信息
         * @param date
         * @param provider
         * @param callback
         */
        void getHistoryTrip(String date, LifecycleProvider provider, ModelCallback.Http<HistoryTripBean> callback);
    }
}
