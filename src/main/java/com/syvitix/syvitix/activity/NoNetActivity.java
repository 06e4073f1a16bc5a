/*
 * Shows the activity_no_net layout and nothing else; its bundle, view and data hooks are left
 * empty.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;

public class NoNetActivity extends BaseActivity {
    @Override
    protected void initBundleData() {
//        在此方法中获取startActivity时传入的值
    }

    //	此方法用于初始化页面控件
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_no_net;
    }

    //此方法用于初始化数据
    @Override
    protected void initData() {
    }


}
