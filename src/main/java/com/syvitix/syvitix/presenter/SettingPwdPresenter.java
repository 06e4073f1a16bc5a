/*
 * Sets a password by handing it to the password model along with the view's activity and lifecycle
 * handle. The view then shows either the returned bean or the error code and message.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.SettingPwdBean;
import com.syvitix.syvitix.presenter.contract.SettingPwdContract;
import com.syvitix.syvitix.presenter.model.SettingPwdModel;

public class SettingPwdPresenter extends MvpPresenter<SettingPwdContract.SettingPwdView> {

    public SettingPwdPresenter() {

    }

    @Override
    public void destroy() {
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public void sendSettingPwd(String password) {
        // Unlike the other presenters here that take a single argument, this call also passes
        // getView().getActivity(), so the view must be able to supply an activity when the request
        // starts.
        ModelFactory.getModel(SettingPwdModel.class).sendSettingPwd(getView().getActivity(), password, getView().getRxLifecycle(), new ModelCallback.Http<SettingPwdBean>() {
            @Override
            public void onSuccess(SettingPwdBean result) {
                getView().showSettingResult(result);

            }

            @Override
            public void onError(int erroCode, String errorMsg) {
                getView().showError(erroCode, errorMsg);

            }

            @Override
            public void onCancel() {

            }
        });
    }


}
