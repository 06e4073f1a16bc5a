/*
 * Sends a logout request through LoginoutModel and reports the String reply, or the error code and
 * message, to the LoginOutContract view.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.presenter.contract.LoginOutContract;
import com.syvitix.syvitix.presenter.model.LoginoutModel;

public class LoginoutPresenter extends MvpPresenter<LoginOutContract.LoginoutView> {
       /**登出接口*/

    public void loginOut(){
        // This presenter clears no local session or cache itself; it only forwards the server's
        // reply.
        ModelFactory.getModel(LoginoutModel.class).sendLoginOut(getView().getRxLifecycle(), new ModelCallback.Http<String>() {
            @Override
            public void onSuccess(String data) {
                getView().showLoginOutResult(data);
            }

            @Override
            public void onError(int code, String msg) {
getView().showError(code,msg);
            }

            // Cancellation calls no view method.
            @Override
            public void onCancel() {

            }
        });
    }
    @Override
    public void destroy() {

    }
}
