/*
 * Account settings: shows the masked phone number, WeChat and QQ binding state and the app's cache
 * size. From here the user can change the password or phone, bind or unbind accounts, clear the
 * cache and log out. User info loads on every onResume; showUserResult stores it in mUser, which
 * the click handlers read. Binding runs UMShare OAuth: showDialog starts it, onActivityResult
 * passes the result back to UMShareAPI, and authListener sends the returned openid through
 * ChangeUserPresenter. Each change ends in showChangeUserResult, which reloads user info so the
 * labels update. Logout clears SpUtils data and goes to the login screen.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.syvitix.syvitix.presenter.ChangeUserPresenter;
import com.syvitix.syvitix.presenter.LoginoutPresenter;
import com.syvitix.syvitix.presenter.UserInfoPresenter;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.syvitix.syvitix.presenter.contract.LoginOutContract;
import com.syvitix.syvitix.presenter.contract.UserInfoContract;
import com.syvitix.syvitix.utils.LogUtils;
import com.syvitix.syvitix.utils.SpUtils;
import com.syvitix.syvitix.widget.AlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements
    UserInfoContract.UserView, ChangeUserContract.ChangeUserView,LoginOutContract.LoginoutView {
  /**
   * Holds the latest dialog; each new one replaces it, and onDestroy dismisses whichever is
   * current.
   */
  private AlertDialog mBuilder;
  @BindView(R.id.change_pass_but)
  RelativeLayout mChangePassBut;
  @BindView(R.id.phone_text)
  TextView mPhoneText;
  @BindView(R.id.change_phone_banding_but)
  RelativeLayout mChangePhoneBandingBut;
  @BindView(R.id.wei_xin_banding_text)
  TextView mWeiXinBandingText;
  @BindView(R.id.wei_xin_banding_but)
  RelativeLayout mWeiXinBandingBut;
  @BindView(R.id.qq_banding_but)
  RelativeLayout mQqBandingBut;
  @BindView(R.id.clear_date_but)
  RelativeLayout mClearDateBut;
  @BindView(R.id.data_num_text)
  TextView mDataNumText;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.wei_xin_login)
  ImageView mWeiXinLogin;
  @BindView(R.id.qq_banding_text)
  TextView mQqBandingText;
  @BindView(R.id.qq_login)
  ImageView mQqLogin;
  @BindView(R.id.wei_bo_banding_text)
  TextView mWeiBoBandingText;
  @BindView(R.id.wei_bo_banding_but)
  RelativeLayout mWeiBoBandingBut;
  @BindView(R.id.wei_bo_login)
  ImageView mWeiBoLogin;
  private UserInfoPresenter mUserInfoPresenter = new UserInfoPresenter();
  private ChangeUserPresenter mChangeUserPresenter = new ChangeUserPresenter();
  private LoginoutPresenter mPresenter = new LoginoutPresenter();
  /**
   * Stays null until the first showUserResult; the handlers check it before using it.
   */
  private UserInfoBean.UserBean mUser;
  /**
   * Set up in initBundleData, before any tap can reach showDialog.
   */
  public UMShareAPI mUmShareAPI;

  @Override
  protected void initBundleData() {
    mUmShareAPI = UMShareAPI.get(this);
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    mUmShareAPI.setShareConfig(config);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Asks for user info on every return, so a changed phone number shows; mUser stays null until
    // showUserResult runs.
    mUserInfoPresenter.getUserInfo();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mToolbar.setNavigationOnClickListener((View v) -> {
      finish();
    });
  }

  @Override
  protected void initData() {
    // The first display only measures; nothing is deleted.
    showCacheSize(false);
  }

  /** Shows the size of the cache folders the app writes to, after emptying them when clear. */
  private void showCacheSize(boolean clear) {
    // Adds the internal and external cache folders; an external folder that is unavailable counts
    // as 0.
    mDataNumText.setText(Formatter.formatFileSize(this, cacheSize(getCacheDir(), clear) + cacheSize(getExternalCacheDir(), clear)));
  }

  /** Bytes of the files in dir and its folders that are left, after deleting them when clear. */
  private static long cacheSize(File dir, boolean clear) {
    long size = 0;
    // A null folder, or one whose listing fails, adds nothing.
    File[] files = dir == null ? null : dir.listFiles();
    for (File file : files == null ? new File[0] : files) {
      // Subfolders are handled first, so that when clearing they are already empty when deleted;
      // File.delete fails on a non-empty folder.
      long left = file.isDirectory() ? cacheSize(file, clear) : file.length();
      // Only what could not be deleted counts. For example, a folder with files of 100 and 200
      // bytes where only the 200-byte file resists gives left 200. The folder delete then fails,
      // so 200 is added.
      if (!clear || !file.delete()) size += left;
    }
    return size;
  }

  @OnClick({R.id.change_pass_but, R.id.change_phone_banding_but, R.id.wei_xin_banding_but, R.id.clear_date_but,
      R.id.out_log_but, R.id.qq_banding_but, R.id.wei_bo_banding_but})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.change_pass_but://修改密码
        Intent intent = new Intent(mContext, InputCodeActivity.class);
        intent.putExtra("title", getResources().getString(R.string.change_pass_word));
        // The type extra tells InputCodeActivity which flow to run; phone is left out if user info
        // has not loaded.
        intent.putExtra("type", "SettingActivity_pass");
        if (mUser != null) {
          intent.putExtra("phone", mUser.getMobile_phone() + "");
        }
        goActivity(intent);
        break;
      case R.id.change_phone_banding_but://修改手机绑定
        Intent intent1 = new Intent(mContext, InputCodeActivity.class);
        intent1.putExtra("title", getResources().getString(R.string.change_phone_num));
        intent1.putExtra("type", "SettingActivity_phone");
        if (mUser != null) {
          intent1.putExtra("phone", mUser.getMobile_phone() + "");
        }
        goActivity(intent1);
        break;
      case R.id.wei_xin_banding_but:
        // An empty WeChat openid means not bound, so the dialog offers binding; otherwise it
        // offers unbinding. Before user info has loaded (or when it failed) that is not known, and
        // the row does nothing.
        if (mUser == null) break;
        if (TextUtils.isEmpty(mUser.getWxopenid())) {
          showDialog(getResources().getString(R.string.wei_xin_dialog), true, 1);
        } else {
          showDialog(getResources().getString(R.string.open_banding_wei_xin), false, 1);
        }
        break;
      case R.id.qq_banding_but:
        if (mUser == null) break;
        if (TextUtils.isEmpty(mUser.getQqopenid())) {
          showDialog(getResources().getString(R.string.qq_dialog), true, 2);
        } else {
          showDialog(getResources().getString(R.string.open_banding_qq), false, 2);
        }
        break;
      case R.id.wei_bo_banding_but:
        // Weibo always offers unbinding, whether or not user info has loaded.
        showDialog(getResources().getString(R.string.open_banding_wei_bo), false, 3);
        break;
      case R.id.clear_date_but:
        mBuilder = new AlertDialog(this).builder();
        mBuilder.setGone().setMsg(getResources().getString(R.string.confirm_clear_data))
            .setNegativeButton(getResources().getString(R.string.cancel), null)
            .setPositiveButton(getResources().getString(R.string.confirm), (View v) -> {
              // Confirming deletes on the UI thread, then shows what is left.
              showCacheSize(true);
              showToast("清空成功");
            }).show();
        break;
      case R.id.out_log_but://退出登录
        // On success the presenter calls back showLoginOutResult.
        mPresenter.loginOut();
        break;
    }
  }

  /**
   * type 1 is WeChat, 2 is QQ and 3 is Weibo. When bind is true the positive button starts OAuth
   * through authListener; when false it sends an unbind request.
   */
  private void showDialog(String msg, Boolean bind, int type) {
    mBuilder = new AlertDialog(this).builder();
    if (bind) {
      mBuilder.setGone().setMsg(msg)
          .setNegativeButton(getResources().getString(R.string.cancel), null)
          .setPositiveButton(getResources().getString(R.string.open), (View v) -> {
            // Only WeChat and QQ are ever bound from onClick, so type 3 does not reach this
            // branch.
            if (type == 1) {
              mUmShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
            } else if (type == 2) {
              mUmShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
            }
          }).show();
    } else {
      mBuilder.setGone().setTitle(getResources().getString(R.string.open_banding)).setMsg(msg)
          .setNegativeButton(getResources().getString(R.string.cancel), null)
          .setPositiveButton(getResources().getString(R.string.open_banding_t), (View v) -> {
            // The request names the field to unbind with the value 1; for type 3 no key is added,
            // so the map is empty.
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            if (type == 1) {
              map.put("wxopenid", 1);
            } else if (type == 2) {
              map.put("qqopenid", 1);
            }
            mChangeUserPresenter.changeUser(map);
          }).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Platform login results arrive here; passing them on is what lets UMShareAPI call
    // authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      String platformName = platform.getName();
      if (platformName == null) return;
      if (data == null) return;
      String openId = data.get("openid");
      TreeMap<String, Object> map = new TreeMap<String, Object>();
      // Only these two platform names lead to a request; any other platform is ignored.
      switch (platformName) {
        case "wxsession":
          map.clear();
          map.put("wxopenid", openId);
          mChangeUserPresenter.changeUser(map);
          break;
        case "qq":
          map.clear();
          map.put("qqopenid", openId);
          mChangeUserPresenter.changeUser(map);
          break;
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      LogUtils.e(t.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      // A cancelled authorization only shows a notice; nothing is sent.
      Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
    }
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing keeps a shown dialog from outliving the activity's window.
    if (mBuilder != null) {
      mBuilder.dismiss();
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_setting;
  }

  @Override
  protected IMvpPresenter[] getPresenterArray() {
    // All three presenters are handed to BaseActivity, which drives their callbacks to this view.
    return new IMvpPresenter[]{mUserInfoPresenter, mChangeUserPresenter, mPresenter};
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
  public void showUserResult(UserInfoBean userBean) {
    mUser = userBean.getUser();
    String phone = mUser.getMobile_phone();
    if (!TextUtils.isEmpty(phone)) {
      // Masks the middle four of eleven digits: 12345678901 becomes "123 **** 8901"; a number that
      // does not match is shown as is.
      mPhoneText.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"));
    }
    String wxopenid = mUser.getWxopenid();
    String qqopenid = mUser.getQqopenid();
    // An empty openid means not bound, which is the same test onClick uses to pick a bind or
    // unbind dialog.
    if (TextUtils.isEmpty(wxopenid)) {
      mWeiXinBandingText.setText(getResources().getString(R.string.not_banding));
      mWeiXinBandingText.setTextColor(getResources().getColor(R.color.text_color));
      mWeiXinLogin.setBackground(getResources().getDrawable(R.mipmap.wei_xin_not_banding));
    } else {
      mWeiXinBandingText.setText(getResources().getString(R.string.banding));
      mWeiXinBandingText.setTextColor(getResources().getColor(R.color.primary_color));
      mWeiXinLogin.setBackground(getResources().getDrawable(R.mipmap.wei_xin_banding));
    }
    if (TextUtils.isEmpty(qqopenid)) {
      mQqBandingText.setText(getResources().getString(R.string.not_banding));
      mQqBandingText.setTextColor(getResources().getColor(R.color.text_color));
      mQqLogin.setBackground(getResources().getDrawable(R.mipmap.qq_no_banding));
    } else {
      mQqBandingText.setText(getResources().getString(R.string.banding));
      mQqBandingText.setTextColor(getResources().getColor(R.color.primary_color));
      mQqLogin.setBackground(getResources().getDrawable(R.mipmap.qq_banding));
    }
  }

  @Override
  public void showChangeUserResult(ChangeUserBean changeUserBean) {
    // Reloads so the binding labels and mUser reflect the change.
    mUserInfoPresenter.getUserInfo();
  }

  @Override
  public void showError(int code, String error) {
    showToast("" + error);
  }

  @Override
  public void showLoginOutResult(String string) {
    // Saved data is wiped before the login screen opens.
    SpUtils.getSpUtils(this).clear();
    goActivity(LoginActivity.class);
    // Finishing every open screen, the old account's main screen too, leaves the login screen alone.
    ActivityStackManager.getManager().exitApp(this);
  }
}
