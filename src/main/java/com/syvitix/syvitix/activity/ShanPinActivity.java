package com.syvitix.syvitix.activity;

import android.os.Bundle;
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
        try {
            // Blocks the thread running initView for one second before choosing the next screen.
            Thread.sleep(1000);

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
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finish();
    }
}
