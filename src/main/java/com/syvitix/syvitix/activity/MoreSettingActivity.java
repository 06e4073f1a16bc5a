/*
 * A settings screen with two rows. Each row opens a single-column picker over the same eight time
 * labels and writes the chosen label into its own text view. initData fills mTime, and the pickers
 * read it when they open. The choice is only displayed; this class does not store it anywhere.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;

import java.util.ArrayList;

public class MoreSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.top_1)
    TextView mTop1;
    @BindView(R.id.time_text)
    TextView mTimeText;
    @BindView(R.id.break_ss)
    ImageView mBreakSs;
    @BindView(R.id.ti_shi_time_but)
    RelativeLayout mTiShiTimeBut;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.top_2)
    TextView mTop2;
    @BindView(R.id.ci_xu_time_text)
    TextView mCiXuTimeText;
    @BindView(R.id.break_sss)
    ImageView mBreakSss;
    @BindView(R.id.ci_xu_time_but)
    RelativeLayout mCiXuTimeBut;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    /**
     * Picker labels shared by both rows, in display order.
     */
    private ArrayList<String> mTime;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener((View view) -> {
            finish();
        });
    }

    @Override
    protected void initData() {

        // Index 0 is no_minute, indexes 1 to 5 are one to five minutes, index 6 is ten_minute and
        // index 7 is hen_jiu_minute.
        mTime = new ArrayList<>();
        mTime.add(getResources().getString(R.string.no_minute));
        mTime.add(getResources().getString(R.string.one_minute));
        mTime.add(getResources().getString(R.string.two_minute));
        mTime.add(getResources().getString(R.string.three_minute));
        mTime.add(getResources().getString(R.string.four_minute));
        mTime.add(getResources().getString(R.string.five_minute));
        mTime.add(getResources().getString(R.string.ten_minute));
        mTime.add(getResources().getString(R.string.hen_jiu_minute));
    }


    @OnClick({R.id.ci_xu_time_but, R.id.ti_shi_time_but})
    public void onClick(View view) {
        // Only the two ids in the annotation reach this method, so no default branch is needed.
        switch (view.getId()) {
            case R.id.ci_xu_time_but:
                showSelect(mCiXuTimeText);
                break;
            case R.id.ti_shi_time_but:
                showSelect(mTimeText);
                break;
        }
    }

    /**
     * A new picker is built on every tap; the TextView passed in decides which row receives the
     * result.
     */
    private void showSelect(final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MoreSettingActivity.this,
                (int options1, int option2, int options3, View v) -> {
                    // options1 is the chosen row's index in mTime; picking the third entry gives
                    // 2, which writes the two_minute label. The other two indexes are unused
                    // because the picker has only one column.
                    textView.setText(mTime.get(options1));

                })
                .build();
        pvOptions.setPicker(mTime);//单级选择器
        pvOptions.show();
    }
}
