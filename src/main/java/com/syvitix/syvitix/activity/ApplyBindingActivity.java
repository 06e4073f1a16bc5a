/*
 * Lets the user write a request message for binding a frame number passed in by the caller, then
 * sends it through ApplyBindPresenter. initBundleData reads the frame number and a goNext flag
 * from the launching Intent and keeps them in fields. The ok button sends the trimmed message
 * together with the frame number. The presenter answers through showApplyBindResult,
 * showGrantResult or showError, and both success paths show a toast and close the screen.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.presenter.ApplyBindPresenter;
import com.syvitix.syvitix.presenter.contract.ApplyBindContract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 申请绑定
 */
public class ApplyBindingActivity extends BaseActivity implements ApplyBindContract.ApplyBindView{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.apply_text)
    EditText mApplyText;
    @BindView(R.id.text_number)
    TextView mTextNumber;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;

    private ApplyBindPresenter mApplyBindPresenter = new ApplyBindPresenter();
    /**
     * Null when the Intent lacks the extra, in which case onClick returns without sending anything
     * and without showing a message.
     */
    private String mFrameNo;
    /**
     * Defaults to 0 when the extra is absent, and only the value 1 changes the success toast in
     * showApplyBindResult.
     */
    private int mGoNext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_binding;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        mFrameNo = intent.getStringExtra("frameNo");
        mGoNext = intent.getIntExtra("goNext", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取焦点
        mApplyText.setOnFocusChangeListener((view, hasFocus) -> {
            // The underline is red_color while focused and qq_hui_color otherwise.
            if (hasFocus) {
                mLine.setBackgroundColor(getResources().getColor(R.color.red_color));
            } else {
                mLine.setBackgroundColor(getResources().getColor(R.color.qq_hui_color));
            }
        });
        //动态设置输入字符显示
        mApplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length with spaces included, unlike the trimmed text
                // sent on click; "ab " shows 3 but sends "ab".
                String str = mApplyText.getText().toString();

                int length = (str == null ? 0 : str.length());
                mTextNumber.setText(String.valueOf(length));

                // The background switches to shape_corner_down as soon as there is any character,
                // and back to shape_corner_up when the box is emptied; only the background
                // changes.
                if (length == 0) {
                    mOkBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_up));
                } else {
                    mOkBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_down));
                }

            }
        });
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mApplyBindPresenter};
    }

    @Override
    protected void initData() {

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
    public void showApplyBindResult(String result) {
        // A goNext of 1 gets a different toast from every other value, and the screen closes in
        // both cases.
        if (mGoNext ==1){
            showToast("发送申请成功");
        }else {
            showToast("绑定成功");
        }
        finish();
    }

    @Override
    public void showGrantResult(String result) {
        // Shows the same toast as the non-1 path of showApplyBindResult, then closes the screen.
        showToast("绑定成功");
        finish();
    }

    @Override
    public void showError(int code, String message) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        showToast(""+message);
    }

    @OnClick(R.id.ok_but)
    public void onClick() {
        // The content is trimmed but may be empty; only a missing frame number stops the request.
        String content = mApplyText.getText().toString().trim();
        if (TextUtils.isEmpty(mFrameNo)) {
            return;
        }
        mApplyBindPresenter.applyBindCar(mFrameNo, content);
    }
}
