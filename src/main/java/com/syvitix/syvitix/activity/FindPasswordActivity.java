/*
 * Lets the user set a new password for the phone number passed in the starting intent under
 * "phone". A text watcher restyles the OK button by password length, and focus changes call
 * inherited input-styling helpers. Tapping OK checks that the trimmed password is not empty and
 * has at least 6 characters. It then sends the phone and password to ForgetPasswordPresenter. On
 * success the presenter calls showForgetPasswordTwoResult, which shows a toast, opens
 * LoginActivity and finishes this screen. Errors with a message are shown as toasts.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.presenter.ForgetPasswordPresenter;
import com.syvitix.syvitix.presenter.contract.ForgetPasswordContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements ForgetPasswordContract.ForgetPasswordView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pass_text)
    TextView mPassText;
    @BindView(R.id.pass_string)
    EditText mPassString;
    @BindView(R.id.clean_pass)
    ImageView mCleanPass;
    @BindView(R.id.show_or_hint_pass)
    ImageView mShowOrHintPass;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;
    /**
     * Read once in initBundleData and passed on unchanged. It is null if the intent has no "phone"
     * extra.
     */
    private String mPhone;

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> this.finish());
        // Styling is delegated to inherited helpers: one set of views is passed when the field
        // gains focus and another when it loses focus.
        mPassString.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditTextFocus(mPassString, mPassText, mLine, mCleanPass);
            } else {
                inputEditTextNotFocus(mPassString, mPassText, mCleanPass, mLine, getResources().getString(R.string.get_code));
            }
        });
        mPassString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Context.getDrawable(int) exists from API 21 onward, which this annotation records.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same threshold as the OK tap. For example, "abc12 " trims to 5
                // characters and gets the up background, and "abc123" gets the down background.
                if (mPassString.getText().toString().trim().length() >= 6) {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_down));
                } else {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_up));
                }

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_again_setting_password;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.clean_pass, R.id.show_or_hint_pass, R.id.ok_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_pass:
                // Clearing the text also hides the clear icon, since there is nothing left to
                // clear.
                mPassString.setText("");
                mCleanPass.setVisibility(View.INVISIBLE);
                break;
            case R.id.show_or_hint_pass:
                showEyeOpen(mPassString, mShowOrHintPass);
                break;
            case R.id.ok_but:
                // Surrounding spaces are trimmed before checking, and only the empty case and the
                // 6-character minimum are tested here.
                String passString = mPassString.getText().toString().trim();
                if (passString.isEmpty()) {
                    showToast("请输入密码");
                    return;
                }
                if (passString.length() < 6) {
                    showToast("6-20位，数字+字母，区分大小写");
                    return;
                }
                // mPhone may be null if the intent carried no phone; it is sent as is.
                mPasswordPresenter.sendSecondforgetPwd(mPhone, passString);
                break;
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mPasswordPresenter};
    }

    /**
     * The first-step callback of the contract has no work on this screen.
     */
    @Override
    public void showForgetPasswordOneResult(String result) {

    }

    /**
     * Although declared below its first use in the source, an instance field is initialized before
     * any method of the activity runs.
     */
    private ForgetPasswordPresenter mPasswordPresenter = new ForgetPasswordPresenter();

    @Override
    public void showForgetPasswordTwoResult(String result) {
        showToast("密码重设置成功");
        goActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        if (errorMessage == null) {
            return;
        }
        // Concatenation with an empty string keeps the toast argument a String.
        showToast("" + errorMessage);
    }

    @Override
    public void showProgressView() {
    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }
}
