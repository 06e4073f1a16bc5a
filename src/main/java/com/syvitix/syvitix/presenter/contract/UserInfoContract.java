/*
 * Pairs a view that shows a UserInfoBean or an error code and message with a model fetch that
 * takes only a lifecycle provider and a callback.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:用户信息mvpContract
 */
public interface UserInfoContract {
    interface UserView extends MvpView {
        @UiThread
        void showUserResult(UserInfoBean userInfoBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    interface UserInfoModel extends IMvpModel {
        //获取用户信息
        void getUserInfo(LifecycleProvider provider, ModelCallback.Http<UserInfoBean> callback);
    }
}
