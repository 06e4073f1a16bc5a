/*
 * Shows the "me" tab: the user's avatar and nickname, a list of bound vehicles, and buttons that
 * lead to scanning, settings and info screens. Login state is read each time from the stored
 * "sessionId" preference; when it is empty the list shows three sample vehicles, otherwise
 * UserInfoPresenter fetches the user and showUserResult fills the header and list. A QR scan
 * returns a frame number that BindCarPresenter submits, and showBindResult either moves on to
 * ApplyBindingActivity or refreshes the user info. The scroll view reports its translucency here
 * so the action bar's avatar and name can fade in.
 */
package com.syvitix.syvitix.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.AboutActivity;
import com.syvitix.syvitix.activity.AboutUrlActivity;
import com.syvitix.syvitix.activity.AppFeedBackActivity;
import com.syvitix.syvitix.activity.ApplyBindingActivity;
import com.syvitix.syvitix.activity.CarDetailsActivity;
import com.syvitix.syvitix.activity.LoginActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.activity.MeCustormerServiceActivity;
import com.syvitix.syvitix.activity.ScanActivity;
import com.syvitix.syvitix.activity.SettingActivity;
import com.syvitix.syvitix.activity.UserMessageActivity;
import com.syvitix.syvitix.base.BaseFragment;
import com.syvitix.syvitix.http.core.bitmap.ImageLoaderUtils;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.syvitix.syvitix.pojo.MessageWrap;
import com.syvitix.syvitix.pojo.UserInfoBean;
import com.syvitix.syvitix.presenter.BindCarPresenter;
import com.syvitix.syvitix.presenter.UserInfoPresenter;
import com.syvitix.syvitix.presenter.contract.BindCarContract;
import com.syvitix.syvitix.presenter.contract.UserInfoContract;
import com.syvitix.syvitix.utils.PermissionsUtils;
import com.syvitix.syvitix.utils.SpUtils;
import com.syvitix.syvitix.widget.ActionBarClickListener;
import com.syvitix.syvitix.widget.NoScrollListView;
import com.syvitix.syvitix.widget.TranslucentActionBar;
import com.syvitix.syvitix.widget.TranslucentScrollView;
import com.syvitix.syvitix.widget.photo.CircleImageView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements TranslucentScrollView.TranslucentChangedListener, ActionBarClickListener,
        UserInfoContract.UserView, BindCarContract.BindCarView {

    @BindView(R.id.actionbar)
    TranslucentActionBar mActionbar;
    @BindView(R.id.user_name_text)
    TextView mUserName;

    @BindView(R.id.head_ioc)
    CircleImageView mHeadIoc;
    @BindView(R.id.lay_header)
    RelativeLayout mLayHeader;
    @BindView(R.id.lv_view)
    NoScrollListView mListView;
    @BindView(R.id.pull_zoom_scrollview)
    TranslucentScrollView mTranslucentScrollView;

    /**
     * Request code for the scanner; onActivityResult acts only when it pairs with result code 2.
     */
    private static final int REQUEST_QR = 110;
    /**
     * Both presenters are created with the fragment and handed over through getPresenterArray.
     */
    private UserInfoPresenter mUserInfoPresenter = new UserInfoPresenter();
    private BindCarPresenter mBindCarPresenter = new BindCarPresenter();
    /**
     * The adapter is built around this exact list instance, so it is cleared and refilled in
     * place, never replaced, and changes show after notifyDataSetChanged.
     */
    private List<UserInfoBean.UserBean.VehicleBindingVoListBean> mVehicleBindingVoList;
    /** true while the list holds the sample vehicles of experienceMode, false once it holds the user's own. */
    private boolean mExperience = true;
    private CommonAdapter<UserInfoBean.UserBean.VehicleBindingVoListBean> mVehicleAdapter;

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mUserInfoPresenter, mBindCarPresenter};
    }

    @Override
    protected View getContentView() {
        // Inflating with a null parent means the root's layout_ attributes in fragment_me are not
        // applied.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_me, null);
    }

    @Override
    protected void initBundleData() {
        // Registration here pairs with the unregister in onDestroy; because onGetMessage is
        // sticky, a MessageWrap posted before this call is delivered right away.
        EventBus.getDefault().register(this);
    }

    /**
     * Set in initData; onResume, onScanCode, onSetting and onClick all read sessionId through it,
     * so they depend on initData having run.
     */
    private SpUtils mSpUtils;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        String message = messageWrap.message;
        // Only "ok" triggers a refetch. The sticky event is not removed here, so a later
        // re-registration receives the last one again.
        if (message.equals("ok")) {
            mUserInfoPresenter.getUserInfo();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mActionbar.setNeedTranslucent();
        int statusBarHeight = BGAQRCodeUtil.getStatusBarHeight(mContext);
        mActionbar.setStatusBarHeight(statusBarHeight);
        mActionbar.setListener(this);
        // The scroll view fades mActionbar toward bar_color and reports the resulting alpha to
        // onTranslucentChanged; mLayHeader is the view it zooms on pull.
        mTranslucentScrollView.setTranslucentChangedListener(this);
        mTranslucentScrollView.setTransView(mActionbar);
        mTranslucentScrollView.setTransColor(getResources().getColor(R.color.bar_color));
        mTranslucentScrollView.setPullZoomView(mLayHeader);
        // A tap opens the details screen only for the user's own vehicles; taps on the samples are
        // ignored.
        mListView.setOnItemClickListener((parent, view, position, l) -> {
            UserInfoBean.UserBean.VehicleBindingVoListBean item = (UserInfoBean.UserBean.VehicleBindingVoListBean) parent.getItemAtPosition(position);
            if (mExperience) return;

            int id = item.getId();
            int vehicleId = item.getVehicleId();

            Intent intent = new Intent(mContext, CarDetailsActivity.class);
            // Both ids go out as strings built by concatenation, so a vehicleId of 42 becomes
            // "42".
            intent.putExtra("carId", "" + vehicleId);
            intent.putExtra("bindId", "" + id);
            goActivity(intent);

        });
    }

    @Override
    protected void initData() {
        mSpUtils = SpUtils.getSpUtils(mContext);
        // The list must exist before the adapter is built on it, because the adapter keeps this
        // instance.
        if (mVehicleBindingVoList == null) {
            mVehicleBindingVoList = new ArrayList<>();
        }
        mVehicleAdapter = new CommonAdapter<UserInfoBean.UserBean.VehicleBindingVoListBean>(
                mContext, R.layout.me_list_car_item, mVehicleBindingVoList) {
            @Override
            protected void convert(ViewHolder viewHolder, UserInfoBean.UserBean.VehicleBindingVoListBean item, int position) {
                View view = viewHolder.getConvertView();
                TextView carName = view.findViewById(R.id.car_name);
                TextView carCode = view.findViewById(R.id.car_code_text);
                ImageView carImg = view.findViewById(R.id.car_img);

                // Sample rows use a local drawable id and modelVersion. Real rows load a remote
                // image and join model and version with nulls treated as empty, so model "X1" with
                // a null version shows "X1".
                if (mExperience) {
                    int backgroundImg = item.getBackgroundImg();
                    String modelVersion = item.getModelVersion();
                    carName.setText(item.getVehicle_nickname());
                    ImageLoaderUtils.loadResource(mContext, backgroundImg, carImg);
                    carCode.setText(modelVersion);
                } else {
                    String version = item.getVersion();
                    String model = item.getModel();
                    String img = item.getImg();
                    String vehicleNickname = item.getVehicle_nickname();
                    model = model == null ? "" : model;
                    version = version == null ? "" : version;
                    carName.setText(vehicleNickname == null ? "" : vehicleNickname);
                    carCode.setText(model + version);
                    ImageLoaderUtils.loadCar(mContext, img, carImg);
                }
            }
        };
        mListView.setAdapter(mVehicleAdapter);
        String sessionId = mSpUtils.getSPValue("sessionId", "");
        // initData covers only the logged-out case; the fetch for a logged-in user is left to
        // onResume.
        if (TextUtils.isEmpty(sessionId)) experienceMode();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so logging in or out on another screen updates this tab when
        // the user returns.
        String sessionId = mSpUtils.getSPValue("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            experienceMode();
        } else {
            mUserInfoPresenter.getUserInfo();
        }
    }

    @Override
    public void onTranslucentChanged(int transAlpha) {
        // The avatar and name in the action bar appear only once the bar's alpha passes 48.
        mActionbar.mHeadIoc.setVisibility(transAlpha > 48 ? View.VISIBLE : View.INVISIBLE);
        mActionbar.mUserName.setVisibility(transAlpha > 48 ? View.VISIBLE : View.INVISIBLE);
        // transAlpha is scaled by 255, so 49 shows the name at about 0.19 opacity and 255 shows it
        // fully; at 48 or below both views stay hidden.
        mActionbar.mUserName.setAlpha(transAlpha / 255f);
    }

    @Override
    public void onUser() {
        goActivity(UserMessageActivity.class);
    }

    @Override
    public void onScanCode() {
        // A logged-out user is sent to login; otherwise the scanner opens only if both camera and
        // storage permissions are granted, and a toast is shown if they are not.
        String sessionId = mSpUtils.getSPValue("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            goActivity(LoginActivity.class);
        } else {
            // The cast requires this fragment to be hosted by MainActivity, or a
            // ClassCastException is thrown.
            PermissionsUtils.requestPermission((MainActivity) getActivity(), granted -> {
                if (granted) startActivityForResult(new Intent(mContext, ScanActivity.class), REQUEST_QR);
                else showToast("请打开权限");
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onSetting() {
        String sessionId = mSpUtils.getSPValue("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            goActivity(LoginActivity.class);
        } else {
            goActivity(SettingActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == REQUEST_QR) {
            // data is read without a null check, so a result with code 2 must carry an Intent; a
            // missing frameNo ends the flow silently.
            String frameNo = data.getStringExtra("frameNo");
            if (frameNo != null) mBindCarPresenter.bindCar(frameNo);
        }
    }

    @OnClick({R.id.head_ioc, R.id.about_me_but, R.id.app_but, R.id.ke_fu_but,
            R.id.safety_knowledge_go_but, R.id.safety_knowledge_day_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_ioc:
                //个人中心
                String sessionId = mSpUtils.getSPValue("sessionId", "");
                // When logged out, a tap on the avatar does nothing.
                if (TextUtils.isEmpty(sessionId)) {
                    return;
                } else {
                    goActivity(UserMessageActivity.class);
                }
                break;
            case R.id.about_me_but:
                //关于
                goActivity(AboutActivity.class);
                break;
            case R.id.app_but:
                //应用反馈
                goActivity(AppFeedBackActivity.class);
                break;
            case R.id.ke_fu_but:
                //客服
                goActivity(MeCustormerServiceActivity.class);
                break;
            case R.id.safety_knowledge_go_but:
                // The two safety-knowledge buttons open the same AboutUrlActivity and differ only
                // in the type extra, 5 or 4, and in the title string.
                Intent intent = new Intent(mContext, AboutUrlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.one_me));
                intent.putExtra("type", 5);
                goActivity(intent);
                break;
            case R.id.safety_knowledge_day_but:
                Intent intent2 = new Intent(mContext, AboutUrlActivity.class);
                intent2.putExtra("type", 4);
                intent2.putExtra("title", getResources().getString(R.string.two_me));
                goActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserResult(UserInfoBean userInfoBean) {
        UserInfoBean.UserBean user = userInfoBean.getUser();
        // A null user leaves the header and the list as they were.
        if (user != null) {
            String headImg = user.getHeadImg();
            // The avatar and nickname are set twice, once in the page header and once in the
            // action bar copy that fades in on scroll.
            if (headImg != null) {
                ImageLoaderUtils.load(mContext, headImg, mHeadIoc);
                ImageLoaderUtils.load(mContext, headImg, mActionbar.mHeadIoc);
            }
            String nickname = user.getNickname();
            mUserName.setText(nickname == null ? "" : nickname);
            mActionbar.mUserName.setText(nickname == null ? "" : nickname);

            List<UserInfoBean.UserBean.VehicleBindingVoListBean> vehicleBindingVoList = user.getVehicleBindingVoList();
            // An empty binding list falls back to the samples; otherwise mExperience is cleared
            // first so that row taps open the details screen.
            if (vehicleBindingVoList.size() == 0) {
                experienceMode();
            } else {
                mExperience = false;
                mVehicleBindingVoList.clear();
                mVehicleBindingVoList.addAll(vehicleBindingVoList);
                mVehicleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces whatever the list holds with three fixed sample vehicles that carry drawable ids
     * rather than image URLs. It is called from initData, from onResume when logged out, and from
     * showUserResult when nothing is bound.
     */
    private void experienceMode() {
        if (mVehicleBindingVoList == null) mVehicleBindingVoList = new ArrayList<>();
        mExperience = true;
        mVehicleBindingVoList.clear();
        for (int i = 0; i < 3; i++) {
            UserInfoBean.UserBean.VehicleBindingVoListBean bean = new UserInfoBean.UserBean.VehicleBindingVoListBean();
            switch (i) {
                case 0:
                    bean.setVehicle_nickname("iDou");
                    bean.setBackgroundImg(R.mipmap.me_i_dou_img);
                    bean.setModelVersion("iDou旗舰版黑红");
                    break;
                case 1:
                    bean.setVehicle_nickname("iLark");
                    bean.setBackgroundImg(R.mipmap.me_i_lark_img);
                    bean.setModelVersion("iLark旗舰版黄色");
                    break;
                case 2:
                    bean.setVehicle_nickname("iMigo");
                    bean.setBackgroundImg(R.mipmap.me_i_migo_img);
                    bean.setModelVersion("iMigo旗舰版黄色");
                    break;
                default:
                    break;
            }
            mVehicleBindingVoList.add(bean);
        }
        // mVehicleAdapter must already exist here; initData creates it before making its own call.
        mVehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBindResult(AddCarBean addCarBean) {
        if (addCarBean == null) return;
        // goNext 1 forwards the scanned frame number to ApplyBindingActivity. Any other value
        // turns the car tab's experience mode off, and then reloads the user info and the car tab.
        int goNext = addCarBean.getGoNext();
        if (goNext == 1) {
            String frameNo = addCarBean.getFrameNo();
            Intent intent = new Intent(mContext, ApplyBindingActivity.class);
            intent.putExtra("frameNo", frameNo);
            intent.putExtra("goNext", 1);
            goActivity(intent);
        } else {
            mSpUtils.putSPValue("experience_mode", false);
            mUserInfoPresenter.getUserInfo();
            // Posting it sticky means a subscriber that registers later still receives "index".
            EventBus.getDefault().postSticky(MessageWrap.getInstance("index"));
        }
    }

    @Override
    public void showError(int type, String errorMsg) {
        // Concatenating with "" turns a null errorMsg into the text "null" rather than throwing.
        showToast("" + errorMsg);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returning this compiles only because BaseFragment is itself a LifecycleProvider.
        return this;
    }
}
