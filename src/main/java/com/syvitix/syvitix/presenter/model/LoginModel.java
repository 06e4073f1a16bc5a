/*
 * Logs a user in by one of three remote routes: phone plus verification code, third-party openId
 * plus type, or user name plus password. It also keeps the logged-in user in local storage as
 * JSON. Each login method gets UserLoginBiz from BizFactory and wraps modelCallback in an
 * RHttpCallback that maps the reply onto UserLoginBean and forwards success, error and cancel.
 * saveLocalCache writes the bean through SpUtils under key_user_cache, and getLocalCache reads the
 * same key on an io thread and delivers the parsed bean on the Android main thread. The login
 * methods do not write the cache themselves, so a caller must call saveLocalCache for
 * getLocalCache to return that user.
 */
package com.syvitix.syvitix.presenter.model;

import android.content.Context;

import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.mvp.model.ModelCallback;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.biz.UserLoginBiz;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginContract.LoginModel {
    /**
     * Storage key shared by saveLocalCache and getLocalCache. Changing it leaves users saved under
     * the old key unreadable by getLocalCache.
     */
    private final String key_user_cache = "key_user_info";

    public LoginModel() {
    }

    /**
     * userPhone and appVerifyCode go to UserLoginBiz as given.
     */
    @Override
    public void loginByPhone(Context context, String userPhone, String appVerifyCode, LifecycleProvider lifecyclePrv, final ModelCallback.Http<UserLoginBean> modelCallback) {
        BizFactory.getBiz(UserLoginBiz.class).loginByPhone(userPhone, appVerifyCode, lifecyclePrv, new RHttpCallback<UserLoginBean>() {
            @Override
            public UserLoginBean convert(JsonElement jsonElement) {
                // Gson maps the reply's fields onto UserLoginBean by name. Bean fields absent from
                // the reply are left unset by Gson.
                return new Gson().fromJson(jsonElement,UserLoginBean.class);
            }

            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                modelCallback.onSuccess(userLoginBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                modelCallback.onError(errorCode,errorMsg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }

    /**
     * openId and type are sent together. type is passed as a plain string with no check here.
     */
    @Override
    public void loginByTheThirdParty(Context context, String openId, String type, LifecycleProvider lifecyclePrv, final ModelCallback.Http<UserLoginBean> modelCallback) {
        BizFactory.getBiz(UserLoginBiz.class).loginByTheThirdParty(openId, type, lifecyclePrv, new RHttpCallback<UserLoginBean>() {
            @Override
            public UserLoginBean convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, UserLoginBean.class);
            }

            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                modelCallback.onSuccess(userLoginBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                modelCallback.onError(errorCode, errorMsg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }

    /**
     * userName and userPassword go to UserLoginBiz as given. No hashing or encoding is applied in
     * this class.
     */
    @Override
    public void loginByUserAndPwd(Context context, String userName, String userPassword, LifecycleProvider lifecyclePrv, final ModelCallback.Http<UserLoginBean> modelCallback) {
        BizFactory.getBiz(UserLoginBiz.class).loginByUserAndPwd(userName, userPassword, lifecyclePrv, new RHttpCallback<UserLoginBean>() {
            @Override
            public UserLoginBean convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement,UserLoginBean.class);
            }

            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                modelCallback.onSuccess(userLoginBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                modelCallback.onError(errorCode,errorMsg);
            }

            @Override
            public void onCancel() {
                modelCallback.onCancel();
            }
        });
    }

    @Override
    public void getLocalCache(final Context context, LifecycleProvider lifecyclePrv, final ModelCallback.Data<UserLoginBean> modelCallback) {
        // The read runs inside Observable.create so that subscribeOn(Schedulers.io()) moves the
        // SpUtils access off the calling thread. observeOn then moves delivery to the main thread
        // before modelCallback runs. compose(bindToLifecycle()) ties the stream to lifecyclePrv's
        // lifecycle.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {

                // The second argument is the fallback returned when the key has no stored value.
                String cacheData = SpUtils.getSpUtils(context).getSPValue(key_user_cache, "");

                // One value is emitted per subscription, followed by completion, so onNext below
                // runs at most once per getLocalCache call.
                emitter.onNext(cacheData);

                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecyclePrv.bindToLifecycle())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onNext(@NonNull String cacheData) {
                        // The cached JSON is parsed back into UserLoginBean here, after observeOn,
                        // so parsing runs on the main thread and not on the io thread.
                        modelCallback.onSuccess(new Gson().fromJson(cacheData, UserLoginBean.class));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }


    @Override
    public void saveLocalCache(Context context, UserLoginBean userInfo) {
        // The whole bean is serialized with Gson and replaces any earlier value under
        // key_user_cache. getLocalCache reverses this with fromJson.
        SpUtils.getSpUtils(context).putSPValue(key_user_cache, new Gson().toJson(userInfo));
    }
}
