/*
 * Sets the alarm notices for one vehicle: switches for app and WeChat notices, and three radio
 * buttons for the reminder mode. The vehicle id is read from the intent in initBundleData.
 * initData then asks the presenter for the current settings, which come back through
 * showGetDataResult and set the controls. Each control change sends a TreeMap of the changed
 * fields plus vehicleId through the same presenter. showSettingResult then reloads, so the screen
 * shows what the server saved.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.SecurityAndProtectionBean;
import com.syvitix.syvitix.presenter.SecurityAndProtectionSettingPresenter;
import com.syvitix.syvitix.presenter.contract.SecurityAndProtectionSettingContract;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * 安防设置
 */

public class SecurityAndProtectionSettingActivity extends BaseActivity implements SecurityAndProtectionSettingContract.SecurityAndProtectionSettingView {

  @BindView(R.id.app_check_but)
  FSwitchButton mAppCheckBut;
  @BindView(R.id.wei_chat_check_but)
  FSwitchButton mWeiChatCheckBut;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.one)
  RadioButton mOne;
  @BindView(R.id.two)
  RadioButton mTwo;
  @BindView(R.id.three)
  RadioButton mThree;

  /**
   * One presenter both loads and saves; getPresenterArray hands it to BaseActivity.
   */
  private SecurityAndProtectionSettingPresenter mPresenter = new SecurityAndProtectionSettingPresenter();

  /**
   * Read once in initBundleData; every request below sends it as vehicleId.
   */
  private String mCarId;

  @Override
  protected void initBundleData() {
    mCarId = getIntent().getStringExtra("carId");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Each toggle sends only its own flag plus vehicleId, carrying the switch's new state.
    mAppCheckBut.setOnCheckedChangeCallback((boolean isCheck, SwitchButton v) -> {
      TreeMap<String, Object> map = new TreeMap<String, Object>();
      map.put("appAlarmNotice", isCheck);
      map.put("vehicleId", mCarId);
      mPresenter.settingSecurityAndProtectionSetting(map);
    });
    mWeiChatCheckBut.setOnCheckedChangeCallback((boolean isCheck, SwitchButton v) -> {
      TreeMap<String, Object> map = new TreeMap<String, Object>();
      map.put("weChatNotice", isCheck);
      map.put("vehicleId", mCarId);
      mPresenter.settingSecurityAndProtectionSetting(map);
    });
    mToolbar.setNavigationOnClickListener((View v) -> {
      finish();
    });
  }

  @Override
  protected void initData() {
    mPresenter.getSecurityAndProtectionSetting(mCarId);
  }

  /**
   * Button-to-code mapping: mOne sends mode 2, mTwo sends 1 and mThree sends 3; showGetDataResult
   * uses the same mapping in reverse.
   */
  @OnClick({R.id.one, R.id.two, R.id.three, R.id.more_setting_but})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.one:
        TreeMap<String, Object> advancedReminder = new TreeMap<String, Object>();
        //高级提醒
        advancedReminder.put("reminderMode", 2);
        advancedReminder.put("vehicleId", mCarId);
        // Both reminding modes also turn the app notice on and leave the WeChat flag unchanged.
        advancedReminder.put("appAlarmNotice", true);
        mPresenter.settingSecurityAndProtectionSetting(advancedReminder);
        break;
      case R.id.two:
        TreeMap<String, Object> normalReminder = new TreeMap<String, Object>();
        //普通提醒
        normalReminder.put("reminderMode", 1);
        normalReminder.put("vehicleId", mCarId);
        normalReminder.put("appAlarmNotice", true);
        mPresenter.settingSecurityAndProtectionSetting(normalReminder);
        break;
      case R.id.three:
        TreeMap<String, Object> noReminder = new TreeMap<String, Object>();
        //不提醒
        noReminder.put("reminderMode", 3);
        noReminder.put("vehicleId", mCarId);
        // Turning reminders off clears both notice flags in the same request.
        noReminder.put("appAlarmNotice", false);
        noReminder.put("weChatNotice", false);
        mPresenter.settingSecurityAndProtectionSetting(noReminder);
        break;
      case R.id.more_setting_but:
        // Opens the next screen with no extras, so it gets no vehicle id from here.
        goActivity(MoreSettingActivity.class);
        break;
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_security_and_protection_setting;
  }

  @Override
  protected IMvpPresenter[] getPresenterArray() {
    return new IMvpPresenter[]{mPresenter};
  }

  @Override
  public LifecycleProvider getRxLifecycle() {
    // Returning this compiles only because the activity is itself a LifecycleProvider, which the
    // presenter uses for its Rx streams.
    return this;
  }

  @Override
  public void showProgressView() {

  }

  @Override
  public void dismissProgressView() {
  }

  @Override
  public void showGetDataResult(SecurityAndProtectionBean securityAndProtectionBean) {
    if (securityAndProtectionBean == null) {
      return;
    }
    SecurityAndProtectionBean.UserConfigBean userConfig = securityAndProtectionBean.getUserConfig();
    // The mode comes back as the strings "1" to "3", while requests send it as an int.
    String reminderMode = userConfig.getReminderMode();
    Boolean appAlarmNotice = userConfig.getAppAlarmNotice();
    Boolean weChatNotice = userConfig.getWeChatNotice();
    // A missing flag leaves that switch as it was.
    if (appAlarmNotice != null) mAppCheckBut.setChecked(appAlarmNotice, true, false);
    if (weChatNotice != null) mWeiChatCheckBut.setChecked(weChatNotice, true, false);
    // No value, or values other than "1", "2" and "3", leave the radio buttons unchanged.
    if (reminderMode == null) return;
    // For example, "2" checks mOne and unchecks the other two, matching the request mOne sends.
    switch (reminderMode) {
      case "1"://1 普通提醒
        mOne.setChecked(false);
        mTwo.setChecked(true);
        mThree.setChecked(false);
        break;
      case "2"://2 高级提醒
        mOne.setChecked(true);
        mTwo.setChecked(false);
        mThree.setChecked(false);
        break;
      case "3"://3 不提醒
        mOne.setChecked(false);
        mTwo.setChecked(false);
        mThree.setChecked(true);
        break;
    }
  }

  @Override
  public void showSettingResult(String response) {
    showToast("设置成功");
    // Reloads once the change is saved, so the switches and radio buttons show what the server
    // returns.
    mPresenter.getSecurityAndProtectionSetting(mCarId);
  }

  @Override
  public void showError(int code, String msg) {
    // Only the message is shown; the code is ignored, and the "" + turns a null message into the
    // text "null".
    showToast("" + msg);
  }
}
