/*
 * Loads past rides for a given date from HistoryTripModel and hands the HistoryTripBean, or the
 * error code and message, to the HistoryTripContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.HistoryTripBean;
import com.syvitix.syvitix.presenter.contract.HistoryTripContract;
import com.syvitix.syvitix.presenter.model.HistoryTripModel;

public class HistoryTripPresenter extends MvpPresenter<HistoryTripContract.HistoryTripView> {
    /*历史骑行记录*/

    public void getHistoryTrip(String date){
        // One request per date with no paging argument. The whole HistoryTripBean is handed
        // to the view.
        ModelFactory.getModel(HistoryTripModel.class).getHistoryTrip(date,getView().getRxLifecycle(), new ModelCallback.Http<HistoryTripBean>() {
            @Override
            public void onSuccess(HistoryTripBean data) {
                getView().showHistoryTripResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                // An error carries no date. If the view requests several dates in a row, it cannot
                // match a failure to its date from these arguments.
                getView().showError(code,msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
