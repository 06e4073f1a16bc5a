/*
 * Declares the vehicle fault-report MVP pair: the model fetches fault data for one vcuNo as a
 * ReportBean, and the view shows it or an error.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.ReportBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:投诉车辆MVP
 */
public interface ReportContract {
    /**
     * There is a single success method, so each ReportBean that is received replaces whatever the
     * view showed before.
     */
    interface ReportView extends MvpView {
        @UiThread
        void showReportResult(ReportBean reportBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * getReport fetches fault information for one vcuNo, parsed into ReportBean.
     */
    interface ReportModel extends IMvpModel {
        //获取车辆故障信息
        void getReport(String vcuNo, LifecycleProvider provider, ModelCallback.Http<ReportBean> callback);
    }
}
