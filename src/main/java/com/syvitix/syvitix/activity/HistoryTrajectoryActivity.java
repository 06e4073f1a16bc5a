/*
 * Shows a calendar and the trips recorded for the chosen day. initView sets the title to today's
 * date and sets up how calendar cells are drawn. It also makes a date click request that day's
 * trips through the presenter, and makes a list-row click open TrackActivity with that trip's
 * details. initData builds the list adapter over mHistoryList and makes a first request with no
 * date. showHistoryTripResult refills that same list in place. Each row's start and end points are
 * converted from GPS to AMap coordinates and reverse-geocoded asynchronously into the row's text
 * views.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.codbking.calendar.CalendarDateView;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.HistoryTripBean;
import com.syvitix.syvitix.presenter.HistoryTripPresenter;
import com.syvitix.syvitix.presenter.contract.HistoryTripContract;
import com.syvitix.syvitix.utils.DensityUtil;
import com.syvitix.syvitix.widget.NoScrollListView;
import com.syvitix.syvitix.widget.ycstatusbarlib.bar.StateAppBar;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryTrajectoryActivity extends BaseActivity implements HistoryTripContract.HistoryTripView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.list)
    NoScrollListView mList;
    @BindView(R.id.title)
    TextView mTitle;

    private HistoryTripPresenter mPresenter = new HistoryTripPresenter();
    /**
     * Holds only the day of the month; the calendar dot also checks the cell's year and month.
     */
    private int mCurrDay;
    private CommonAdapter<HistoryTripBean.TripRecordListBean> mHistoryListAdapter;
    /**
     * Once created, this list object is never replaced: the adapter holds it, so results must be
     * copied into it rather than assigned.
     */
    private List<HistoryTripBean.TripRecordListBean> mHistoryList = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history_trajectory;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red_color));
        Calendar calendar = Calendar.getInstance();
        // Read once when the view is built, so the dot stays on this day for as long as the
        // activity lives.
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        mToolbar.setNavigationOnClickListener(v -> finish());

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added; for example, a zero-based 2 becomes 3.
        // The same value is compared against bean.moth when drawing cells.
        int moth = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        // The title has no zero padding: month 3 and day 5 are shown as "3" and "5".
        mTitle.setText(year+"."+moth+"."+day);

        // A recycled cell view is reused as given. Only a new cell is inflated and sized
        // DensityUtil.px(48) on both sides.
        mCalendarDateView.setAdapter((view, parent, bean) -> {
            if(view == null){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar,null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.px(48),DensityUtil.px(48));
                view.setLayoutParams(params);
            }
            TextView text = view.findViewById(R.id.text);
            View dian = view.findViewById(R.id.dian);

            int day1 = bean.day;
            text.setText(day1+"");

            // Cells with a nonzero mothFlag get the grey colour, and all others get the dark text
            // colour.
            if (bean.mothFlag != 0) {
                text.setTextColor(getResources().getColor(R.color.qq_hui_color));
            } else {
                text.setTextColor(getResources().getColor(R.color.text_hei_color));
            }

            // The dot is hidden first because cells are recycled. Without this reset, a reused
            // cell would keep a dot from whatever day it showed before.
            dian.setVisibility(View.GONE);
            // The dot appears only when day, month and year all match the values taken in
            // initView.
            if(day1 == mCurrDay && bean.moth == moth && bean.year == year){
                dian.setVisibility(View.VISIBLE);
            }

            return view;
        });

        mCalendarDateView.setOnItemClickListener((view,position,bean) -> {


            int year1 = bean.year;
            int moth1 = bean.moth;
            int day1 = bean.day;
            // The query date uses dashes and no padding. For example, day 5 of month 3 ends in
            // "-3-5", while the title shows the same date with dots.
            String time = year1+"-"+moth1+"-"+day1;
            mTitle.setText(year1+"."+moth1+"."+day1);
            mPresenter.getHistoryTrip(time);
        });

        mList.setOnItemClickListener((parent, view, position, id) -> {
            // The addresses are read from the clicked row's text views. If geocoding has not
            // finished yet, they carry whatever text the row shows at that moment.
            HistoryTripBean.TripRecordListBean item = (HistoryTripBean.TripRecordListBean) parent.getItemAtPosition(position);
            int trackId = item.getId();
            Intent intent = new Intent(HistoryTrajectoryActivity.this,TrackActivity.class);
            // Every extra is sent as a string. Numbers are concatenated with "", so a mileage of
            // 12.5 becomes "12.5".
            intent.putExtra("trackId",trackId+"");

            TextView trip_start = view.findViewById(R.id.trip_start);
            TextView trip_end = view.findViewById(R.id.trip_end);

            String startAddress = trip_start.getText().toString();
            String endAddress = trip_end.getText().toString();
            intent.putExtra("start",startAddress+"");
            intent.putExtra("end",endAddress+"");

            double totalMileage = item.getTotalMileage();
            double tripCycle = item.getTripCycle();
            double averageSpeed = item.getAverageSpeed();

            intent.putExtra("totalMileage",totalMileage+"");
            intent.putExtra("tripCycle",tripCycle+"");
            intent.putExtra("averageSpeed",averageSpeed+"");
            // A null create time becomes the string "null" here.
            intent.putExtra("time",item.getCreateTime()+"");
            goActivity(intent);
        });

    }

    @Override
    protected void initData() {

        // Keeps the existing list if initData runs again, so the adapter and the result handler
        // keep sharing one list.
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
        mHistoryListAdapter = new CommonAdapter<HistoryTripBean.TripRecordListBean>(mContext, R.layout.history_trajectory_item, mHistoryList) {

            @Override
            protected void convert(ViewHolder holder, HistoryTripBean.TripRecordListBean tripRecordListBean, int position) {
                TextView trip_time = holder.getView(R.id.trip_time);
                String createTime = tripRecordListBean.getCreateTime();
                // When createTime is null, the text view is left as it was.
                if(createTime!=null){
                    trip_time.setText(createTime+"");
                }

                TextView trip_start = holder.getView(R.id.trip_start);
                double startLatitude = tripRecordListBean.getStartLatitude();
                double startLongitude = tripRecordListBean.getStartLongitude();

                // Each bind starts two reverse-geocode lookups; a result is written to its view
                // only if the view has not been bound to another lookup since.
                getAddress(startLatitude,startLongitude,trip_start);

                TextView trip_end = holder.getView(R.id.trip_end);
                double endLatitude = tripRecordListBean.getEndLatitude();
                double endLongitude = tripRecordListBean.getEndLongitude();

                getAddress(endLatitude,endLongitude,trip_end);

                TextView km_number = holder.getView(R.id.km_number);
                // Raw double values are shown as strings; for example, a mileage of 3.0 shows
                // "3.0".
                km_number.setText(tripRecordListBean.getTotalMileage()+"");

                TextView time_number = holder.getView(R.id.time_number);
                // The trip cycle is followed by an apostrophe; for example, 15.0 shows "15.0'".
                time_number.setText(tripRecordListBean.getTripCycle()+"'");

                TextView time_km__number = holder.getView(R.id.time_km__number);
                time_km__number.setText(tripRecordListBean.getAverageSpeed()+"");


            }

        };
        mList.setAdapter(mHistoryListAdapter);

        // The first request passes null instead of a date string.
        mPresenter.getHistoryTrip(null);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mPresenter};
    }

    @Override
    public void showHistoryTripResult(HistoryTripBean result) {
        // A null result or a null record list leaves the current rows untouched. An empty list
        // does clear them.
        if(result==null)
            return;
        List<HistoryTripBean.TripRecordListBean> tripRecordList = result.getTripRecordList();
        if(tripRecordList==null)
            return;
        // Clear and addAll change the same list the adapter holds, so notifyDataSetChanged is
        // enough to redraw.
        mHistoryList.clear();
        mHistoryList.addAll(tripRecordList);
        mHistoryListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new converter and a new GeocodeSearch for every call, so each row text view gets
     * its own independent lookup and listener.
     */
    private void getAddress(double latitude, double longitude, TextView textView) {

        CoordinateConverter converter  = new CoordinateConverter(mContext);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// 待转换坐标点 LatLng类型
         converter.coord(new LatLng(latitude,longitude));
// 执行转换操作
        LatLng desLatLng = converter.convert();

        // The converted point is used because the query is made with the AMAP coordinate type.
        LatLonPoint latLonPoint = new LatLonPoint(desLatLng.latitude,desLatLng.longitude);

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);

        RegeocodeQuery regeocodeQuery  = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);

        // The tag is set before the request starts, so the listener can tell whether this query is
        // still the latest one for the view.
        textView.setTag(regeocodeQuery);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener(){

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any code other than 1000 counts as failure. The tag check compares references,
                // so a result for an older query is dropped once the view has been rebound.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null
                        || textView.getTag() != regeocodeQuery) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                String formatAddress = address.getFormatAddress();
                textView.setText(formatAddress+"");
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {}

        });
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity itself serves as the lifecycle provider handed to the presenter side.
        return this;
    }

    @Override
    public void showError(int code, String error) {
        // An error with a null message shows nothing.
        if(error!=null)
            showToast(error);
    }
}
