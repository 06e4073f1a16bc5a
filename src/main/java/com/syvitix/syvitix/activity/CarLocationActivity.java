package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.ble.receiver.VehiclePlay;

/**
 * 车辆定位: the current car on the map at VehiclePlay's position, with the address that the car
 * tab shows (the extra "address").
 */
public class CarLocationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.address_text)
    TextView mAddressText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_location;
    }

    @Override
    protected void initBundleData() {
        mAddressText.setText(getIntent().getStringExtra("address"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMap.onCreate(savedInstanceState);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        AMap aMap = mMap.getMap();
        LatLng car = new LatLng(VehiclePlay.getInstance().getLatitude(), VehiclePlay.getInstance().getLongitude());
        aMap.addMarker(new MarkerOptions().position(car)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.itank_location))
                .anchor(0.5f, 0.5f));
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(car, 16f, 0, 0)));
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
        if (mMap != null) {
            mMap.onDestroy();
        }
    }
}
