/*
 * Lets the user set a new password. It checks the input locally and sends it as the single
 * "password" entry to ChangeUserPresenter. The field's focus listener and the eye icon use
 * inherited BaseActivity helpers to restyle the field and toggle whether the text is visible. A
 * text watcher swaps the OK button's background as the trimmed length crosses six characters.
 * Success shows a toast and closes the screen, and any error shows the message as a toast.
 */
package com.syvitix.syvitix.activity;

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
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.presenter.ChangeUserPresenter;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.syvitix.syvitix.utils.Utils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ChangePassWordActivity extends BaseActivity implements ChangeUserContract.ChangeUserView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pass_text)
    TextView mPassText;
    @BindView(R.id.pass_edit)
    EditText mPassEdit;
    @BindView(R.id.clean_pass)
    ImageView mCleanPass;
    @BindView(R.id.show_or_hint_pass)
    ImageView mShowOrHintPass;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;

    /**
     * This is the only presenter, and getPresenterArray hands it to the base class.
     */
    private ChangeUserPresenter mChangeUserPresenter = new ChangeUserPresenter();

    @Override
    protected void initBundleData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mChangeUserPresenter};
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pass_word;
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(view ->{
            finish();
        } );

        // While focused, the field uses the active style; on losing focus, the inherited helper
        // restores the idle style with the given string.
        mPassEdit.setOnFocusChangeListener((view,focus)->{
            if (focus) {
                inputEditTextFocus(mPassEdit, mPassText, mLine, mCleanPass);
            } else {
                inputEditTextNotFocus(mPassEdit, mPassText, mCleanPass, mLine, getResources().getString(R.string.get_code));
            }
        });

        mPassEdit.addTextChangedListener(new TextWatcher() {
            // Context.getDrawable(int) needs API 21, which this annotation records.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // The threshold of 6 matches the length check in onClick. "abcde " trims to 5 and
                // keeps the up shape. Only the look changes, and the button stays clickable either
                // way.
                if (mPassEdit.getText().toString().trim().length() >= 6) {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_down));

                } else {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_up));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showChangeUserResult(ChangeUserBean bean) {
        // Shows a fixed success text and then closes the screen.
        showToast("修改成功");
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast("" + msg);
    }

    @OnClick({R.id.clean_pass, R.id.ok_but, R.id.show_or_hint_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.clean_pass:
                mPassEdit.setText("");
                // Hides the clear icon after emptying the field.
                mCleanPass.setVisibility(View.INVISIBLE);
                break;
            case R.id.show_or_hint_pass:
                showEyeOpen(mPassEdit, mShowOrHintPass);
                break;
            case R.id.ok_but:
                // trim removes only leading and trailing whitespace, so inner spaces are kept,
                // unlike the nickname screen.
                String pass = mPassEdit.getText().toString().trim();
                // Input shorter than six characters, such as "12345", is rejected with a toast.
                // "123456" passes this check and goes on to the isNumber test.
                if (pass == null || pass.length() < 6) {
                    showToast(getResources().getString(R.string.ts_pass_setting_6));
                    return;
                }
                // Input that Utils.isNumber accepts is rejected before any request is made.
                if (Utils.isNumber(pass)) {
                    showToast(getResources().getString(R.string.ts_pass_setting));
                    return;
                }

                // The map holds one key, so the sorting that TreeMap provides has no effect here.
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("password", pass);

                mChangeUserPresenter.changeUser(map);
                break;
        }
    }
}
