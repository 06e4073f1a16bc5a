/*
 * Uploads one file through the upload model and reports the returned bean to the view through
 * showUpLoadResult, or the failure through showError.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.UpLoadBean;
import com.syvitix.syvitix.presenter.contract.UpLoadContract;
import com.syvitix.syvitix.presenter.model.UpLoadModel;

import java.io.File;

public class UpLoadPresenter extends MvpPresenter<UpLoadContract.upLoadView> {

    public UpLoadPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 上传文件
     *
     * @param file 要上传的文件
     */
    public void upLoad(File file) {
        // The model receives the view's activity, the file and the lifecycle handle. The file is
        // not checked here for null or existence before the call.
        ModelFactory.getModel(UpLoadModel.class).upload(getView().getActivity(), file, getView().getRxLifecycle(), new ModelCallback.Http<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean result) {
                getView().showUpLoadResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            // Cancelling the upload causes no view update.
            @Override
            public void onCancel() {

            }
        });
    }


}
