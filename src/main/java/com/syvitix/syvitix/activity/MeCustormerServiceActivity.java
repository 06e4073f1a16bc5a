/*
 * Customer-service screen. Each of the four help rows opens AboutUrlActivity with the same title
 * and a different type number, and a phone row asks for confirmation before opening the dialer.
 * The toolbar's back arrow closes the screen. Clicks reach onClick through the generated binding,
 * which passes the tapped view.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.widget.AlertDialog;

public class MeCustormerServiceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.the_problem_one_but)
    LinearLayout mTheProblemOneBut;
    @BindView(R.id.the_problem_two_but)
    LinearLayout mTheProblemTwoBut;
    @BindView(R.id.the_problem_three_but)
    LinearLayout mTheProblemThreeBut;
    @BindView(R.id.the_problem_four_but)
    LinearLayout mTheProblemFourBut;
    private AlertDialog mBuilder;

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The navigation icon only finishes this activity.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call, so
     * no call permission is needed.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_me_custormer_service;
    }

    /**
     * The four rows differ only in the type extra, 6 to 9, that AboutUrlActivity receives. The
     * phone row has no field and is reached only through its id.
     */
    @OnClick({R.id.the_problem_one_but, R.id.the_problem_two_but, R.id.the_problem_three_but, R.id.the_problem_four_but,R.id.ke_fu_phone_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.the_problem_one_but:
                Intent intent1 = new Intent(mContext, AboutUrlActivity.class);
                intent1.putExtra("type", 6);
                intent1.putExtra("title","在线客服");
                goActivity(intent1);

                break;
            case R.id.the_problem_two_but:
                Intent intent2 = new Intent(mContext, AboutUrlActivity.class);
                intent2.putExtra("type", 7);
                intent2.putExtra("title","在线客服");
                goActivity(intent2);
                break;
            case R.id.the_problem_three_but:
                Intent intent3 = new Intent(mContext, AboutUrlActivity.class);
                intent3.putExtra("type", 8);
                intent3.putExtra("title","在线客服");
                goActivity(intent3);
                break;
            case R.id.the_problem_four_but:
                Intent intent4 = new Intent(mContext, AboutUrlActivity.class);
                intent4.putExtra("type", 9);
                intent4.putExtra("title","在线客服");
                goActivity(intent4);
                break;
            case R.id.ke_fu_phone_but:
                // The dialog is kept in mBuilder. Cancel has no listener and only closes it, while
                // confirm passes the fixed number to callPhone.
                mBuilder = new AlertDialog(this)
                        .builder();
                mBuilder.setGone().setMsg(getResources().getString(R.string.ke_fu_phone)).setNegativeButton(getResources().getString(R.string.cancel), null).setPositiveButton(getResources().getString(R.string.affirm), v -> {
                    callPhone("400-000-0000");
                }).show();
                break;
        }
    }


}
