/*
 * Shows nearby points of interest around the device's location on an AMap map and in a swipeable
 * card banner, and hands a chosen card to an external map app for navigation. Each fix from the
 * map's location layer stores the coordinates, sets mylatLng and starts an asynchronous POI
 * search. Then onPoiSearched, or a list posted through EventBus to Event, draws markers, moves the
 * camera and fills the banner through mViewCreator. Both result paths share mPois with the
 * page-change listener, whose positions index it. Tapping a card opens a bottom dialog offering
 * two map clients, each launched by a URI intent after an installed-package check.
 */
package com.syvitix.syvitix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DistanceSearch;
import com.donkingliang.banner.CustomBanner;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.QueryActivity;
import com.syvitix.syvitix.base.BaseFragment;
import com.syvitix.syvitix.http.core.bitmap.ImageLoaderUtils;
import com.syvitix.syvitix.utils.DensityUtil;
import com.syvitix.syvitix.utils.SpUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务
 */

public class ServiceFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener, AMap.OnMyLocationChangeListener
{

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.query_but)
    TextView mQueryBut;
    @BindView(R.id.banner)
    CustomBanner mCustomBanner;

    /**
     * Obtained from mMapView in initView; every marker and camera call goes through it, so none of
     * them may run before initView.
     */
    private AMap aMap;
    /**
     * Built in initData and passed to each setPages call; it inflates one card per POI and fills
     * that card in updateUI.
     */
    private CustomBanner.ViewCreator<PoiItem> mViewCreator;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String mCity;//查询城市
    /**
     * Set only in onMyLocationChange; getDistance measures from it, and doSearchQuery falls back
     * to it when no usable stored coordinates exist.
     */
    private LatLng mylatLng;//我的位置坐标
    /**
     * Reset to 0 by every doSearchQuery, so each search asks only for the first page.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The list the banner currently shows; Event and onPoiSearched replace it whole just before
     * setPages, so banner positions index it directly.
     */
    private ArrayList<PoiItem> mPois;
    private DistanceSearch distanceSearch;

    @Override
    protected View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_service, null);
    }

    @Override
    protected void initBundleData() {
        // Pairs with the guarded unregister in onDestroy; until this runs, posted POI lists do not
        // reach Event.
        EventBus.getDefault().register(this);
        distanceSearch = new DistanceSearch(mContext);

    }


    /**
     * Replaces the current results entirely. It clears every overlay on the map, draws one marker
     * per POI, moves the camera to the first item and rebuilds the banner. An empty list changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArrayList<PoiItem> pois) {
        if (pois.isEmpty()) return;
        // Stored before setPages so that onPageSelected indexes the same list the banner shows.
        this.mPois = pois;

        aMap.clear();
        for (int i = 0; i < pois.size(); i++) {
            PoiItem poiItem = pois.get(i);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            addMarker(latLng, poiItem.getTitle(), poiItem.getSnippet(), BitmapDescriptorFactory.defaultMarker());
        }

        PoiItem poiItem = pois.get(0);
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        String title = poiItem.getTitle();
        String snippet = poiItem.getSnippet();
        // Arguments are target, zoom 15, tilt 0 and bearing 20; the animation then runs for 2000
        // ms with no callback.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15.0f, 0, 20);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.animateCamera(cameraUpdate, 2000, null);
        addMarker(latLng, title, snippet, BitmapDescriptorFactory.defaultMarker());

        mCustomBanner.setPages(mViewCreator, pois);
    }

    @Override
    protected void initView(Bundle bundle) {
        // The MapView must get onCreate before getMap; onResume, onPause, onSaveInstanceState and
        // onDestroy below pass the rest of the lifecycle on to it.
        mMapView.onCreate(bundle);
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        // Set before the location layer is enabled, so its fixes reach onMyLocationChange, which
        // starts every location-based search.
        aMap.setOnMyLocationChangeListener(this);
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        MyLocationStyle mMyLocationStyle = new MyLocationStyle(); //初始化定位蓝点样式类myLocationStyle.
        aMap.setMyLocationStyle(mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW));
    }

    @Override
    protected void initData() {

        // A card tap passes that POI's position, in the coordinates AMap returns, and its address
        // snippet to the map chooser.
        mCustomBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener<PoiItem>() {
            @Override
            public void onPageClick(int position, PoiItem data) {
                LatLonPoint latLonPoint = data.getLatLonPoint();
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                String snippet = data.getSnippet();
                //选择地图
                selectrMap(latLng, snippet);

            }
        });

        mCustomBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored until the first result list has arrived.
                if (mPois == null) {
                    return;
                }
                // position is a banner page index; it is in range because the banner's pages were
                // set from this same list.
                PoiItem poiItem = mPois.get(position);
                if (poiItem == null) {
                    return;
                }
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                CameraPosition cameraPosition = new CameraPosition(latLng, 15.0f, 0, 20);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                aMap.animateCamera(cameraUpdate, 2000, null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setPages in Event and onPoiSearched uses this creator, so results must not arrive before
        // initData has run.
        mViewCreator = new CustomBanner.ViewCreator<PoiItem>() {
            @Override
            public View createView(Context context, int position) {
                return LayoutInflater.from(mContext).inflate(R.layout.layout_service_item, null);
            }

            @Override
            public void updateUI(Context context, View view, int position, PoiItem data) {
                ImageView merchantImg = view.findViewById(R.id.merchant_img);
                TextView merchantName = view.findViewById(R.id.merchant_name);
                TextView merchantAddress = view.findViewById(R.id.merchant_address);
                TextView merchantTel = view.findViewById(R.id.merchant_tel);
                TextView merchantDistance = view.findViewById(R.id.merchant_distance);

                // Only the first photo is loaded; when there are no photos, the image view is left
                // untouched.
                List<Photo> photos = data.getPhotos();
                Photo photo = null;
                if (photos != null && photos.size() > 0) {
                    photo = photos.get(0);
                }

                if (photo != null) {
                    String url = photo.getUrl();
                    ImageLoaderUtils.loadService(mContext, url, merchantImg);
                }

                merchantName.setText("" + data.getTitle());
                merchantAddress.setText("" + data.getSnippet());
                merchantTel.setText("" + data.getTel());
                // The distance is measured from the last fix held in mylatLng.
                getDistance(data,merchantDistance);
            }
        };


    }

    /**
     * Builds a bottom dialog from the dialog_content_phone layout and relabels its two buttons for
     * the two map clients. Either button makes its launch attempt and then dismisses the dialog,
     * even when the attempt ends in a toast.
     */
    private void selectrMap(final LatLng latLng, final String sourceName) {

        //弹出百度和高德地图
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_phone, null);

        TextView baiduMapBut = dialogContent.findViewById(R.id.photo_ben_but);
        TextView gaodeMapBut = dialogContent.findViewById(R.id.can_photo_but);
        baiduMapBut.setText("百度地图");
        gaodeMapBut.setText("高德地图");
        bottomDialog.setContentView(dialogContent);
        dialogContent.findViewById(R.id.photo_ben_but).setOnClickListener(v -> {
            goToBaiduMap(latLng, sourceName);
            bottomDialog.dismiss();
        });
        dialogContent.findViewById(R.id.can_photo_but).setOnClickListener(v -> {
            //打开高德导航
            goToGaodeMap(latLng, sourceName);
            bottomDialog.dismiss();
        });
        dialogContent.findViewById(R.id.cancel_but).setOnClickListener(v -> bottomDialog.dismiss());
        // Read after setContentView, which attaches the parentless inflated view and gives it
        // layout params; the width becomes the full screen width, with an 8 dp bottom margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogContent.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.bottomMargin = DensityUtil.dp2px(mContext, 8);
        dialogContent.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();


    }

    /**
     * Scale factor used inside the sine and cosine corrections of both conversions below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    public static LatLng BD2GCJ(LatLng latLng)
    {
        double bd_lon = latLng.longitude;
        double bd_lat = latLng.latitude;
        // Removes the fixed offsets first, then goes to polar form and subtracts small sine and
        // cosine corrections from the radius and the angle before converting back.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换
     * 即谷歌、高德 转 百度
     */
    public static LatLng GCJ2BD(LatLng latLng) {
        double gg_lon = latLng.longitude;
        double gg_lat = latLng.latitude;
        // Mirrors BD2GCJ: the corrections are added to the radius and angle of the unshifted
        // point, and the offsets are added only after converting back.
        double z = Math.sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * X_PI);
        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * When the client is missing, only a toast appears and no intent is sent. Otherwise the
     * destination is converted to BD-09 with GCJ2BD and requested as a driving route labelled with
     * sourceName, with this app's package given as src.
     */
    private void goToBaiduMap(LatLng latLng, String sourceName) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            showToast("请先安装百度地图客户端");
            return;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" + GCJ2BD(latLng).latitude+","+GCJ2BD(latLng).longitude+"|name:" + sourceName +        //终点
                "&mode=driving&" +          //导航路线方式
                "src=" + ContextUtil.getPackageName()));
        startActivity(intent);
    }

    /**
     * 调用高德地图客户端
     */
    private void goToGaodeMap(LatLng latLng, String sourceName) {
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装高德地图客户端");
            return;
        }
        // Coordinates go in unconverted as AMap values, sourceName is appended as keywords, and
        // the fixed dev and style values are passed as given.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap")
                .append("&lat=")
                .append(latLng.latitude)
                .append("&lon=")
                .append(latLng.longitude)
                .append("&keywords=" + sourceName)
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // setPackage delivers the intent only to that client rather than to any app that handles
        // the scheme.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /*
   * 判断app是否安装 百度地图 高德地图
   */
    private boolean isInstalled(String packageName) {
        PackageManager manager = mContext.getPackageManager();  //打开一个包管理器
        // Scans every installed package for an exact name match; a null list counts as not
        // installed.
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);  //获取系统中安装的所有软件信息
        if (pkgList != null)
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equals(packageName)) {
                    return true;
                }
            }
        return false;
    }

    @OnClick(R.id.query_but)
    public void onClick() {
        goActivity(QueryActivity.class);
    }

    /**
     * 添加标记
     */
    private void addMarker(LatLng latLng, String title, String snippet, BitmapDescriptor descriptor) {

        // Markers are only ever added here; the only removal in this class is aMap.clear in Event.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);// 设置marker覆盖物的位置坐标。
        options.title(title).snippet(snippet);// 设置marker覆盖物的title和snippet字段，该字段为点击marker之后显示的内容。
        options.icon(descriptor);
        aMap.addMarker(options);

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed search (a code other than 1000, with no result), or an empty or null list, adds
        // no markers and leaves the banner and the list its pages index as they were.
        if (rCode != 1000) {
            return;
        }
        ArrayList<PoiItem> pois = result.getPois();
        if (pois != null && pois.size() > 0) {
            mPois = pois;
            for (int i = 0; i < mPois.size(); i++) {
                PoiItem poiItem = mPois.get(i);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                addMarker(latLng, poiItem.getTitle(), poiItem.getSnippet(), BitmapDescriptorFactory.defaultMarker());
            }
            // The my-location layer locates without moving the map, so the map moves to the first
            // card's shop as a selected card does.
            LatLonPoint first = mPois.get(0).getLatLonPoint();
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(first.getLatitude(), first.getLongitude()), 15.0f, 0, 20)), 2000, null);

            mCustomBanner.setPages(mViewCreator, mPois);


        }
    }

    /**
     * 根据位置坐标和关键字进行搜索
     *
     * @param keyWord 搜索关键字
     */
    protected void doSearchQuery(String keyWord) {
        // Zero means an unset coordinate. If latitude is stored as "30.5" but longitude is
        // missing, longitude stays 0, so the search centres on mylatLng instead.
        double longitude = 0;
        double latitude = 0;
        SpUtils spUtils = SpUtils.getSpUtils(mContext);
        mCity = spUtils.getSPValue("carLocation_city", "");
        String myLatitude = spUtils.getSPValue("latitude", "");//位置坐标-纬度
        String myLongitude = spUtils.getSPValue("longitude", "");//位置坐标-经度
        if (!TextUtils.isEmpty(myLatitude)) {
            latitude = Double.valueOf(myLatitude);
        }
        if (!TextUtils.isEmpty(myLongitude)) {
            longitude = Double.valueOf(myLongitude);
        }
        LatLonPoint latLonPoint = null;
        if(longitude!=0 && latitude !=0) {
             latLonPoint = new LatLonPoint(latitude, longitude);
        }else{
             latLonPoint = new LatLonPoint(mylatLng.latitude, mylatLng.longitude);
        }

        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", mCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // Results are restricted to the stored city read above.
        query.setCityLimit(true);
        query.setLocation(latLonPoint);

        // A new PoiSearch is created for each call; its results come back asynchronously to
        // onPoiSearched on this fragment.
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    /**
     * 计算距离
     */
    private void getDistance(PoiItem item, TextView textView) {
        LatLonPoint latLonPoint = item.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // Straight-line metres from mylatLng are divided by 1000, then rounded half-up to two
        // decimals through BigDecimal: 1234.5 m gives 1.2345 km, shown as 1.23km.
        float distance = AMapUtils.calculateLineDistance(mylatLng, latLng) / 1000;
        BigDecimal bigDecimal = new BigDecimal(distance);
        distance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        textView.setText(distance + "km");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is null once unbind has cleared the bindings, so it is checked first.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // isRegistered prevents unregistering a fragment whose initBundleData never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the map's state across recreation; the saved bundle returns to mMapView.onCreate
        // in initView.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Every fix replaces mylatLng and the stored coordinates QueryActivity searches near, and
     * starts a new search with a fixed keyword.
     */
    @Override
    public void onMyLocationChange(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        mylatLng = new LatLng(latitude, longitude);
        SpUtils.getSpUtils(mContext).putSPValue("latitude", latitude + "");
        SpUtils.getSpUtils(mContext).putSPValue("longitude", longitude + "");
        doSearchQuery("电车车");
    }
}
