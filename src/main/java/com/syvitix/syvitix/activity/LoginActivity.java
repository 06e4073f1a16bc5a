/*
 * Runs the login screen: it requests storage permission, sets the share SDK to ask for
 * authorization when fetching user info, and shows NoteLoginFragment in content_view. qqLogin and
 * weixinLogin start third-party authorization. authListener keeps the returned data and asks
 * LoginPresenter to log in with the openid. showLoginResult then either opens
 * RelationPhoneActivity with the profile data or stores the session id and opens MainActivity.
 * onActivityResult passes results on to UMShareAPI, so the SDK can deliver the result of the
 * authorization screen to authListener.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.fragment.NoteLoginFragment;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.LoginPresenter;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.utils.LogUtils;
import com.syvitix.syvitix.utils.PermissionsUtils;
import com.syvitix.syvitix.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginContract.ILoginView {
    @BindView(R.id.content_view)
    FrameLayout mContentView;
    private LoginPresenter mLoginPresenter = new LoginPresenter();
    public UMShareAPI mUmShareAPI;
    /**
     * The platform data and name from the latest authorization; showLoginResult reads both, so
     * they must be set before a login result arrives.
     */
    private Map<String, String> mLoginThreedData;
    private String mName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundleData() {
        PermissionsUtils.requestPermission(LoginActivity.this, granted -> {
            if (!granted) {
                showToast("请打开权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mUmShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUmShareAPI.setShareConfig(config);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NoteLoginFragment noteLoginFragment = new NoteLoginFragment();
        goFragment(R.id.content_view, noteLoginFragment, noteLoginFragment.getClass().getName());
    }

    @Override
    protected void initData() {
       // A stored isLogin of 1 opens MainActivity at once; the default is 0, and this screen is
       // not finished.
       int isLogin = SpUtils.getSpUtils(mContext).getSPValue("isLogin", 0);
       if (isLogin == 1){
           goActivity(MainActivity.class);
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null platform name or null data ends the callback with no login request.
            mName = platform.getName();
            if (mName == null) {
                return;
            }
            if (data == null) {
                return;
            }
            mLoginThreedData = data;
            String openid = data.get("openid");
            // "wxsession" logs in with type "1" and "qq" with type "2"; any other platform name is
            // stored but sends no request.
            switch (mName) {
                case "wxsession":
                    mLoginPresenter.loginByTheThirdParty(openid,"1");
                    break;
                case "qq":
                    mLoginPresenter.loginByTheThirdParty(openid,"2");
                    break;
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e(t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void qqLogin() {
        // QQ goes through doOauthVerify while WeChat goes through getPlatformInfo; both report to
        // the same authListener.
        mUmShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);

    }

    public void weixinLogin() {
        mUmShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mLoginPresenter};
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showError(int errorCode, String msg) {
        if (msg == null) return;
        showToast(""+msg);
    }

    @Override
    public void showLoginResult(UserLoginBean bean) {
        if (bean == null) return;
        // A result with no user sends the openid and platform name (as "type") to
        // RelationPhoneActivity; for "wxsession" it also sends gender, profile image and name.
        if (bean.getUser() == null) {
            Intent intent = new Intent(this, RelationPhoneActivity.class);
            intent.putExtra("openid", mLoginThreedData.get("openid"));
            intent.putExtra("type", mName);
            switch (mName) {
                case "wxsession":
                    String sex = mLoginThreedData.get("gender");
                    String headImg = mLoginThreedData.get("profile_image_url");
                    String userName = mLoginThreedData.get("name");
                    intent.putExtra("sex", sex);
                    intent.putExtra("headImg", headImg);
                    intent.putExtra("userName", userName);
                    break;
                case "qq":
                    break;
            }
            goActivity(intent);
        } else {
            // A result with a user stores the session id, opens MainActivity and hands this
            // activity to ActivityStackManager.exitApp.
            String sessionId = bean.getSessionId();
            SpUtils.getSpUtils(mContext).putSPValue("sessionId",sessionId);
            goActivity(MainActivity.class);
            ActivityStackManager.getManager().exitApp(this);
        }
    }

}
