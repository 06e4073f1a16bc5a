/*
 * Drives the car home screen. It shows the selected vehicle's name, image, online status, lock
 * state, address, signal, battery and mileage, a drawer listing the bound vehicles, and buttons
 * for lock, find, location, trajectory, statistics and the check screen. Data arrives through
 * three presenters, whose view callbacks here update the widgets, through sticky EventBus events,
 * and through network and screen receivers that are registered in initBundleData and released in
 * onDestroy. With no "sessionId", or when the server returns no device or no bound vehicles,
 * experienceMode shows three local demo cars and sets "experience_mode" to true; a car result with
 * a device clears that flag and loads the device into the VehiclePlay singleton. The isOpen flag
 * mirrors the lock and is flipped by lock results and the "ok" message, or overwritten by a
 * LockStateBean.
 */
package com.syvitix.syvitix.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.ApplyBindingActivity;
import com.syvitix.syvitix.activity.CarLocationActivity;
import com.syvitix.syvitix.activity.CarPhysicalActivity;
import com.syvitix.syvitix.activity.CyclingStatisticsActivity;
import com.syvitix.syvitix.activity.HistoryTrajectoryActivity;
import com.syvitix.syvitix.activity.LoginActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.activity.MessageActivity;
import com.syvitix.syvitix.activity.ScanActivity;
import com.syvitix.syvitix.base.BaseFragment;
import com.syvitix.syvitix.ble.receiver.VehiclePlay;
import com.syvitix.syvitix.http.core.bitmap.ImageLoaderUtils;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.syvitix.syvitix.pojo.CarIndexBean;
import com.syvitix.syvitix.pojo.LockStateBean;
import com.syvitix.syvitix.pojo.MessageNumBean;
import com.syvitix.syvitix.pojo.MessageWrap;
import com.syvitix.syvitix.pojo.VehicleBindListBean;
import com.syvitix.syvitix.presenter.BindCarPresenter;
import com.syvitix.syvitix.presenter.CarPresenter;
import com.syvitix.syvitix.presenter.VehicleBindListPresenter;
import com.syvitix.syvitix.presenter.contract.BindCarContract;
import com.syvitix.syvitix.presenter.contract.CarContract;
import com.syvitix.syvitix.presenter.contract.VehicleBindListContract;
import com.syvitix.syvitix.utils.LogUtils;
import com.syvitix.syvitix.utils.PermissionsUtils;
import com.syvitix.syvitix.utils.SpUtils;
import com.syvitix.syvitix.utils.Utils;
import com.syvitix.syvitix.widget.NoScrollListView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * One object is the AMap geocode listener and the view for all three presenters listed in
 * getPresenterArray, so every server and lookup callback lands on the widgets bound below.
 */
