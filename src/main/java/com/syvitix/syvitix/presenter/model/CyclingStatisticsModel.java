/*
 * Asks CyclingStatisticsBiz for the statistics of the given type and returns them to the presenter
 * as a CyclingStatisticsBean parsed by Gson; errors and cancels pass through with their code and
 * message unchanged.
 */
package com.syvitix.syvitix.presenter.model;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.CyclingStatisticsBean;
import com.syvitix.syvitix.presenter.biz.CyclingStatisticsBiz;
import com.syvitix.syvitix.presenter.contract.CyclingStatisticsContract;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model for the riding statistics of one period type ("1", "2" or "3").
 */
public class CyclingStatisticsModel implements CyclingStatisticsContract.CyclingStatisticsModel {
    @Override
    public void getTripStatistics(String statisticsType, LifecycleProvider lifecyclePrv, final ModelCallback.Http<CyclingStatisticsBean> modelCallback) {
        // statisticsType is not checked against the listed values here; any string goes to the biz
        // as given.
        BizFactory.getBiz(CyclingStatisticsBiz.class).getTripStatistics(statisticsType, lifecyclePrv, new RHttpCallback<CyclingStatisticsBean>() {
            @Override
            public CyclingStatisticsBean convert(JsonElement jsonElement) {
                // A new Gson is made per response; JSON names with no field in
                // CyclingStatisticsBean are skipped and missing ones keep Java defaults.
                return new Gson().fromJson(jsonElement, CyclingStatisticsBean.class);
            }

            @Override
            public void onSuccess(CyclingStatisticsBean cyclingStatisticsBean) {
                modelCallback.onSuccess(cyclingStatisticsBean);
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
