/*
 * Asks DownModel for the latest app version and hands the DownBean, or the error code and message,
 * to the DownContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.DownBean;
import com.syvitix.syvitix.presenter.contract.DownContract;
import com.syvitix.syvitix.presenter.model.DownModel;

public class DownPresenter extends MvpPresenter<DownContract.DownView> {

    /**获取最新的app版本*/
    public void getLastVersion() {
        // No current version number is sent from here, and the returned DownBean is not compared
        // with anything in this presenter before it reaches the view.
        ModelFactory.getModel(DownModel.class).getLastVersion( getView().getRxLifecycle(),new ModelCallback.Http<DownBean>() {
            @Override
            public void onSuccess(DownBean data) {
                getView().showDownResult(data);
            }

            @Override
            public void onError(int code, String msg) {
                getView().showError(code, msg);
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
