package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.utils.SpUtils;

public class ShanPinActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shan_pin;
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        SpUtils spUtils = SpUtils.getSpUtils(mContext);
        // Shows the splash layout for one second before choosing the next screen; nothing is
        // chosen once the splash has been left.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;

            // A missing or empty stored sessionId leads to the guide pages. Any other value goes
            // straight to MainActivity.
            if(TextUtils.isEmpty(spUtils.getSPValue("sessionId", ""))){
                goActivity(SplashPageActivity.class);
                finish();
                return;
            }else{
                goActivity(MainActivity.class);
                finish();
            }
        }, 1000);
    }
}