public class CarFragment extends BaseFragment implements GeocodeSearch
        .OnGeocodeSearchListener, CarContract.CarView, VehicleBindListContract.VehicleBindListView,
        BindCarContract.BindCarView {
    @BindView(R.id.lv_view)
    NoScrollListView          mListView;
    @BindView(R.id.drawer_layout)
    DrawerLayout              mDrawerLayout;
    @BindView(R.id.cart_ku_text)
    TextView                  mCartKuText;//车库
    @BindView(R.id.message_img)
    ImageView                 mMessageImg;//通知
    @BindView(R.id.open_close_lock_but)
    LinearLayout              mPenCloseLockBut;//开锁关锁上锁关锁
    @BindView(R.id.disable_img)
    ImageView                 mDisableImg;//锁状态图标
    @BindView(R.id.open_load)
    ImageView                 mOpenLoad;
    @BindView(R.id.lock_start)
    TextView                  mLockStart;
    @BindView(R.id.car_name)
    TextView                  mCarName;//车的名字
    @BindView(R.id.car_code)
    TextView                  mCarCode;//车的型号
    @BindView(R.id.car_img)
    ImageView                 mCarImg;//车的图片
    @BindView(R.id.find_car)
    LinearLayout              mFindCar;//寻车
    @BindView(R.id.find_car_ioc)
    ImageView                 mFindCarIoc;//寻车图标
    @BindView(R.id.find_car_tx)
    TextView                  mFindCarTx;//寻车
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout        mRefreshLayout;//下拉刷新
    @BindView(R.id.address_text)
    TextView                  mAddressText;//地址
    @BindView(R.id.find_load)
    ImageView                 mFindLoad;
    @BindView(R.id.signal_img)
    ImageView                 mSignalImg;//信号
    @BindView(R.id.time_last)
    TextView                  mTimeLast;
    @BindView(R.id.signal_text)
    TextView                  mSignalText;
    @BindView(R.id.dl)
    TextView                  mDl;
    @BindView(R.id.dl_num)
    TextView                  mDlNum;
    @BindView(R.id.km)
    TextView                  mKm;
    @BindView(R.id.km_num)
    TextView                  mKmNum;
    @BindView(R.id.dian)
    View                      mDian;
    @BindView(R.id.title_text)
    TextView                  mTitleText;//标题status
    @BindView(R.id.not_work)
    LinearLayout              mNetWork;


    /**
     * The adapter is built over vehicleBindingVoList and keeps that reference, so the list is
     * cleared and refilled in place by experienceMode and showVehicleBindListResult and never
     * swapped for a new list.
     */
    private CommonAdapter<VehicleBindListBean.VehicleBindingVoListBean> mVehicleAdapter;
    private List<VehicleBindListBean.VehicleBindingVoListBean>          vehicleBindingVoList;
    /**
     * All three presenters are created when the field is initialised, so they exist before
     * getPresenterArray hands them out and before initData or the receivers call them.
     */
    private CarPresenter                                                mCarPresenter             = new CarPresenter();
    private VehicleBindListPresenter                                    mVehicleBindListPresenter = new VehicleBindListPresenter();
    private BindCarPresenter                                            mBindCarPresenter         = new BindCarPresenter();
    /**
     * Stays null until the first showCarResult that has a device; until then every vehicle feature
     * button except lock in demo mode returns without doing anything.
     */
    private VehiclePlay mVehiclePlay;



    private QBadgeView mQBadgeView;
    /**
     * True means unlocked: setLockBack(true) shows the riding state with the close label, and a
     * lock tap with isOpen true sends "0".
     */
    private boolean    isOpen       = false;//锁的状态


    private SpUtils mSpUtils;
    /**
     * Request code for the QR scanner, matched again in onActivityResult.
     */
    private static final int REQUEST_QR = 111;//扫码

    @Override
    protected View getContentView() {
        // Inflated without a parent, so the layout's root layout parameters are not applied here.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_car, null);
    }

    @Override
    protected void initBundleData() {
        mSpUtils = SpUtils.getSpUtils(mContext);
        // Every subscriber below is sticky, so the last event of each type that was already posted
        // reaches this fragment during this call.
        EventBus.getDefault().register(this);
        // Watches connectivity so the "not_work" banner follows the network state; onDestroy must
        // unregister it.
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter  = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(netWorkChangReceiver, filter);
        // Each registration here is paired with an unregister in onDestroy, so a receiver added
        // here also needs a matching removal there.
        registSreenStatusReceiver();
    }


    /**
     * 注册广播接收者
     * 监听屏幕的亮屏和灭屏状态
     */
    private void registSreenStatusReceiver() {
        // Screen on and off broadcasts reach only receivers registered at run time, which is why
        // this one is created in code and not declared in the manifest.
        screenStatusReceiver  = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);  //开屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);  //关屏
        mContext.registerReceiver(screenStatusReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, so onDestroy relies on
        // initBundleData having run first.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(netWorkChangReceiver);
        mContext.unregisterReceiver(screenStatusReceiver);
    }

    private NetWorkChangReceiver netWorkChangReceiver;
    ScreenStatusReceiver screenStatusReceiver;


    /**
     * Hides the no-network banner when a Wi-Fi or mobile network is connected and available, and
     * shows it when the reported network is not connected.
     */
    class NetWorkChangReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // The Wi-Fi state is only logged; it does not change the banner.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e("TAG", "wifiState:" + wifiState);
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // An intent without network info leaves the banner as it is.
                if (null != networkInfo) {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        // A connected network of any type other than Wi-Fi or mobile falls through
                        // both checks, so the banner keeps its previous visibility.
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            mNetWork.setVisibility(View.GONE);
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            mNetWork.setVisibility(View.GONE);
                        }
                    } else {
                        mNetWork.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }



    /**
     * 广播接受者，监听屏幕是否点亮
     */
    class ScreenStatusReceiver extends BroadcastReceiver {

        /**
         * Copies of the platform actions, compared against each broadcast in onReceive.
         */
        String SCREEN_ON = Intent.ACTION_SCREEN_ON;
        String SCREEN_OFF = Intent.ACTION_SCREEN_OFF;
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_ON.equals(intent.getAction())) {
                //开屏
                LogUtils.e("屏幕亮起来");

                // Each time the screen turns on, the car status and the bound list are requested
                // again; this does not check "sessionId" first.
                mCarPresenter.getCar();
                mVehicleBindListPresenter.getVehicleBindList();
            } else if (SCREEN_OFF.equals(intent.getAction())) {
                //锁屏
                LogUtils.e("屏幕暗起来");
            }
        }
    }




    @Override
    protected void initData() {
        // Keeps an existing list so a list that already exists is reused and not replaced.
        if (vehicleBindingVoList == null) {
            vehicleBindingVoList = new ArrayList<>();//绑车是列表
        }
        // Each drawer row is drawn in one of two ways. Before a real car is loaded (no session, or
        // "experience_mode" still true, which is also its default), it uses the bean's local
        // drawable id and modelVersion. Otherwise it uses the server image URL and joins model,
        // version and colour with no separators; for example model "M", version "2" and colour
        // "red" show "M2red". In both cases the tick is shown only for the bean marked in use.
        mVehicleAdapter = new CommonAdapter<VehicleBindListBean.VehicleBindingVoListBean>(mContext, R
                        .layout.drawer_car_item, vehicleBindingVoList) {
            @Override
            protected void convert(ViewHolder holder, VehicleBindListBean.VehicleBindingVoListBean
                    vehicleBindingVoListBean, int position) {
                View        convertView = holder.getConvertView();
                ImageView   check       = convertView.findViewById(R.id.select_car_bo);//选择框
                TextView    text        = convertView.findViewById(R.id.car_name);//车名字
                TextView    code        = convertView.findViewById(R.id.car_code);//车型号
                ImageView   img         = convertView.findViewById(R.id.car_img);//图片
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", "")) || mSpUtils.getSPValue
                        ("experience_mode", true)) {

                    String name      = vehicleBindingVoListBean.getVehicle_nickname();
                    int    imgResour = vehicleBindingVoListBean.getBackgroundImg();
                    String modelVersion = vehicleBindingVoListBean.getModelVersion();
                    ImageLoaderUtils.loadResource(mContext, imgResour, img);//本地图片
                    text.setText(name);
                    code.setText(modelVersion);
                    boolean isUse = vehicleBindingVoListBean.isIs_use();
                    if (isUse) {
                        check.setVisibility(View.VISIBLE);
                    } else {
                        check.setVisibility(View.GONE);
                    }
                } else {
                    String url        = vehicleBindingVoListBean.getImg();
                    ImageLoaderUtils.loadCar(mContext, url, img);//后台图片
                    String name       = vehicleBindingVoListBean.getVehicle_nickname();
                    text.setText(name + "");
                    String color_name = vehicleBindingVoListBean.getColor_name();
                    String version    = vehicleBindingVoListBean.getVersion();
                    code.setText(vehicleBindingVoListBean.getModel() +version  + color_name);
                    boolean isUse = vehicleBindingVoListBean.isIs_use();
                    if (isUse) {
                        check.setVisibility(View.VISIBLE);
                    } else {
                        check.setVisibility(View.GONE);
                    }
                }
            }
        };
        mListView.setAdapter(mVehicleAdapter);
        // First load: with no session the demo list is built locally; otherwise the car status and
        // the bound list are each requested from the server.
        if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {

            experienceMode();
        } else {
            mCarPresenter.getCar();//获取车状态
            mVehicleBindListPresenter.getVehicleBindList();//获取绑车列表
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {//初始化控件
        // Selecting a car drops any live Bluetooth link, closes the drawer and marks only the
        // tapped bean as in use by clearing every row before setting it. In demo mode the header
        // is filled locally, with the image chosen by position to match the order experienceMode
        // builds: 0 and 1 have their own images and anything else uses the third. Otherwise the
        // server is told which vehicle to use and getCar is called at once, and
        // showChooseVehicleResult calls getCar again.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            VehicleBindListBean.VehicleBindingVoListBean item =(VehicleBindListBean.VehicleBindingVoListBean) parent.getItemAtPosition(position);
            if (!Utils.isNetworkConnected(mContext)){
                showToast("网络未连接");
            }
            if (mVehiclePlay != null && mVehiclePlay.isConnected()){
                mVehiclePlay.closeBle();
            }

            mDrawerLayout.closeDrawers();
            int count = parent.getCount();
            // Clearing every row first keeps exactly one row ticked after the change.
            for (int i = 0; i < count; i++) {
                 ((VehicleBindListBean.VehicleBindingVoListBean) parent.getItemAtPosition(i)).setIs_use(false);
            }
            item.setIs_use(true);
            mVehicleAdapter.notifyDataSetChanged();
            if (mSpUtils.getSPValue("experience_mode", true)) {
                mCarName.setText(item.getVehicle_nickname());
                mCarCode.setText(item.getModelVersion());
                if (position == 0) {
                    ImageLoaderUtils.loadResource(mContext, R.mipmap.i_dou_img_index, mCarImg);

                } else if (position == 1) {
                    ImageLoaderUtils.loadResource(mContext, R.mipmap.i_lark_index, mCarImg);
                } else {
                    ImageLoaderUtils.loadResource(mContext, R.mipmap.i_migo_index, mCarImg);
                }
                mAddressText.setText("体验模式无定位");
                mSignalImg.setImageResource(R.mipmap.home_signal_zero);
                mTimeLast.setText("无通信记录");
                mSignalText.setText("无信号，信息传输失败");
                mSignalText.setTextColor(getResources().getColor(R.color.um_color));
            } else {//非体验模式
                int vehicleId = item.getVehicleId();//切换为选此车
                mCarPresenter.chooseVehicle("" + vehicleId);
                mCarPresenter.getCar();
            }
        });//车辆切换
        // The pull distance is given in pixels, so a refresh needs a 200 px drag.
        mRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        mRefreshLayout.setDistanceToTriggerSync(200);
        // Demo mode has no request to wait for, so the spinner is stopped here. In the other
        // branch, showCarResult or showError stops it.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {

                experienceMode();
                mRefreshLayout.setRefreshing(false);
            } else {
                mCarPresenter.getCar();//获取车状态
                mVehicleBindListPresenter.getVehicleBindList();//获取绑车列表
            }
        });//下拉刷新
        // The badge is created once and attached to the message icon. showCarResult sets its count
        // outright and onMessageNum adds to it.
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(mContext);
        }
        mQBadgeView.bindTarget(mMessageImg);//消息信红点
    }

    @OnClick({R.id.history_trajectory, R.id.sao_code, R.id.car_location_but, R.id.find_car,
            R.id.open_close_lock_but, R.id.cart_ku_text, R.id.message_img, R.id.cycling_statistics,
            R.id.repro_but})
    public void onClick(View view) {
        // Most actions first send a user without a "sessionId" to login. Vehicle actions then
        // return silently if no car has loaded and show a toast if the car is offline; the drawer
        // button has no checks at all.
        switch (view.getId()) {
            case R.id.sao_code://扫码绑车
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                // The scanner opens only when both camera and storage permissions are granted;
                // otherwise a toast asks for them. The scan result comes back in onActivityResult.
                PermissionsUtils.requestPermission((MainActivity) getActivity(), granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(mContext, ScanActivity.class), REQUEST_QR);
                    } else {
                        showToast("请打开权限");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.message_img://通知
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                goActivity(MessageActivity.class);
                break;

            case R.id.cart_ku_text://车库
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.open_close_lock_but://开锁关锁
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                // In demo mode the lock button doubles as "bind car", because experienceMode
                // relabels it, so it opens the scanner.
                if (mSpUtils.getSPValue("experience_mode", true)) {
                    PermissionsUtils.requestPermission((MainActivity) getActivity(), granted -> {
                        if (granted) {
                            startActivityForResult(new Intent(mContext, ScanActivity.class), REQUEST_QR);
                        } else {
                            showToast("请打开权限");
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    if (mVehiclePlay == null) {
                        return;
                    }
                    if (!mVehiclePlay.isOnline()) {
                        showToast("车辆不在线");
                        return;
                    }
                    // With Bluetooth connected, the command goes to the bike over BLE and is also
                    // reported to the server, with no spinner. Otherwise only the server command
                    // is sent and a spinner runs until showOpenAndCloseLockResult. In both paths
                    // the command comes from isOpen (false sends "1", true sends "0"), and isOpen
                    // itself changes only when a result or event arrives.
                    if (VehiclePlay.getInstance().isConnected()) {
                        LogUtils.d("VehiclePlay click = "+isOpen);
                        if (!isOpen) {//点击开锁
                                VehiclePlay.getInstance().sendNewBleOpenLockAgreement();
                                mCarPresenter.openAndCloseBlueLock("1");//开锁

                        } else {//关锁
                                VehiclePlay.getInstance().sendNewBleCloseLockAgreement();
                                mCarPresenter.openAndCloseBlueLock("0");//关锁
                        }

                    } else {
                        if (!isOpen) {//点击开锁
                            mCarPresenter.openAndCloseLock("1");//开锁
                        } else {//关锁
                            mCarPresenter.openAndCloseLock("0");//关锁
                        }
                        starAnimation(mOpenLoad, mLockStart, mDisableImg);
                    }


                }
                break;

            case R.id.find_car://寻车
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                if (mVehiclePlay == null) {
                    return;
                }
                if (!mVehiclePlay.isOnline()) {
                    showToast("车辆不在线");
                    return;
                }
                // The spinner replaces the find icon and label until showfindCarResult stops it.
                starAnimation(mFindLoad, mFindCarTx, mFindCarIoc);
                mCarPresenter.findCar();//寻车
                break;
            case R.id.car_location_but://车辆定位
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                if (mVehiclePlay == null) {
                    return;
                }
                if (!mVehiclePlay.isOnline()) {
                    showToast("车辆不在线");
                    return;
                }
                Intent intent = new Intent(mContext, CarLocationActivity.class);
                // The location screen gets whatever address text is currently shown, which is the
                // demo text or the last reverse-geocode result.
                String address = mAddressText.getText().toString();
                intent.putExtra("address", address + "");
                goActivity(intent);
                break;
            case R.id.history_trajectory://历史轨迹
                if (mSpUtils.getSPValue("sessionId", "").equals("")) {
                    goActivity(LoginActivity.class);
                    return;
                }
                if (mVehiclePlay == null) {
                    return;
                }
                if (!mVehiclePlay.isOnline()) {
                    showToast("车辆不在线");
                    return;
                }
                goActivity(HistoryTrajectoryActivity.class);
                break;
            case R.id.cycling_statistics://骑行统计
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                if (mVehiclePlay == null) {
                    return;
                }
                if (!mVehiclePlay.isOnline()) {
                    showToast("车辆不在线");
                    return;
                }
                goActivity(CyclingStatisticsActivity.class);
                break;
            case R.id.repro_but:
                if (TextUtils.isEmpty(mSpUtils.getSPValue("sessionId", ""))) {
                    goActivity(LoginActivity.class);//去登陆
                    return;
                }
                if (mVehiclePlay == null) {
                    return;
                }
                if (!mVehiclePlay.isOnline()) {
                    showToast("车辆不在线");
                    return;
                }
                goActivity(CarPhysicalActivity.class);
                break;

            default:
                break;
        }
    }

    private Animation mAnimation;

    /**
     * 开始动画
     *
     * @param animIv
     */
    private void starAnimation(ImageView animIv, TextView textView, ImageView imageView) {
        // Swaps the given icon and label for a rotating spinner. The listener restores them when
        // the animation ends, either on its own or when stopAnimation cancels it. mAnimation holds
        // only the most recent spinner, so stopAnimation can stop only that one.
        animIv.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        animIv.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animIv.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 结束动画
     */
    private void stopAnimation() {
        // A result can arrive when no spinner was started, for example after the Bluetooth lock
        // path, so a null animation is skipped.
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for the scan request is handled; the "frameNo" extra, when present,
        // is sent to bindCar.
        if (resultCode == 2) {
            if (requestCode == REQUEST_QR) {
                String result = data.getStringExtra("frameNo");
                if (result != null) {
                    mBindCarPresenter.bindCar(result);
                }
            }
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // The same three presenter instances the fragment calls, returned together in one array.
        return new IMvpPresenter[]{mCarPresenter, mVehicleBindListPresenter, mBindCarPresenter};
    }

    @Override
    public void showCarResult(CarIndexBean carIndexBean) {
        // A null result returns straight away, before the refresh spinner is stopped.
        if (carIndexBean == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        CarIndexBean.DeviceVoBean deviceVo = carIndexBean.getDeviceVo();
        // A response without a device means no car is bound, so the screen falls back to demo
        // mode.
        if (deviceVo == null) {
            experienceMode();
            return;
        }
        mSpUtils.putSPValue("experience_mode", false);
        // The device is stored in the shared VehiclePlay instance, and every later field, along
        // with the button checks in onClick, reads from it.
        mVehiclePlay = VehiclePlay.getInstance();
        mVehiclePlay.saveCar(deviceVo);
        int messageCount = mVehiclePlay.getMessageCount();
        mQBadgeView.setBadgeNumber(messageCount);
        mCarName.setText(mVehiclePlay.getVehicleNickName());
        mCarCode.setText(mVehiclePlay.getVehicleName());
        ImageLoaderUtils.loadCar(mContext, mVehiclePlay.getImgUrl()+"", mCarImg);
        // An offline car greys out the status, lock and find controls and returns early. Lock
        // state, address, signal, time, battery and mileage keep whatever they last showed.
        if (!mVehiclePlay.isOnline()) {
            mDian.setBackgroundResource(R.drawable.round_hu);
            mTitleText.setTextColor(getResources().getColor(R.color.qq_hui_color));
            mTitleText.setText(getResources().getString(R.string.out_line));
            mDisableImg.setBackgroundResource(R.mipmap.disable_img);
            mLockStart.setTextColor(getResources().getColor(R.color.qq_hui_color));
            mLockStart.setText(getResources().getString(R.string.not_line_jie));
            mPenCloseLockBut.setBackground(getResources().getDrawable(R.drawable.no_line));
            mFindCar.setBackground(getResources().getDrawable(R.drawable.find_car_no_car));
            mFindCarTx.setTextColor(getResources().getColor(R.color.qq_hui_color));
            mFindCarIoc.setBackground(getResources().getDrawable(R.mipmap.find_car_no));
            return;
        }
        mFindCarIoc.setBackground(getResources().getDrawable(R.mipmap.find_car));
        mFindCar.setBackground(getResources().getDrawable(R.drawable.find_car));
        mFindCarTx.setTextColor(getResources().getColor(R.color.white_color));
        setLockBack(mVehiclePlay.getLockState());
        // isOpen is set from the same lock state just drawn, so later lock taps send the opposite
        // command.
        isOpen=mVehiclePlay.getLockState();
        // The reverse lookup runs asynchronously; its answer arrives in onRegeocodeSearched, which
        // updates the address text.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(mVehiclePlay.getLatitude(), mVehiclePlay.getLongitude());
        // A radius of 0 and AMap coordinates are passed with the car's latitude and longitude.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        // The text shows the raw signal number. Only values 0 to 5 pick an icon, so any other
        // value leaves the previous icon in place.
        int gsm = mVehiclePlay.getSignal();
        mSignalText.setText("车辆信号: " + gsm);
        if (gsm == 0) {
            mSignalImg.setImageResource(R.mipmap.home_signal_zero);
        } else if (gsm == 1) {
            mSignalImg.setImageResource(R.mipmap.home_signal_one);
        } else if (gsm == 2) {
            mSignalImg.setImageResource(R.mipmap.home_signal_two);
        } else if (gsm == 3) {
            mSignalImg.setImageResource(R.mipmap.home_signal_three);
        } else if (gsm == 4) {
            mSignalImg.setImageResource(R.mipmap.home_signal_four);
        } else if (gsm == 5) {
            mSignalImg.setImageResource(R.mipmap.home_signal_five);
        }
        mTimeLast.setText(mVehiclePlay.getLast_communication_time());
        mDlNum.setText(mVehiclePlay.getDumpEnergy());
        mKmNum.setText(mVehiclePlay.getEstimatedMileage());

        // An existing Bluetooth link is kept. Otherwise a connection to the stored address is
        // attempted only if Bluetooth is switched on.
        if (VehiclePlay.getInstance().isConnected()) {//蓝牙已连接
            return;
        }
        if (VehiclePlay.getInstance().isBleOpen()){


        VehiclePlay.getInstance().connectedCar(mVehiclePlay.getBluetoothAddress());//自动连接蓝牙
        }
    }

    //体验模式
    private void experienceMode() {
        // Marks demo mode and rebuilds the drawer list with three local cars, the first ticked. It
        // then fills the header with that first car, turns the status into the test-mode label and
        // the lock button into "bind car", and shows no location or signal. mVehiclePlay is left
        // as it is.
        mSpUtils.putSPValue("experience_mode", true);//体验模式
        if (vehicleBindingVoList == null) {
            vehicleBindingVoList = new ArrayList<>();
        }
        vehicleBindingVoList.clear();
        for (int i = 0; i < 3; i++) {//体验模式车 列表展示
            VehicleBindListBean.VehicleBindingVoListBean vehicle = new
                    VehicleBindListBean.VehicleBindingVoListBean();
            if (i == 0) {
                vehicle.setIs_use(true);
                vehicle.setVehicle_nickname("iDou");
                vehicle.setBackgroundImg(R.mipmap.i_dou_img);
                vehicle.setModelVersion("iDou旗舰版黑红");
            } else if (i == 1) {
                vehicle.setVehicle_nickname("iLark");
                vehicle.setBackgroundImg(R.mipmap.i_lark_img);
                vehicle.setModelVersion("iLark旗舰版黄色");
            } else if (i == 2) {
                vehicle.setVehicle_nickname("iMigo");
                vehicle.setBackgroundImg(R.mipmap.i_migo_img);
                vehicle.setModelVersion("iMigo旗舰版黄色");
            }
            vehicleBindingVoList.add(vehicle);
        }
        mVehicleAdapter.notifyDataSetChanged();
        mDian.setBackgroundResource(R.color.white_color);
        mTitleText.setTextColor(getResources().getColor(R.color.text_hei_color));
        mTitleText.setText(getResources().getString(R.string.test_model));
        mDisableImg.setBackgroundResource(R.mipmap.get_code);
        mLockStart.setTextColor(getResources().getColor(R.color.white_color));
        mLockStart.setText(getResources().getString(R.string.bind_car));
        mPenCloseLockBut.setBackground(getResources().getDrawable(R.drawable.bind_car_shape_index));
        mCarName.setText("iDou");
        mCarCode.setText("iDou旗舰版黑红");
        ImageLoaderUtils.loadResource(mContext, R.mipmap.i_dou_img_index, mCarImg);
        mAddressText.setText("体验模式无定位");
        mSignalImg.setImageResource(R.mipmap.home_signal_zero);
        mTimeLast.setText("无通信记录");
        mSignalText.setText("无信号，信息传输失败");
        mSignalText.setTextColor(getResources().getColor(R.color.um_color));
    }

    /**
     * Both states use the same green dot and colours. true shows "行驶中" with the close label and
     * lock_close_back, and false shows "等待中" with the start label and lock_state_back.
     */
    private void setLockBack(boolean lockState) {
        LogUtils.d("setLockBack = "+lockState);
        if (lockState) {//开锁状态
            mDian.setBackgroundResource(R.drawable.round_lv);
            mTitleText.setTextColor(getResources().getColor(R.color.lv_color));
            mTitleText.setText("行驶中");
            mDisableImg.setBackgroundResource(R.mipmap.open_lock_default);
            mLockStart.setTextColor(getResources().getColor(R.color.white_color));
            mLockStart.setText(getResources().getString(R.string.close));
            mPenCloseLockBut.setBackgroundResource(R.drawable.lock_close_back);

        }else {
            mDian.setBackgroundResource(R.drawable.round_lv);
            mTitleText.setTextColor(getResources().getColor(R.color.lv_color));
            mTitleText.setText("等待中");
            mDisableImg.setBackgroundResource(R.mipmap.open_lock_default);
            mLockStart.setTextColor(getResources().getColor(R.color.white_color));
            mLockStart.setText(getResources().getString(R.string.start_lock));
            mPenCloseLockBut.setBackgroundResource(R.drawable.lock_state_back);
        }
    }


    // 开锁关锁
    @Override
    public void showOpenAndCloseLockResult(String s) {
        // The state is toggled, not read from the reply, so it stays correct only while each
        // command brings back one result.
        LogUtils.d("showOpenAndCloseLockResult = "+isOpen);
        isOpen=!isOpen;
        setLockBack(isOpen);
        stopAnimation();
    }

    @Override//更换车
    public void showChooseVehicleResult(String s) {
        // After the server switches vehicles, the new car's status is fetched.
        mCarPresenter.getCar();
    }

    @Override//寻车
    public void showfindCarResult(String s) {
        showToast("寻车指令已发送");
        stopAnimation();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // "ok" toggles the lock display, just as a lock result does, and "index" reloads the car
        // and the list. The sticky "ok" posted by showBindResult also reaches this subscriber.
        switch (wrap.message) {
            case "ok":
                LogUtils.d("onGetMessage = "+isOpen);
                isOpen=!isOpen;
                setLockBack(isOpen);
                break;
            case "index":
                mCarPresenter.getCar();
                mVehicleBindListPresenter.getVehicleBindList();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//蓝牙开关锁
    public void onLockState(LockStateBean lockStateBean) {
        LogUtils.d("onLockState = "+lockStateBean.lockState);
        // Unlike the "ok" message, this replaces isOpen with the reported state instead of
        // toggling it.
        isOpen=lockStateBean.lockState;
        setLockBack(isOpen);
        }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageNum(MessageNumBean msgNum) {//消息数量
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(mContext);
        }
        // Adds to the count already shown; for example a badge of 3 plus a message number of 2
        // shows 5.
        int badgeNumber = mQBadgeView.getBadgeNumber();
        int num         = msgNum.getNum();
        mQBadgeView.setBadgeNumber(badgeNumber + num);
    }

    @Override//绑车列表返回
    public void showVehicleBindListResult(VehicleBindListBean vehicleBindListBean) {
        if (vehicleBindListBean == null) {
            return;
        }
        // This local list shadows the field; its items are copied into the field list so the
        // adapter sees them.
        List<VehicleBindListBean.VehicleBindingVoListBean> vehicleBindingVoList =
                vehicleBindListBean.getVehicleBindingVoList();

        // A null or empty bound list switches the screen to demo mode.
        if (vehicleBindingVoList == null || vehicleBindingVoList.size() == 0) {
            experienceMode();
            return;
        }
        this.vehicleBindingVoList.clear();
        this.vehicleBindingVoList.addAll(vehicleBindingVoList);
        mVehicleAdapter.notifyDataSetChanged();
    }

    @Override//扫码绑车返回
    public void showBindResult(AddCarBean addCarBean) {
        LogUtils.d("showBindResult");
        if (addCarBean == null) {
            return;
        }
        // goNext 1 means the frame number cannot be bound directly, so the apply-binding screen is
        // opened with it. Any other value means the car is bound: demo mode is cleared, the drawer
        // is closed, both lists are reloaded and a sticky "ok" is posted.
        int goNext = addCarBean.getGoNext();
        if (goNext == 1) {
            String frameNo = addCarBean.getFrameNo();
            Intent intent = new Intent(mContext, ApplyBindingActivity.class);
            intent.putExtra("frameNo", frameNo);
            intent.putExtra("goNext", 1);//跳转申请绑定车
            goActivity(intent);
        } else {
            mSpUtils.putSPValue("experience_mode", false);
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawers();
            }
            mVehicleBindListPresenter.getVehicleBindList();
            mCarPresenter.getCar();
            EventBus.getDefault().postSticky(MessageWrap.getInstance("ok"));
        }
    }

    @Override
    public void showError(int code, String message) {
        // Any failure stops the pull-to-refresh spinner; a toast appears only when there is a
        // message.
        mRefreshLayout.setRefreshing(false);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The fragment serves as its own LifecycleProvider for the presenters' views.
        return this;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * Shows the formatted address and stores its city under "carLocation_city". A failed lookup
     * (a code other than 1000, with no result) leaves both as they were.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode != 1000) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String           address          = regeocodeAddress.getFormatAddress();
        mAddressText.setText(address + "");
        String city = regeocodeAddress.getCity();
        // The city is saved alongside the displayed address, overwriting the previous
        // "carLocation_city".
        mSpUtils.putSPValue("carLocation_city", city);
    }


}
