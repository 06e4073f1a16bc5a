/*
 * Runs the SMS verification-code screen for several flows, chosen by the "type" intent extra. That
 * one type string decides which SMS type is requested on open and on resend, which presenter call
 * a complete 6-digit code triggers, and where a successful result leads. Presenters answer through
 * the view callbacks below, so the steps chain: a relation-phone success starts a third-party
 * login, and that login's result stores the session id and opens MainActivity. A shared 60-second
 * TimeCount locks the resend button while it counts down, and each sendSms restarts it. The phone
 * is kept with spaces for display and stripped before each request that sends it.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.pojo.CodeResult;
import com.syvitix.syvitix.pojo.RelationPhoneBean;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.ChangeUserPresenter;
import com.syvitix.syvitix.presenter.ForgetPasswordPresenter;
import com.syvitix.syvitix.presenter.LoginPresenter;
import com.syvitix.syvitix.presenter.RelationPhonePresenter;
import com.syvitix.syvitix.presenter.SmsPresenter;
import com.syvitix.syvitix.presenter.UserInfoPresenter;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.syvitix.syvitix.presenter.contract.ForgetPasswordContract;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.presenter.contract.RelationPhoneContract;
import com.syvitix.syvitix.presenter.contract.SmsContract;
import com.syvitix.syvitix.utils.SpUtils;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class InputCodeActivity extends BaseActivity implements ChangeUserContract.ChangeUserView,
        SmsContract.SmsView, RelationPhoneContract.RelationPhoneView, LoginContract.ILoginView, ForgetPasswordContract.ForgetPasswordView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone_num_tx)
    TextView mPhoneNumTx;
    @BindView(R.id.code_edit)
    VerifyEditText mCodeEdit;
    @BindView(R.id.code_ok)
    Button mCodeOk;
    @BindView(R.id.input_type)
    TextView mInputType;
    /**
     * Each presenter is handed to the base class through getPresenterArray, and its results come
     * back through this class's view methods.
     */
    private UserInfoPresenter mUserInfoPresenter = new UserInfoPresenter();
    private ChangeUserPresenter mChangeUserPresenter = new ChangeUserPresenter();
    private SmsPresenter mSmsPresenter = new SmsPresenter();
    private RelationPhonePresenter mRelationPhonePresenter = new RelationPhonePresenter();
    private ForgetPasswordPresenter mForgetPasswordPresenter = new ForgetPasswordPresenter();
    private LoginPresenter mLoginPresenter = new LoginPresenter();
    /**
     * Holds the number grouped for display as 3, 4 and the remaining digits, e.g. "13800138000"
     * becomes "138 0013 8000"; code that sends it strips the spaces again.
     */
    private String mPhone;
    /**
     * Flow name from the intent; every switch on it checks the same five strings, and an unmatched
     * value takes no action.
     */
    private String mType;
    /**
     * Set only in the "RelationPhoneActivity" flow; the sex, head image and user name fields below
     * are read only when the login type is "wxsession".
     */
    private String mOpenid;
    private String mLoginType;
    private String mUserName;
    private String mSex;
    private String mHeadImg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A null or empty title clears the title view instead of showing the extra.
        if (title == null || "".equals(title)) {
            mTitle.setText("");
        } else {
            mTitle.setText(title);
        }
        mPhone = intent.getStringExtra("phone");
        if (mPhone != null) {
            // Spaces are removed before regrouping so that an already grouped number is not spaced
            // twice.
            mPhone = mPhone.replaceAll(" ", "");
            // Trace: "13800138000" gives "138", then indices 3 to 6 give "0013", then the rest
            // gives "8000".
            String first = mPhone.substring(0, 3);
            String middle = mPhone.substring(3, 7);
            String rest = mPhone.substring(7, mPhone.length());
            mPhone = first + " " + middle + " " + rest;
            mPhoneNumTx.setText("验证码已发送至 " + mPhone);
        }
        mType = intent.getStringExtra("type");
        mInputType.setText(getResources().getString(R.string.pleaseInputCode));
        // Opening the screen requests an SMS at once, with the same type-to-code mapping as the
        // resend button in onClick.
        switch (mType) {
            case "SettingActivity_pass":
                sendSms("1");
                break;
            case "BandingPhoneActivity":
                sendSms("2");
                break;
            case "SettingActivity_phone":
                sendSms("2");
                break;
            case "RelationPhoneActivity":
                sendSms("0");
                // The openid and login type are kept for the relationPhone request and for the
                // third-party login that follows it.
                mOpenid = intent.getStringExtra("openid");
                mLoginType = intent.getStringExtra("loginType");
                switch (mLoginType) {
                    case "wxsession":
                        mSex = intent.getStringExtra("sex");
                        mHeadImg = intent.getStringExtra("headImg");
                        mUserName = intent.getStringExtra("userName");
                        break;
                    case "qq":
                        break;
                }
                break;
            case "ForgetPasswordActivity":
                sendSms("1");
                break;
        }
    }

    /**
     * Created by whichever of initView or sendSms runs first, so both share one countdown.
     */
    TimeCount timeCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 1000);
        }
        // Cancelling before start restarts the countdown from the full 60 seconds, even if sendSms
        // already started it.
        timeCount.cancel();
        timeCount.start();
        // Back cancels the countdown so it does not keep updating the button of a finishing
        // screen.
        mToolbar.setNavigationOnClickListener(v -> {
            if (timeCount != null) {
                timeCount.cancel();
            }
            finish();

        });
        mCodeEdit.setInputCompleteListener((editText, inputText) -> {
            int count = editText.getInputCount();
            // Only a complete 6-digit entry is submitted, and only with a phone to check it for;
            // partial input is ignored.
            if (count == 6 && mPhone != null) {
                String code = editText.getContent();
                switch (mType) {
                    case "RelationPhoneActivity":
                        // TreeMap keeps the request keys in sorted order.
                        TreeMap<String, Object> treeMap = new TreeMap<>();
                        // Strips mPhone itself for good in this flow, so later replaceAll calls on
                        // it change nothing.
                        mPhone = mPhone.replaceAll(" ", "");
                        treeMap.put("mobile", mPhone);
                        treeMap.put("code", code);
                        treeMap.put("openId", mOpenid);
                        switch (mLoginType) {
                            case "wxsession":
                                // With no sex extra the "sex" key is left out; "男" maps to 0 and
                                // any other value maps to 1.
                                if (mSex != null) {
                                    if (mSex.equals("男")) {
                                        treeMap.put("sex", 0);
                                    } else {
                                        treeMap.put("sex", 1);
                                    }
                                }
                                treeMap.put("headImg", mHeadImg);
                                treeMap.put("nickname", mUserName);
                                // The loginType values 1 and 2 line up with the "1" and "2" that
                                // showRelationPhoneResult passes to the third-party login.
                                treeMap.put("loginType", 1);
                                break;
                            case "qq":
                                treeMap.put("loginType", 2);
                                break;
                        }
                        mRelationPhonePresenter.relationPhone(treeMap);
                        break;
                    case "ForgetPasswordActivity":
                        mForgetPasswordPresenter.sendFirstforgetPwd(mPhone.replaceAll(" ", ""), code);
                        break;
                    default:
                        // The remaining flows only verify the code here, and showCheckPhoneResult
                        // decides the next step.
                        mSmsPresenter.checkPhoneSms(code, mPhone.replaceAll(" ", ""));
                        break;
                }
            }

        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Resend handler; the button can be clicked only after the countdown has finished, because
     * every onTick makes it unclickable.
     */
    @OnClick(R.id.code_ok)
    public void onClick() {
        switch (mType) {
            case "SettingActivity_pass":
                sendSms("1");
                break;
            case "BandingPhoneActivity":
                sendSms("2");
                break;
            case "SettingActivity_phone":
                sendSms("2");
                break;
            case "RelationPhoneActivity":
                sendSms("0");
                break;
            case "ForgetPasswordActivity":
                sendSms("1");
                break;
        }
    }

    /**
     * A null or empty phone sends nothing and starts no countdown; otherwise the countdown
     * restarts before the request, so the button locks even if the request fails.
     */
    private void sendSms(String type) {
        if (TextUtils.isEmpty(mPhone)) return;
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 1000);
        }
        timeCount.cancel();
        timeCount.start();
        String phone = mPhone.replaceAll(" ", "");
        mSmsPresenter.sendSms(phone, type);
    }


    /**
     * Inner class, so its ticks can reach mCodeOk and the activity's resources directly.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // On finishing, restores the resend label and background and makes the button
            // clickable again.
            mCodeOk.setText(getResources().getString(R.string.get_code_ag));
            mCodeOk.setClickable(true);
            mCodeOk.setBackground(getResources().getDrawable(R.drawable.shape_corner_down));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Guards against mCodeOk having been cleared by the view unbinding.
            if (mCodeOk != null) {
                mCodeOk.setBackground(getResources().getDrawable(R.drawable.shape_corner_up));
                mCodeOk.setClickable(false);
                // Integer division shows whole seconds left, e.g. 59400 ms shows "59s".
                mCodeOk.setText((millisUntilFinished / 1000) + "s");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick runs after the activity is destroyed.
        timeCount.cancel();
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mUserInfoPresenter, mSmsPresenter, mChangeUserPresenter,
                mRelationPhonePresenter, mLoginPresenter, mForgetPasswordPresenter};
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Every presenter's error goes to this single callback and is shown as a toast.
        showToast(msg);
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showCodeResult(CodeResult bean) {

    }

    @Override
    public void showChangeUserResult(ChangeUserBean bean) {
        showToast("修改成功");
        finish();
    }

    @Override
    public void showCheckPhoneResult(CodeResult bean) {
        // The bind flow does not finish here: it sends the new phone through changeUser, and
        // showChangeUserResult finishes. The forgot-password flow opens FindPasswordActivity
        // without finishing.
        switch (mType) {
            case "SettingActivity_pass":
                goActivity(ChangePassWordActivity.class);
                finish();
                break;
            case "BandingPhoneActivity":
                TreeMap<String, Object> treeMap = new TreeMap<>();
                treeMap.put("mobile_phone", mPhone.replaceAll(" ", ""));
                mChangeUserPresenter.changeUser(treeMap);
                break;
            case "SettingActivity_phone":
                goActivity(BandingPhoneActivity.class);
                finish();
                break;
            case "RelationPhoneActivity":
                break;
            case "ForgetPasswordActivity":
                goActivity(FindPasswordActivity.class);
                break;
        }

    }

    @Override
    public void showRelationPhoneResult(RelationPhoneBean bean) {
        // Logs in again with the stored openid after the phone is linked, using "1" for
        // "wxsession" and "2" for "qq".
        switch (mLoginType) {
            case "wxsession":
                mLoginPresenter.loginByTheThirdParty(mOpenid,"1");
                break;
            case "qq":
                mLoginPresenter.loginByTheThirdParty(mOpenid,"2");
                break;
        }
    }

    @Override
    public void showLoginResult(UserLoginBean bean) {
        String sessionId = bean.getSessionId();
        // Stores the session id before MainActivity opens, then hands this activity to
        // ActivityStackManager.exitApp.
        SpUtils.getSpUtils(this).putSPValue("sessionId", sessionId);
        goActivity(MainActivity.class);
        ActivityStackManager.getManager().exitApp(this);
    }

    @Override
    public void showForgetPasswordOneResult(String result) {
        Intent intent = new Intent(InputCodeActivity.this, FindPasswordActivity.class);
        // Passes the spaceless phone on to FindPasswordActivity.
        intent.putExtra("phone",mPhone.replaceAll(" ",""));
        goActivity(intent);
        finish();
    }

    @Override
    public void showForgetPasswordTwoResult(String result) {

    }
}
