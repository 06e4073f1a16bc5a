package com.syvitix.syvitix.presenter.contract;

import android.content.Context;
import android.support.annotation.UiThread;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.mvp.root.IMvpModel;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * class description:登录模块mvpcontaact
 */
public interface LoginContract {

    interface ILoginView extends MvpView {
        @UiThread
        void showLoginResult(UserLoginBean userLoginBean);

        @UiThread
        void showError(int code, String errorMsg);
    }

    /**
     * Unlike the other models here, these calls take a Context. All three logins yield the same
     * UserLoginBean, which saveLocalCache writes and getLocalCache returns.
     */
    interface LoginModel extends IMvpModel {

        /**
         * 获取网络登录数据
         *
         * @param context
         * @param userName
         * @param pwd
         * @param provider
         * @param callback
         */
        void loginByUserAndPwd(Context context, String userName, String pwd, LifecycleProvider provider, ModelCallback.Http<UserLoginBean> callback);

        /**
         * 通过手机号和短信验证码登录
         *
         * @param userName
         * @param code
         * @param provider
         * @param callback
         */
        void loginByPhone(Context context, String userName, String code, LifecycleProvider provider, ModelCallback.Http<UserLoginBean> callback);

        /**
         * 通过第三方登录
         *
         * @param context
         * @param openId
         * @param type
         * @param provider
         * @param callback
         */
        void loginByTheThirdParty(Context context, String openId, String type, LifecycleProvider provider, ModelCallback.Http<UserLoginBean> callback);

        /**
         * 将数据保存到本地
         *
         * @param context
         * @param userinfobean
         */
        void saveLocalCache(Context context, UserLoginBean userinfobean);

        /**
         * 从缓存中或者数据
         *
         * @param context
         * @param provider
         * @param callback
         */
        void getLocalCache(Context context, LifecycleProvider provider, ModelCallback.Data<UserLoginBean> callback);
    }
}
