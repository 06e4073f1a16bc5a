/*
 * Loads user info through the user info model, which takes no argument besides the view's
 * lifecycle handle. The result or the error is then shown on the user view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.syvitix.syvitix.presenter.contract.UserInfoContract;
import com.syvitix.syvitix.presenter.model.UserInfoModel;

public class UserInfoPresenter extends MvpPresenter<UserInfoContract.UserView> {

    public UserInfoPresenter() {

    }

    @Override
    public void destroy() {
    }

    public void getUserInfo() {
        // No identifier is passed, so the model alone decides what is loaded. The view is fetched
        // again inside each callback rather than held from the start.
        ModelFactory.getModel(UserInfoModel.class).getUserInfo(getView().getRxLifecycle(), new ModelCallback.Http<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                getView().showUserResult(result);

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
