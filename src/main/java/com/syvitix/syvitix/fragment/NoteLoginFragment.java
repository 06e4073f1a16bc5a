/*
 * Drives the SMS login screen through two presenters. Typing in the phone field goes to
 * phoneNumMothod along with the clear icon. The code button checks the formatted length and asks
 * SmsPresenter for a code; its answer, showCodeResult, starts a 60-second countdown on the button.
 * The login button sends phone and code to LoginPresenter, and showLoginResult stores the session,
 * opens the next activity and finishes the stacked activities. The countdown is cancelled when the
 * view is destroyed, so it stops writing to views that are gone.
 */
package com.syvitix.syvitix.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.LoginActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.activity.SettingPassActivity;
import com.syvitix.syvitix.base.BaseFragment;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.CodeResult;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.LoginPresenter;
import com.syvitix.syvitix.presenter.SmsPresenter;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.presenter.contract.SmsContract;
import com.syvitix.syvitix.utils.SpUtils;

/**
 * 短信登录: LoginActivity's first screen. The phone gets a code by SMS, and the phone with that
 * code logs in; a user who has no password yet goes on to SettingPassActivity.
 */
public class NoteLoginFragment extends BaseFragment implements LoginContract.ILoginView, SmsContract.SmsView {

    /**
     * The sendType of a code for logging in.
     */
    private static final String SMS_TYPE_LOGIN = "3";

    /**
     * Filled by NoteLoginFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.phone_string)
    EditText mPhoneString;
    @BindView(R.id.clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.code_string)
    EditText mCodeString;
    @BindView(R.id.get_code_but)
    TextView mGetCodeBut;
    @BindView(R.id.login_but)
    Button mLoginBut;

    /**
     * Both presenters are created with the fragment, and getPresenterArray hands them to
     * BaseFragment.
     */
    private LoginPresenter mLoginPresenter = new LoginPresenter();
    private SmsPresenter mSmsPresenter = new SmsPresenter();
    /**
     * Null until the first code answer; each later answer replaces it.
     */
    private CountDownTimer mTimeCount;

    @Override
    protected View getContentView() {
        return View.inflate(mContext, R.layout.fragment_note_login, null);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mLoginPresenter, mSmsPresenter};
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoneString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the new text and where it changed, together with the clear
                // icon, to phoneNumMothod.
                phoneNumMothod(mCleanPhone, mPhoneString, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.close, R.id.clean_phone, R.id.get_code_but, R.id.login_but, R.id.pass_user_login, R.id.wei_xin_login, R.id.qq_login})
    public void onClick(View view) {
        // Spaces are stripped before use: "138 0000 0000" becomes "13800000000", the form sent to
        // both presenters.
        String phone = mPhoneString.getText().toString().replace(" ", "");
        switch (view.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.clean_phone:
                deletePhone(mPhoneString, mCleanPhone);
                break;
            case R.id.get_code_but:
                // "138 0000 0000" is a whole number.
                if (mPhoneString.getText().length() != 13) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Sends the space-free number with type "3"; nothing changes on screen until
                // showCodeResult or showError comes back.
                mSmsPresenter.sendSms(phone, SMS_TYPE_LOGIN);
                break;
            case R.id.login_but:
                String code = mCodeString.getText().toString().trim();
                // An empty phone or code ends the tap silently, with no toast.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    return;
                }
                mLoginPresenter.loginByPhone(phone, code);
                break;
            case R.id.pass_user_login:
                // A new PasswordLoginFragment is shown in content_view through goFragment, tagged
                // with its class name.
                PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();
                goFragment(R.id.content_view, passwordLoginFragment, passwordLoginFragment.getClass().getName());
                break;
            // The WeChat and QQ buttons need the host to be LoginActivity; any other host makes
            // the cast throw.
            case R.id.wei_xin_login:
                ((LoginActivity) getActivity()).weixinLogin();
                break;
            case R.id.qq_login:
                ((LoginActivity) getActivity()).qqLogin();
                break;
        }
    }

    /**
     * The code is on its way: the button counts down 60 s before it can send again.
     */
    @Override
    public void showCodeResult(CodeResult codeResult) {
        // Ticks once a second from 60 s down; a tick with 42 500 ms left shows "42s", since the
        // integer division drops the fraction.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set again on every tick, so the button stays unclickable while the count runs.
                mGetCodeBut.setClickable(false);
                mGetCodeBut.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mGetCodeBut.setClickable(true);
                // After 60 s the button works again and shows the get_code_ag text.
                mGetCodeBut.setText(getResources().getString(R.string.get_code_ag));
            }
        }.start();
    }

    @Override
    public void showCheckPhoneResult(CodeResult codeResult) {

    }

    @Override
    public void showLoginResult(UserLoginBean loginBean) {
        // The stored sessionId is what RHttp reads back and adds to every later request.
        SpUtils.getSpUtils(mContext).putSPValue("sessionId", loginBean.getSessionId());
        // goSupplement 1 sends the user on to set a password; any other value goes straight to
        // MainActivity.
        goActivity(loginBean.getGoSupplement() == 1 ? SettingPassActivity.class : MainActivity.class);
        // Runs after the new activity is requested and finishes each activity ActivityStackManager
        // holds.
        ActivityStackManager.getManager().exitApp(getActivity());
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Errors from both presenters end here as a toast of the message.
        showToast(errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }
}
