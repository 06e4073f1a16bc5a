/*
 * Collects a phone number to link to the account given by the launching intent's "openid" and
 * "type", then forwards it, with that login data, to InputCodeActivity. initBundleData reads the
 * login values once, and onClick copies the same values into the next intent. Two text watchers
 * share the phone field: one keeps the clear icon in step through phoneNumMothod, the other swaps
 * the OK button's background by text length. Focus changes hand the field, its label, its
 * underline and the clear icon to the base-class focus helpers.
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

public class RelationPhoneActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone_text)
    TextView mPhoneText;
    @BindView(R.id.phone_string)
    EditText mPhoneString;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;
    @BindView(R.id.clean_phone)
    ImageView mCleanPhone;
    private String mOpenid;
    private String mLoginType;
    private String mSex;
    private String mHeadImg;
    private String mUserName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_relation_phone;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        mOpenid = intent.getStringExtra("openid");
        mLoginType = intent.getStringExtra("type");
        // Switching on a null String throws NullPointerException, so the launching intent must
        // carry "type".
        switch (mLoginType) {
            // For "qq" only openid and type are kept, and any other type is treated the same way.
            // Only "wxsession" also reads the profile extras.
            case "qq":
                //qq登录

                break;
            case "wxsession":
                //微信登录
                mSex = intent.getStringExtra("sex");
                mHeadImg = intent.getStringExtra("headImg");
                mUserName = intent.getStringExtra("userName");
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mPhoneString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit passes the current text and edit start, with the clear icon and the
                // field, to the base-class helper.
                phoneNumMothod(mCleanPhone, mPhoneString, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneString.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditTextFocus(mPhoneString, mPhoneText, mLine, mCleanPhone);
            } else {
                // When focus leaves, the helper also gets the get_code string resource.
                inputEditTextNotFocus(mPhoneString, mPhoneText, mCleanPhone, mLine, getResources().getString(R.string.get_code));
            }
        });

        mPhoneString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Context.getDrawable(int) needs API 21, which is why this callback carries the
            // annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = mPhoneString.getText().toString();
                // Only an exact length of 13 characters gives shape_corner_down. Both 12 and 14
                // fall back to shape_corner_up. The button keeps its click handler either way.
                if (phoneNum.length() == 13) {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_down));
                } else {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_up));
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ok_but, R.id.clean_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_but:
                Intent intent = new Intent(this, InputCodeActivity.class);
                // Trimmed here, while the background check above measures the untrimmed text.
                String phoneNum = mPhoneString.getText().toString().trim();
                intent.putExtra("openid", mOpenid);
                // "type" now names this screen, and the original login type moves to "loginType",
                // so the receiver can tell both apart.
                intent.putExtra("type", "RelationPhoneActivity");
                intent.putExtra("phone", phoneNum);
                intent.putExtra("loginType", mLoginType);

                // Mirrors initBundleData, so only "wxsession" forwards sex, head image and user
                // name. These may be null if the launching intent lacked them.
                switch (mLoginType){
                    case "qq":

                        break;

                    case "wxsession":
                        intent.putExtra("sex",mSex);
                        intent.putExtra("headImg",mHeadImg);
                        intent.putExtra("userName",mUserName);
                        break;

                }


                goActivity(intent);

                break;
            case R.id.clean_phone:
                // Clearing the text fires both watchers, which resets the button to
                // shape_corner_up.
                mPhoneString.setText("");
                break;
        }
    }
}
