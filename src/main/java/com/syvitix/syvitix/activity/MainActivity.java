/*
 * Hosts the app's three bottom tabs, reacts to pushed binding-request events, and checks for a
 * newer build and installs it. The radio buttons call onClick, which passes a tab index to
 * setChioceItem. That method hides every tab fragment, then shows or adds the chosen one under
 * tags fg1 to fg3, the same tags initView looks up after a recreation. Sticky DialysisJson events
 * arrive between the EventBus register in initBundleData and the unregister in onDestroy, and open
 * dialogs whose buttons call ApplyBindPresenter. initData asks DownPresenter for the latest
 * version; showDownResult downloads the APK to a fixed file, and install hands it to the system
 * installer only after isSignedLikeThisApp accepts it.
 */
package com.syvitix.syvitix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.fragment.CarFragment;
import com.syvitix.syvitix.fragment.MeFragment;
import com.syvitix.syvitix.fragment.ServiceFragment;
import com.syvitix.syvitix.http.RDownLoad;
import com.syvitix.syvitix.http.load.download.DownloadCallback;
import com.syvitix.syvitix.http.model.Download;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.DialysisJson;
import com.syvitix.syvitix.pojo.DownBean;
import com.syvitix.syvitix.presenter.ApplyBindPresenter;
import com.syvitix.syvitix.presenter.DownPresenter;
import com.syvitix.syvitix.presenter.contract.ApplyBindContract;
import com.syvitix.syvitix.presenter.contract.DownContract;
import com.syvitix.syvitix.utils.LogUtils;
import com.syvitix.syvitix.utils.PermissionsUtils;
import com.syvitix.syvitix.utils.Utils;
import com.syvitix.syvitix.widget.AlertDialog;
import com.syvitix.syvitix.widget.OneyAlertDialog;
import com.syvitix.syvitix.widget.supdialogutils.SYSDiaLogUtils;
import com.syvitix.syvitix.widget.ycstatusbarlib.StatusBarUtils;
import com.syvitix.syvitix.widget.ycstatusbarlib.bar.StateAppBar;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements
        ApplyBindContract.ApplyBindView, DownContract.DownView {
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches on it to
     * retry the install when the user comes back.
     */
    public static final int INSTALL_PERMISSION_REQUEST_CODE = 2000;
    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.button_car)
    AppCompatRadioButton mButtonCar;
    @BindView(R.id.button_me)
    AppCompatRadioButton mButtonMe;
    @BindView(R.id.select_fragment_group)
    RadioGroup mSelectFragmentGroup;
    @BindView(R.id.button_serve)
    AppCompatRadioButton mButtonServe;
    /**
     * Each tab fragment stays null until it is first shown, or until initView finds it by tag
     * after a recreation; hideFragments skips the null ones.
     */
    private CarFragment mCarFragment;
    private ServiceFragment mServiceFragment;
    private MeFragment mMeFragment;
    private ApplyBindPresenter mApplyBindPresenter = new ApplyBindPresenter();
    private DownPresenter mDownPresenter = new DownPresenter();
    /**
     * Set by showDownResult before the download starts; install returns early while it is null, so
     * nothing is installed unless a download was started in this instance.
     */
    private File mFile;

    /**
     * Holds the same absolute path as mFile.
     */
    private String mApkLocaUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After a recreation the fragment manager has put back the tabs it held.
        mCarFragment = (CarFragment) getSupportFragmentManager().findFragmentByTag("fg1");
        mServiceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("fg2");
        mMeFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("fg3");
        mButtonCar.setChecked(true);
        // Opens on the car tab; if fg1 was restored, setChioceItem shows that fragment instead of
        // adding a second one.
        setChioceItem(1);
        StateAppBar.translucentStatusBar(this, true);
        StatusBarUtils.StatusBarLightMode(this);

        // Asks for location, storage and phone-state permissions in one request; a denial only
        // shows a toast, and the callback does nothing else with it.
        PermissionsUtils.requestPermission(
                this,
                granted -> {
                    if (!granted) {
                        showToast("请打开权限");
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void initData() {
        // The reply arrives in showDownResult, which decides whether to download.
        mDownPresenter.getLastVersion();
    }


    /**
     * The me tab does not apply the light status bar mode that the other two tabs set.
     */
    @OnClick({R.id.button_car, R.id.button_me, R.id.button_serve})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_car:
                StateAppBar.translucentStatusBar(this, true);
                StatusBarUtils.StatusBarLightMode(this);
                setChioceItem(1);
                break;
            case R.id.button_me:
                StateAppBar.translucentStatusBar(this, true);
                setChioceItem(3);
                break;
            case R.id.button_serve:
                StateAppBar.translucentStatusBar(this, true);
                StatusBarUtils.StatusBarLightMode(this);
                setChioceItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    public void showProgressView() {

    }


    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void dismissProgressView() {

    }
    /**
     * Index 1 is car, 2 is service and 3 is me; any other value falls back to car. Because all
     * tabs are hidden first, only the chosen one is visible after commit. For example, going from
     * 1 to 3 hides the car fragment and adds the me fragment under fg3 the first time; later
     * switches only show it.
     */
    public void setChioceItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideFragments(transaction);
        switch (index) {
            case 2:
                this.mButtonServe.setChecked(true);
                // A new fragment is added with its tag so that findFragmentByTag in initView can
                // find it after the activity is recreated.
                if (null == this.mServiceFragment) {
                    this.mServiceFragment = new ServiceFragment();
                    if (!this.mServiceFragment.isAdded()) {
                        transaction.add(R.id.content, this.mServiceFragment, "fg2");
                    }
                } else {
                    transaction.show(this.mServiceFragment);
                }
                break;
            case 1:
                this.mButtonCar.setChecked(true);
                if (null == this.mCarFragment) {
                    this.mCarFragment = new CarFragment();
                    if (!this.mCarFragment.isAdded()) {
                        transaction.add(R.id.content, this.mCarFragment, "fg1");
                    }
                } else {
                    transaction.show(this.mCarFragment);
                }
                break;

            case 3:
                this.mButtonMe.setChecked(true);
                if (null == this.mMeFragment) {
                    this.mMeFragment = new MeFragment();
                    if (!this.mMeFragment.isAdded()) {
                        transaction.add(R.id.content, this.mMeFragment, "fg3");
                    }
                } else {
                    transaction.show(this.mMeFragment);
                }
                break;
            default:
                this.mButtonCar.setChecked(true);
                if (null == this.mCarFragment) {
                    this.mCarFragment = new CarFragment();
                    if (!this.mCarFragment.isAdded()) {
                        transaction.add(R.id.content, this.mCarFragment, "fg1");
                    }
                } else {
                    transaction.show(this.mCarFragment);
                }
                break;
        }
        // The hide, add and show steps take effect together in this single commit.
        transaction.commit();
    }


    /**
     * Hides every tab created so far; tabs never created are still null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mCarFragment != null) {
            transaction.hide(mCarFragment);
        }
        if (mServiceFragment != null) {
            transaction.hide(mServiceFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    /**
     * Time of the last back press that showed the warning toast; because it starts at 0, the first
     * press always warns.
     */
    private long clickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes this activity directly; it always goes through the double-press
        // check in exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // A second back press within 2000 ms of the warned one exits the app. For example, a
        // warning at t followed by a press at t+1500 exits, while a press at t+2500 warns again
        // and restarts the window.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            showToast(getResources().getString(R.string.AgainQuitApp));
            clickTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.getManager().exitApp( this );
        }
    }

    /**
     * Runs on the main thread because it opens dialogs. Codes other than 001, 0011 and 0021 are
     * ignored. The event is taken off the sticky ones, so no later register shows it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccredit(DialysisJson dialysisJson) {
        EventBus.getDefault().removeStickyEvent(dialysisJson);
        switch (dialysisJson.getMessageCode()) {
            case "001":
                showApplyDialog(dialysisJson);
                break;
            case "0011":
                showRepelApply(dialysisJson);
                break;
            case "0021":
                showAgreedApply(dialysisJson);
                break;
        }
    }


    /**
     * Shows a one-button notice built from the event's content and title, falling back to string
     * resources when either is empty; nothing is sent to the server.
     */
    public void showRepelApply(DialysisJson json) {
        String message = null;
        String content = json.getContent();
        String title = null;
        String givenTitle = json.getTitle();
        if (TextUtils.isEmpty(content)) {
            message = getResources().getString(R.string.binding_application_rejected);
        } else {
            message = content;
        }

        if (TextUtils.isEmpty(givenTitle)) {
            title = getResources().getString(R.string.notifyTitle);
        } else {
            title = givenTitle;
        }
        OneyAlertDialog builder = new OneyAlertDialog(this)
                .builder();
        builder.setGone().setTitle(title).setMsg(message).setNegativeButton("我知道了", v -> {
            builder.dismiss();
        }).show();
    }


    /**
     * Uses the same fallback rules as showRepelApply, with a different default message.
     */
    public void showAgreedApply(DialysisJson json) {
        String message = null;
        String content = json.getContent();
        String title = null;
        String givenTitle = json.getTitle();
        if (TextUtils.isEmpty(content)) {
            message = getResources().getString(R.string.binding_application_agreed_ok);
        } else {
            message = content;
        }

        if (TextUtils.isEmpty(givenTitle)) {
            title = getResources().getString(R.string.notifyTitle);
        } else {
            title = givenTitle;
        }
        OneyAlertDialog builder = new OneyAlertDialog(this)
                .builder();
        builder.setGone().setTitle(title).setMsg(message).setNegativeButton("我知道了", v -> {
            builder.dismiss();
        }).show();
    }

    /**
     * Asks the user to answer a binding request. The negative button reports the event's message
     * id to grantCar with "1" and the positive button with "2"; both then close the dialog.
     */
    public void showApplyDialog(DialysisJson json) {
        String phone = json.getApplicantPhone();
        String message = null;
        String content = json.getContent();
        String title = null;
        String givenTitle = json.getTitle();
        if (TextUtils.isEmpty(content)) {
            message = getResources().getString(R.string.message_binding);
        } else {
            message = content;
        }

        if (TextUtils.isEmpty(givenTitle)) {
            title = getResources().getString(R.string.notifyTitle);
        } else {
            title = givenTitle;
        }
        AlertDialog builder = new AlertDialog(this)
                .builder();
        builder.setGone().setTitle(title).setMsg(message)
                .setNegativeButton(getResources().getString(R.string.no_ok_apply), v -> {
                    mApplyBindPresenter.grantCar(json.getMessageId(), "1");
                    builder.dismiss();
                }).setPositiveButton(getResources().getString(R.string.ok_apply), v -> {
            mApplyBindPresenter.grantCar(json.getMessageId(), "2");
            builder.dismiss();
        }).show();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Hands both presenters this screen uses to BaseActivity through this override.
        return new IMvpPresenter[]{mApplyBindPresenter, mDownPresenter};
    }

    @Override
    public void showGrantResult(String response) {
    }

    @Override
    public void showApplyBindResult(String response) {
        // Only logs the raw response.
        LogUtils.e("========" + response);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returns this activity as the LifecycleProvider, which requires BaseActivity to implement
        // that interface.
        return this;
    }

    @Override
    public void showDownResult(DownBean downBean) {
        // The response must carry appversion with a version; otherwise these calls throw.
        DownBean.AppversionBean appversion = downBean.getAppversion();
        String version = appversion.getVersion();
        // Only an exact match with the installed version name skips the update; any other string,
        // older or newer, starts a download.
        if (version.equals( Utils.getVersionName( this ) )) {
            return;
        }
        Download download = new Download();
        String url = appversion.getUrl();
        // Always writes to Download/Syvitix.apk on external storage, replacing the file from any
        // earlier update.
        download.setLocalUrl(
                mApkLocaUrl =
                        (mFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator, "Syvitix.apk"))
                                .getAbsolutePath());
        download.setServerUrl(url);
        download.setCallback(new DownloadCallback() {
            @Override
            public void onProgress(Download.State state, long read, long total, float percent) {
                // percent is scaled by 100 and truncated, and the bar moves only on multiples of
                // 5. For example, 0.50 gives 50 and updates, while 0.53 gives 53 and is skipped.
                int per = (int) (percent * 100f);
                if (per % 5 == 0) {
                    SYSDiaLogUtils.setProgressBar(per);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the progress dialog opened after startDownload before showing the failure
                // toast.
                SYSDiaLogUtils.dismissProgress();
                showToast("下载失败");
            }

            @Override
            public void onSuccess(Download download) {
                SYSDiaLogUtils.dismissProgress();
                // Nothing is installed until the user confirms in this dialog.
                SYSDiaLogUtils.showSuccessDialog(MainActivity.this, "下载成功", "确认安装", false, new SYSDiaLogUtils.ConfirmListener() {
                    @Override
                    public void onClickButton(View v1) {
                        // Android 8.0+ needs the permission to install unknown apps
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (getPackageManager().canRequestPackageInstalls()) {
                                install();
                            } else {
                                // The result comes back in onActivityResult under
                                // INSTALL_PERMISSION_REQUEST_CODE, which calls install again.
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),
                                        INSTALL_PERMISSION_REQUEST_CODE);
                            }
                        } else {
                            install();
                        }
                    }
                });
            }
        });
        // The progress dialog is opened right after the download starts; onSuccess or onError
        // closes it.
        RDownLoad.get().startDownload(download);
        SYSDiaLogUtils.showProgressBar(this, SYSDiaLogUtils.SYSDiaLogType.RoundWidthNumberProgressBar, "正在下载...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        if (requestCode == INSTALL_PERMISSION_REQUEST_CODE) {
            // install is called on return whatever resultCode says.
            install();
        }
    }

    /**
     * Needs a downloaded file in mFile and an APK whose package name and signatures match this
     * app; otherwise it returns without a message.
     */
    private void install() {
        if (mFile == null) return;
        if (!isSignedLikeThisApp( mFile )) return;
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

        // From Android 7.0 a file URI cannot be passed to another app, so the APK is exposed
        // through FileProvider under this authority, which must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

            String authority = "com.syvitix.syvitix.fileProvider";
            Uri uri = FileProvider.getUriForFile( this, authority, mFile );
            intent.setDataAndType( uri, "application/vnd.android.package-archive" );
        } else {
            intent.setDataAndType( Uri.fromFile( mFile ), "application/vnd.android.package-archive" );
        }
        startActivity( intent );
    }

    /**
     * Reads the package name and signatures from the APK file and from the installed app. It
     * returns false if the archive cannot be parsed, carries no signatures, or this app's own
     * package is not found.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo( apk.getAbsolutePath(), PackageManager.GET_SIGNATURES );
            PackageInfo installed = pm.getPackageInfo( getPackageName(), PackageManager.GET_SIGNATURES );
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares the signature arrays element by element in order, so the APK
            // must carry the same signers as the installed app.
            return getPackageName().equals( archive.packageName )
                    && Arrays.equals( archive.signatures, installed.signatures );
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initBundleData, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
