/*
 * Connects CarDetailsActivity's annotated fields to the views of its window and routes clicks on
 * seven buttons to the activity's single onClick method. The constructor finds each required view
 * by id and assigns it to the target's field. For clickable views, it also keeps the view and
 * installs a debouncing listener. unbind reverses this by clearing the fields and listeners, and
 * it may run only once per instance.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also lets a second unbind be detected.
   */
  private CarDetailsActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the target's fields
   * have been cleared.
   */
  private View carNickNameButView;
  private View allBandingManButView;
  private View carZxingButView;
  private View securityAndSettingButView;
  private View rechargeButView;
  private View versionNumberButView;
  private View openBandingButView;

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(final CarDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails at once with a message naming the field,
    // instead of leaving it null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCarNickNameText = Utils.findRequiredViewAsType(source, R.id.car_nick_name_text, "field 'mCarNickNameText'", TextView.class);
    // Looked up as a plain View first, because the same object is kept for the listener and only
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.car_nick_name_but, "field 'mCarNickNameBut' and method 'onClick'");
    target.mCarNickNameBut = Utils.castView(view, R.id.car_nick_name_but, "field 'mCarNickNameBut'", LinearLayout.class);
    carNickNameButView = view;
    // The debouncing listener ignores further clicks until a reset is posted to the main thread,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button routes to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.mCarTypeText = Utils.findRequiredViewAsType(source, R.id.car_type_text, "field 'mCarTypeText'", TextView.class);
    target.mCarVcuText = Utils.findRequiredViewAsType(source, R.id.car_vcu_text, "field 'mCarVcuText'", TextView.class);
    target.mCarFmNo = Utils.findRequiredViewAsType(source, R.id.car_fm_no, "field 'mCarFmNo'", TextView.class);
    // Bound as a plain View, so no type check applies.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mCarCurrBindingMan = Utils.findRequiredViewAsType(source, R.id.car_curr_binding_man, "field 'mCarCurrBindingMan'", TextView.class);
    target.mAllManText = Utils.findRequiredViewAsType(source, R.id.all_man_text, "field 'mAllManText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_banding_man_but, "field 'mAllBandingManBut' and method 'onClick'");
    target.mAllBandingManBut = Utils.castView(view, R.id.all_banding_man_but, "field 'mAllBandingManBut'", LinearLayout.class);
    allBandingManButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_zxing_but, "field 'mCarZxingBut' and method 'onClick'");
    target.mCarZxingBut = Utils.castView(view, R.id.car_zxing_but, "field 'mCarZxingBut'", LinearLayout.class);
    carZxingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mModeText = Utils.findRequiredViewAsType(source, R.id.mode_text, "field 'mModeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.security_and_setting_but, "field 'mSecurityAndSettingBut' and method 'onClick'");
    target.mSecurityAndSettingBut = Utils.castView(view, R.id.security_and_setting_but, "field 'mSecurityAndSettingBut'", LinearLayout.class);
    securityAndSettingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarMoreyDayText = Utils.findRequiredViewAsType(source, R.id.car_morey_day_text, "field 'mCarMoreyDayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_but, "field 'mRechargeBut' and method 'onClick'");
    target.mRechargeBut = Utils.castView(view, R.id.recharge_but, "field 'mRechargeBut'", LinearLayout.class);
    rechargeButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGuJiNumText = Utils.findRequiredViewAsType(source, R.id.gu_ji_num_text, "field 'mGuJiNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_number_but, "field 'mVersionNumberBut' and method 'onClick'");
    target.mVersionNumberBut = Utils.castView(view, R.id.version_number_but, "field 'mVersionNumberBut'", RelativeLayout.class);
    versionNumberButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_banding_but, "field 'mOpenBandingBut' and method 'onClick'");
    target.mOpenBandingBut = Utils.castView(view, R.id.open_banding_but, "field 'mOpenBandingBut'", TextView.class);
    openBandingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the update dot whose visibility the activity toggles.
    target.mUpdateDian = Utils.findRequiredView(source, R.id.update_dian, "field 'mUpdateDian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state counts as unbound even if a later step fails.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mCommonTitleTv = null;
    target.mCarNickNameText = null;
    target.mCarNickNameBut = null;
    target.mCarTypeText = null;
    target.mCarVcuText = null;
    target.mCarFmNo = null;
    target.mLine = null;
    target.mCarCurrBindingMan = null;
    target.mAllManText = null;
    target.mAllBandingManBut = null;
    target.mCarZxingBut = null;
    target.mModeText = null;
    target.mSecurityAndSettingBut = null;
    target.mCarMoreyDayText = null;
    target.mRechargeBut = null;
    target.mGuJiNumText = null;
    target.mVersionNumberBut = null;
    target.mOpenBandingBut = null;
    target.mUpdateDian = null;

    // Removing the listeners drops the views' references back to the activity through the listener
    // objects.
    carNickNameButView.setOnClickListener(null);
    carNickNameButView = null;
    allBandingManButView.setOnClickListener(null);
    allBandingManButView = null;
    carZxingButView.setOnClickListener(null);
    carZxingButView = null;
    securityAndSettingButView.setOnClickListener(null);
    securityAndSettingButView = null;
    rechargeButView.setOnClickListener(null);
    rechargeButView = null;
    versionNumberButView.setOnClickListener(null);
    versionNumberButView = null;
    openBandingButView.setOnClickListener(null);
    openBandingButView = null;
  }
}
