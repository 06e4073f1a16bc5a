package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.CyclingStatisticsBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:骑行统计mvp
 */
public interface CyclingStatisticsContract {
    interface CyclingStatisticsView extends MvpView {
        @UiThread
        void showCyclingStatisticsResult(CyclingStatisticsBean cyclingStatisticsBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * Statistics are fetched per period type, not per vehicleId like most contracts here, and are
     * parsed into CyclingStatisticsBean.
     */
    interface CyclingStatisticsModel extends IMvpModel {

        /**
         * 获取骑行统计数据
         *
         * @param statisticsType
         * @param provider
         * @param callback
         */
        void getTripStatistics(String statisticsType, LifecycleProvider provider, ModelCallback.Http<CyclingStatisticsBean> callback);
    }
}
