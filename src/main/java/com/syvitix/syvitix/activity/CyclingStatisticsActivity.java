/*
 * Shows cycling statistics as a scrollable bar chart, with the figures for the bar where scrolling
 * stops shown below it. initData selects period 1. Selecting a period checks its radio button and
 * asks the presenter for statistics for that period code. The presenter answers through
 * showCyclingStatisticsResult, which stores the entry list in mStatistics and adds one BarItem per
 * entry to the chart. When chart scrolling ends, the listener reads the entry at the current index
 * from that same stored list to fill the mileage, speed, time-period and date text views. Tapping
 * one of the three radio buttons repeats the select-and-fetch step for its period.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.CyclingStatisticsBean;
import com.syvitix.syvitix.presenter.CyclingStatisticsPresenter;
import com.syvitix.syvitix.presenter.contract.CyclingStatisticsContract;
import com.syvitix.syvitix.widget.ycstatusbarlib.bar.StateAppBar;
import com.dravonex.flamebarchart.TravelChart;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class CyclingStatisticsActivity extends BaseActivity
        implements CyclingStatisticsContract.CyclingStatisticsView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.chart_travel)
    TravelChart mTravelChart;
    @BindView(R.id.km_num)
    TextView mKmNum;
    @BindView(R.id.km_time)
    TextView mKmTime;
    @BindView(R.id.dl_num)
    TextView mDlNum;
    @BindView(R.id.one)
    RadioButton mOne;
    @BindView(R.id.two)
    RadioButton mTwo;
    @BindView(R.id.three)
    RadioButton mThree;
    @BindView(R.id.km)
    TextView mKm;
    @BindView(R.id.dl)
    TextView mDl;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.time_day)
    TextView mTimeDay;
    /**
     * Created when the activity object is built, so selectModel and getPresenterArray work with
     * the same instance.
     */
    private CyclingStatisticsPresenter mStatisticsPresenter = new CyclingStatisticsPresenter();
    /**
     * Null until the first result arrives, then replaced on each result; it holds the list the
     * chart bars were last built from.
     */
    private List<CyclingStatisticsBean.StatisticsBean> mStatistics;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cycling_statistics;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置状态栏字体色
        StateAppBar.setStatusBarLightMode(this, getResources().getColor(R.color.white_color));
        mToolbar.setNavigationOnClickListener(v -> {
            this.finish();
        });
        // Only oScrollEnd does any work; the other callbacks are left empty.
        mTravelChart.addOnXAxisChangeListeners(new TravelChart.OnXAxisChangeListener() {
            @Override
            public void onCurrentXAxisChanged(int currentXAxisIndex) {
            }

            @Override
            public void onCurrentXAxisOffsetChanged(int currentXAxisIndex, float offsetRate) {
            }

            @Override
            public void onCurrentXAxisOffsetChanged(int currentScrollIndex, float offsetRate, float
                    curScale) {
            }

            @Override
            public void oScrollEnd(int currentIndex) {
                // Covers a scroll that ends before any result has arrived, or after a result with
                // no entries.
                if (mStatistics == null || mStatistics.size() == 0) {
                    return;
                }
                // The chart index is used directly as a list index, because
                // showCyclingStatisticsResult adds exactly one bar per entry, in list order.
                CyclingStatisticsBean.StatisticsBean statisticsBean = mStatistics.get(currentIndex);
                double averageSpeed = statisticsBean.getAverageSpeed();
                double sumMileage = statisticsBean.getSumMileage();
                double timePeriod = statisticsBean.getTimePeriod();
                // 里程
                mKmNum.setText(sumMileage + "");
                // 时速
                mDlNum.setText(averageSpeed + "");
                // Each value is shown through string concatenation, so it appears in Java's double
                // text form: 3 shows as "3.0" and 12.5 as "12.5".
                mKmTime.setText(timePeriod + "");

                String showDate = statisticsBean.getShowDate();
                mTimeDay.setText(showDate + "");

            }
        });
    }

    /**
     * 改变状态
     *
     * @param selectType
     */
    public void selectModel(int selectType) {
        // Values other than 1, 2 and 3 change no button and send no request. The period goes to
        // the presenter as the matching string "1", "2" or "3".
        switch (selectType) {
            case 1:
                // Every button's state is set explicitly in each case, so exactly one of the three
                // is left checked.
                mOne.setChecked(true);
                mTwo.setChecked(false);
                mThree.setChecked(false);
                mStatisticsPresenter.getTripStatistics("1");
                break;
            case 2:
                mOne.setChecked(false);
                mTwo.setChecked(true);
                mThree.setChecked(false);
                mStatisticsPresenter.getTripStatistics("2");
                break;
            case 3:
                mOne.setChecked(false);
                mTwo.setChecked(false);
                mThree.setChecked(true);
                mStatisticsPresenter.getTripStatistics("3");
                break;
        }
    }


    @Override
    protected void initData() {
        // The screen opens on period 1, which also triggers the first request.
        selectModel(1);

    }


    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mStatisticsPresenter};
    }

    @Override
    public void showCyclingStatisticsResult(CyclingStatisticsBean bean) {
        // A null result is ignored, so the previous chart and mStatistics stay as they were.
        if (bean == null) {
            return;
        }
        // Stored before the bars are built, so the indexes the scroll listener receives match this
        // list.
        mStatistics = bean.getStatistics();
        TravelChart.DefaultData defaultData = new TravelChart.DefaultData();
        ArrayList<TravelChart.IItem> list = defaultData.getList();
        for (int i = 0; i < mStatistics.size(); i++) {
            CyclingStatisticsBean.StatisticsBean statisticsBean = mStatistics.get(i);
            String showDate = statisticsBean.getShowDate();
            // 里程
            float y = Float.valueOf(statisticsBean.getSumMileage() + "");
            list.add(new BarItem(showDate, y));
        }
        // The bars were added in place to the list held by defaultData, so setData receives all of
        // them at once.
        mTravelChart.setData(defaultData);
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // A null message shows no toast.
        if (errorMessage == null) {
            return;
        }
        showToast(errorMessage);
    }

    @Override
    public void showProgressView() {
    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @OnClick({R.id.one, R.id.two, R.id.three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one:
                selectModel(1);
                break;
            case R.id.two:
                selectModel(2);
                break;
            case R.id.three:
                selectModel(3);
                break;
        }
    }

    /**
     * Adapts one statistics entry to the chart's item interface: the date string is the x label
     * and the mileage is the bar value.
     */
    class BarItem implements TravelChart.IItem {
        private float y;
        private String x;

        public BarItem(String x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public CharSequence getXLabel() {
            return "" + x;
        }

        @Override
        public Float getYAxis() {
            // The bar value is scaled down by 100. A mileage of 250 draws as 2.5, while the text
            // views still show the unscaled 250.0.
            return y / 100;
        }

        @Override
        public CharSequence getXHint() {
            // Every bar gets an empty hint.
            return "";
        }
    }
}
