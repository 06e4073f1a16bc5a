/*
 * Logs a user in through LoginModel by phone and code, by user name and password, or by a
 * third-party openid and type. It can also restore a cached login. All four paths end in the same
 * showLoginResult call on the LoginContract view, so the view handles every UserLoginBean the same
 * way, whatever its source. Each call also passes the view's Activity to the model along with the
 * lifecycle handle.
 */
package com.syvitix.syvitix.presenter;

import com.syvitix.syvitix.mvp.MvpPresenter;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.model.ModelFactory;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.presenter.model.LoginModel;

public class LoginPresenter extends MvpPresenter<LoginContract.ILoginView> {
    /**
     * 登陆方式
     */

    public void loginByPhone(String phone, String code) {
        // phone and code are sent as given. Inside onError, the int parameter code shadows this
        // String code.
        ModelFactory.getModel(LoginModel.class).loginByPhone(getView().getActivity(), phone, code, getView().getRxLifecycle(), new ModelCallback.Http<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                getView().showLoginResult(data);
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

    public void loginByUserAndPwd(String user, String password) {
        ModelFactory.getModel(LoginModel.class).loginByUserAndPwd(getView().getActivity(), user, password, getView().getRxLifecycle(), new ModelCallback.Http<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                getView().showLoginResult(data);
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

    public void loginByTheThirdParty(String openid, String type) {
        ModelFactory.getModel(LoginModel.class).loginByTheThirdParty(getView().getActivity(), openid, type, getView().getRxLifecycle(), new ModelCallback.Http<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                getView().showLoginResult(data);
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

    public void getLocalCache() {
        // Only onSuccess is overridden on this ModelCallback.Data callback, so this presenter
        // sends nothing to showError for a cache lookup.
        ModelFactory.getModel(LoginModel.class).getLocalCache(getView().getActivity(), getView().getRxLifecycle(), new ModelCallback.Data<UserLoginBean>() {
            @Override
            public void onSuccess(UserLoginBean data) {
                // The progress view is dismissed before the cached result is shown. The three
                // network login paths do not call dismissProgressView here.
                getView().dismissProgressView();
                getView().showLoginResult(data);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
