/*
 * Fetches riding statistics for one statisticsType from CyclingStatisticsModel and delivers the
 * CyclingStatisticsBean, or the error code and message, to the CyclingStatisticsContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.CyclingStatisticsBean;
import com.syvitix.syvitix.presenter.contract.CyclingStatisticsContract;
import com.syvitix.syvitix.presenter.model.CyclingStatisticsModel;

public class CyclingStatisticsPresenter extends MvpPresenter<CyclingStatisticsContract.CyclingStatisticsView> {

    /*骑行统计接口*/
    public void getTripStatistics(String statisticsType){
        // Statistics are fetched per statisticsType. The whole CyclingStatisticsBean goes to the
        // view without filtering.
        ModelFactory.getModel(CyclingStatisticsModel.class).getTripStatistics(statisticsType, getView().getRxLifecycle(), new ModelCallback.Http<CyclingStatisticsBean>() {
            @Override
            public void onSuccess(CyclingStatisticsBean data) {
                getView().showCyclingStatisticsResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are not retried or mapped; the code and message go straight to
                // showError.
                getView().showError(code,msg);
            }

            // A cancelled request calls no view method, so neither a result nor an error reaches
            // the screen.
            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void destroy() {

    }

}
