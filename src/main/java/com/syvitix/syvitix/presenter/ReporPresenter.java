/*
 * Loads the report records for a vcuNo through the report model and passes them to the report
 * view. This presenter only forwards the outcome: the result goes to showReportResult, and the
 * error code and message go to showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.ReportBean;
import com.syvitix.syvitix.presenter.contract.ReportContract;
import com.syvitix.syvitix.presenter.model.ReportModel;

public class ReporPresenter extends MvpPresenter<ReportContract.ReportView> {

    public ReporPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 获取上报记录
     *
     * @param vcuNo 车辆ID
     */
    public void getRepor(String vcuNo) {
        // vcuNo goes to the model unchecked, and the view must be attached now and when the
        // callback runs.
        ModelFactory.getModel(ReportModel.class).getReport(vcuNo, getView().getRxLifecycle(), new ModelCallback.Http<ReportBean>() {
            @Override
            public void onSuccess(ReportBean result) {
                // The report bean goes to the view exactly as the model delivered it.
                getView().showReportResult(result);


            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            // A cancelled request ends here and makes no view call.
            @Override
            public void onCancel() {

            }
        });
    }


}
