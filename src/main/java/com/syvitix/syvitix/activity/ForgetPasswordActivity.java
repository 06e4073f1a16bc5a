/*
 * Collects a phone number as the first step of password recovery. Two text watchers are registered
 * on the phone field: the first passes every change to the inherited phoneNumMothod together with
 * the clear icon, and the second restyles the OK button by text length. Tapping OK removes spaces,
 * requires exactly 11 remaining characters, and starts InputCodeActivity with the phone, a title
 * and a type string. Tapping the clear icon calls the inherited deletePhone helper.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 重置密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone_text)
    TextView mPhoneText;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> this.finish());
        // Android calls text watchers in the order they were added, so this one runs before the
        // button-styling watcher registered below.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumMothod(mCleanPhone, mPhone, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus changes restyle the field through inherited helpers, with one set of arguments for
        // gaining focus and another for losing it.
        mPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditTextFocus(mPhone, mPhoneText, mLine, mCleanPhone);
            } else {
                inputEditTextNotFocus(mPhone, mPhoneText, mCleanPhone, mLine, getResources().getString(R.string.get_code));
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mPhone.getText().toString().trim();
                int length = phone.length();
                // This check counts characters after trimming but with inner spaces kept, while
                // the OK tap removes all spaces and wants 11. For example, "123 4567 8901" has 13
                // characters here and 11 there.
                if (length == 13) {
                    mOkBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_down));

                } else {
                    mOkBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_up));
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
                String phone = mPhone.getText().toString();
                // Every space is removed, not just those at the ends, so "123 4567 8901" becomes
                // "12345678901".
                phone = phone.replaceAll(" ", "");
                // Only 11 characters without the spaces move on. Otherwise the tap does nothing and
                // shows no message.
                if (phone == null || phone.length() != 11) {
                    return;
                }
                Intent intent = new Intent(this, InputCodeActivity.class);
                // The next screen receives the digits without spaces, the find-password title
                // string and this class's simple name as "type".
                intent.putExtra("phone",phone);
                intent.putExtra("title",getResources().getString(R.string.find_password));
                intent.putExtra("type","ForgetPasswordActivity");
                startActivity(intent);
                break;
            case R.id.clean_phone:
                // Clearing is left to the inherited helper, which receives both the field and its
                // clear icon.
                deletePhone(mPhone, mCleanPhone);
                break;
        }
    }


}
