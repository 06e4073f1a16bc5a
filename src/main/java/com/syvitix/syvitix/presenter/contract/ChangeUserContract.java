/*
 * Declares the change-user MVP pair: the model sends a caller-built TreeMap of user fields and
 * returns a ChangeUserBean for showChangeUserResult.
 */
package com.syvitix.syvitix.presenter.contract;

import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * 修改用户信息Contract
 */
public interface ChangeUserContract {
    interface ChangeUserView extends MvpView {
        @UiThread
        void showChangeUserResult(ChangeUserBean changeUserBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * The model has no fixed field parameters, so which user fields change depends only on the
     * entries the caller puts in the map; keys iterate in String order.
     */
    interface ChangeUserModel extends IMvpModel {
        /**
         * 修改用户信息
         *
         * @param treeMap
         * @param provider
         * @param callback
         */
        void changeUser(TreeMap<String, Object> treeMap, LifecycleProvider provider, ModelCallback.Http<ChangeUserBean> callback);
    }
}
