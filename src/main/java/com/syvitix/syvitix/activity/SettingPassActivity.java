/*
 * Lets the user set a password. The field's focus changes restyle the field, its label, its
 * underline and the clear icon through BaseActivity helpers, and the confirm button's background
 * switches once the trimmed input reaches six characters. The confirm click checks the input again
 * and hands it to SettingPwdPresenter, which reports back through showSettingResult or showError.
 * Skip and success both open MainActivity and finish this screen.
 */
package com.syvitix.syvitix.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.syvitix.syvitix.pojo.SettingPwdBean;
import com.syvitix.syvitix.presenter.SettingPwdPresenter;
import com.syvitix.syvitix.presenter.contract.SettingPwdContract;
import com.syvitix.syvitix.utils.Utils;
import com.trello.rxlifecycle2.LifecycleProvider;

/****
 * 设置密码
 */

public class SettingPassActivity extends BaseActivity implements SettingPwdContract.SettingPwdView {


    @BindView(R.id.skip)
    TextView mSkip;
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
     * The same instance is used by onClick and returned from getPresenterArray, so both refer to
     * one presenter.
     */
    private SettingPwdPresenter mSettingPwdPresenter = new SettingPwdPresenter();

    @Override
    protected void initView(Bundle savedInstanceState) {


        // On focus the field gets the focused styling; on losing focus the field, label, clear
        // icon and line are passed to inputEditTextNotFocus together with a string resource.
        mPassString.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                inputEditTextFocus(mPassString, mPassText, mLine, mCleanPass);

            } else {
                inputEditTextNotFocus(mPassString, mPassText, mCleanPass, mLine, getResources().getString(R.string.get_code));
            }
        });

        mPassString.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed characters, so "  abc12 " counts as 5 and keeps shape_corner_up.
                // Only the background changes and the button stays clickable, which is why the
                // ok_but branch checks the length again.
                if (mPassString.getText().toString().trim().length() >= 6) {

                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_down));
                } else {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_up));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


    }

    /***
     * 获取view id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_pass;
    }

    /***
     * 获取从上一个界面传递进来的数据
     */
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Each of the four ids below reaches this method through the click listeners set up by the
     * view binding.
     */
    @OnClick({R.id.skip, R.id.show_or_hint_pass, R.id.clean_pass, R.id.ok_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip:
                // Finishing after starting MainActivity keeps this screen from coming back on
                // Back.
                goActivity(MainActivity.class);
                finish();
                break;

            case R.id.clean_pass:
                // Clears the input and hides the clear icon, which the focus helpers otherwise
                // manage.
                mPassString.setText("");
                mCleanPass.setVisibility(View.INVISIBLE);
                break;

            case R.id.show_or_hint_pass:
                showEyeOpen(mPassString, mShowOrHintPass);
                break;
            case R.id.ok_but:

                String password = mPassString.getText().toString().trim();
                // Length is checked before the content: "abc12" (5 characters) fails here with
                // ts_pass_setting_6, while a six-character input still has to pass the
                // Utils.isNumber check below.
                if (password == null || password.length() < 6) {

                    showToast(getResources().getString(R.string.ts_pass_setting_6));
                    return;
                }

                // An input that Utils.isNumber accepts is rejected with ts_pass_setting and never
                // reaches the presenter.
                if (Utils.isNumber(password)) {
                    showToast(getResources().getString(R.string.ts_pass_setting));
                    return;
                }

                // Only input that passed both checks is sent; the outcome arrives later in
                // showSettingResult or showError.
                mSettingPwdPresenter.sendSettingPwd(password);
                break;
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {

        // This is the only presenter this screen hands to BaseActivity.
        return new IMvpPresenter[]{mSettingPwdPresenter};

    }

    @Override
    public void showSettingResult(SettingPwdBean settingPwdBean) {
        // On success the user is told, taken to MainActivity, and this screen is closed.
        showToast(getResources().getString(R.string.pass_setting_ok));
        goActivity(MainActivity.class);
        finish();
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returns the activity itself, which compiles only because BaseActivity's type hierarchy
        // implements LifecycleProvider.
        return SettingPassActivity.this;
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null to
        // showToast.
        showToast(msg+"");
    }

    @Override
    public void showProgressView() {
        showProgressDialog();
    }

    @Override
    public void dismissProgressView() {
        dismissProgressDialog();
    }
}
