/*
 * Shows one recorded trip on an AMap map: it draws the route as a polyline, fits the camera to it,
 * and animates a marker along it, beside text fields holding the trip's summary values. The trip
 * id and summary strings arrive as Intent extras, and initData asks TrackPresenter for the points.
 * The presenter answers through showTrackResult, which must call setLine before startMove, because
 * startMove needs the polyline and returns early without it. The MapView gets the Activity's
 * lifecycle calls forwarded to it, and the moving-marker overlay is built once and reused.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.TrackBean;
import com.syvitix.syvitix.presenter.TrackPresenter;
import com.syvitix.syvitix.presenter.contract.TrackContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BaseActivity implements TrackContract.TrackView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.trip_start)
    TextView trip_start;
    @BindView(R.id.trip_end)
    TextView trip_end;
    @BindView(R.id.km_number)
    TextView km_number;
    @BindView(R.id.time_number)
    TextView time_number;
    @BindView(R.id.time_km__number)
    TextView time_km__number;
    @BindView(R.id.trip_time)
    TextView trip_time;

    /**
     * Created with the Activity and returned by getPresenterArray, so the base class can tie it to
     * this view.
     */
    private TrackPresenter mTrackPresenter = new TrackPresenter();

    private AMap mAMap;
    private String mTrackId;
    /**
     * Created only on the first startMove call; later calls reuse it together with smoothMarker.
     */
    private Marker marker;
    /**
     * Set by addPolylineInPlayGround; startMove checks it to tell whether a route has been drawn
     * yet.
     */
    private Polyline mPolyline;
    private String start;
    private String end;
    private String totalMileage;
    private String tripCycle;
    private String averageSpeed;
    private String time;

    private MovingPointOverlay smoothMarker;

    @Override
    protected void initBundleData() {
        // A missing extra leaves its field null; in initView, concatenation with "" turns it into
        // the text "null". initData then skips loading when trackId is null.
        Intent intent = getIntent();
        mTrackId = intent.getStringExtra("trackId");
        start = intent.getStringExtra("start");
        end = intent.getStringExtra("end");
        totalMileage = intent.getStringExtra("totalMileage");
        tripCycle = intent.getStringExtra("tripCycle");
        averageSpeed = intent.getStringExtra("averageSpeed");
        time = intent.getStringExtra("time");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The MapView must receive onCreate with the saved state before getMap is used, and before
        // the resume, pause, save and destroy calls forwarded below.
        mMap.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMap.getMap();
        }


        mAMap.getUiSettings().setZoomControlsEnabled(false);


        mToolbar.setNavigationOnClickListener(v -> finish());



        trip_start.setText(""+start);
        trip_end.setText(""+end);
        km_number.setText(""+totalMileage);
        // The trip cycle is shown with a trailing apostrophe added to the raw extra.
        time_number.setText(tripCycle+"'");
        time_km__number.setText(""+averageSpeed);
        trip_time.setText(""+time);


    }

    @Override
    protected void initData() {
        if (mTrackId == null) {
            return;
        }
        // The result comes back asynchronously through showTrackResult or showError.
        mTrackPresenter.getTrack(mTrackId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.track_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smoothMarker != null) {
            // The listener is cleared before destroy, so no callback reaches the Activity while it
            // is being torn down.
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mTrackPresenter};
    }

    /**
     * 设置轨迹
     */
    public void setLine(List<TrackBean.DeviceLocationListBean> data) {
        addPolylineInPlayGround(data);
    }


    /**
     * 开始移动
     */
    public void startMove(List<TrackBean.DeviceLocationListBean> data) {
        if (mPolyline == null) {
            showToast("请先设置路线");
            return;
        }
        //获取经纬度
        List<LatLng> latLngsOfPath = readLatLngs(data);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The bounds cover only the first point and the second-to-last point, not every point.
        // With 5 points that is indices 0 and 3; with 1 point, max(-1, 0) gives index 0 twice.
        boundsBuilder.include(latLngsOfPath.get(0));
        boundsBuilder.include(latLngsOfPath
                .get(Math.max(latLngsOfPath.size() - 2, 0)));

        // The padding here is 50, while addPolylineInPlayGround uses 100 for the same bounds just
        // before this is called.
        mAMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(boundsBuilder.build(), 50)); // 第二个参数为四周留空宽度




        if (smoothMarker == null) {
            // 添加轨迹移动的车标
            marker = mAMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.itank_location))
                    .anchor(0.5f, 0.5f));

            smoothMarker = new MovingPointOverlay(mAMap, marker);
        }


        LatLng drivePoint = latLngsOfPath.get(0);
        // calShortestDistancePoint returns the index of the path position nearest drivePoint. That
        // position is overwritten with drivePoint, and the move starts there.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngsOfPath, drivePoint);
        latLngsOfPath.set(pair.first, drivePoint);
        // subList is a view over latLngsOfPath, not a copy, so it shares the write made on the
        // line above.
        List<LatLng> subList = latLngsOfPath.subList(pair.first, latLngsOfPath.size());

        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(40);

        marker.showInfoWindow();
        smoothMarker.startSmoothMove();
    }

    private void addPolylineInPlayGround(List<TrackBean.DeviceLocationListBean> data) {
        // Callers must pass a non-empty list, since get(0) below throws on an empty one.
        // showTrackResult ensures this.
        List<LatLng> latLngsOfPath = readLatLngs(data);
        mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(latLngsOfPath)
                .color(getResources().getColor(R.color.map_line_color))
                .useGradient(true)
                .width(8));

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(latLngsOfPath.get(0));
        boundsBuilder.include(latLngsOfPath
                .get(Math.max(latLngsOfPath.size() - 2, 0)));


        mAMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(boundsBuilder.build(), 100));
    }

    private List<LatLng> readLatLngs(List<TrackBean.DeviceLocationListBean> data) {
        // Keeps the input order, so the polyline and the marker's path follow the points as the
        // server listed them.
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < data.size(); i++) {
            TrackBean.DeviceLocationListBean deviceBean = data.get(i);
            points.add(new LatLng(deviceBean.getLat(), deviceBean.getLng()));
        }
        return points;
    }

    @Override
    public void showTrackResult(TrackBean response) {
        if (response == null) {
            return;
        }
        List<TrackBean.DeviceLocationListBean> data = response.getDeviceLocationList();
        // Null or empty point lists are ignored, which keeps the get(0) calls in setLine and
        // startMove from failing.
        if (data != null && data.size() != 0) {
            setLine(data);
            startMove(data);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast("" + msg);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // This works because BaseActivity serves as the LifecycleProvider, so presenter streams
        // can be bound to this Activity's lifecycle.
        return this;
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

}
