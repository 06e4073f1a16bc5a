/*
 * Lets the user type a new phone number. Once the number passes a length check, it opens
 * InputCodeActivity with the number, a type tag and a title, then closes itself. Two text watchers
 * run on every edit: one passes the change and the clear icon to phoneNumMothod, the other swaps
 * the confirm button's background. A focus listener hands the field, its label, the divider and
 * the clear icon to base-class helpers whenever focus is gained or lost.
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

public class BandingPhoneActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phone_text)
    TextView mPhoneText;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_banding_phone;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Calls phoneNumMothod on every edit, with the clear icon, the field, the new text and the
        // position where the change starts.
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumMothod(mCleanPhone, mPhoneEdit, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditTextFocus(mPhoneEdit, mPhoneText, mLine, mCleanPhone);
            } else {
                // On focus loss, the R.string.get_code text is passed along to the helper as well.
                inputEditTextNotFocus(mPhoneEdit, mPhoneText, mCleanPhone, mLine, getResources().getString(R.string.get_code));
            }
        });

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Activity.getDrawable(int) needs API 21, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. The background changes only at exactly 13
                // characters, so a field of 12 or 14 characters both get shape_corner_up.
                if (mPhoneEdit.getText().toString().length() == 13) {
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

    @OnClick({R.id.clean_phone, R.id.ok_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_phone:
                // Emptying the field fires both text watchers again, which resets the button
                // background.
                mPhoneEdit.setText("");
                break;
            case R.id.ok_but:
                // The intent is built before the check, but an invalid number returns early, so
                // nothing is started and this screen stays open.
                Intent intent = new Intent(BandingPhoneActivity.this, InputCodeActivity.class);
                intent.putExtra("type", "BandingPhoneActivity");
                intent.putExtra("title", getResources().getString(R.string.change_phone_num));
                String phone = mPhoneEdit.getText().toString();
                if (phone == null || phone.length() != 13) {
                    showToast("请输入正确的手机号");
                    return;
                }
                intent.putExtra("phone", phone);
                goActivity(intent);
                // Finishing after starting the code screen means pressing back there skips this
                // one.
                finish();
                break;
        }
    }


}
