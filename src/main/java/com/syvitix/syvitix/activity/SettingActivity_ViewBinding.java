/*
 * Wires SettingActivity to its layout: the constructor looks up each view by id in a source view,
 * stores it in the activity's fields and routes clicks on seven buttons to target.onClick through
 * debouncing listeners. unbind undoes this by clearing the activity's fields, detaching every
 * listener and dropping the target. The two steps must run in that order, and only once each,
 * because a second unbind throws. The seven View fields are kept only so that unbind can reach the
 * clickable views again.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value doubles as the marker that
   * bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Holds the clickable views separately from the activity's fields, so unbind can still detach
   * their listeners after the activity's fields are nulled; outLogButView has no matching activity
   * field at all.
   */
  private View changePhoneBandingButView;
  private View changePassButView;
  private View weiXinBandingButView;
  private View qqBandingButView;
  private View weiBoBandingButView;
  private View clearDateButView;
  private View outLogButView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; views that also need a listener use
    // findRequiredView followed by castView instead, so the uncast View can be kept for unbind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    // The description string names the field and the onClick method, and appears in the error
    // raised when the id is missing from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.change_phone_banding_but, "field 'mChangePhoneBandingBut' and method 'onClick'");
    target.mChangePhoneBandingBut = Utils.castView(view, R.id.change_phone_banding_but, "field 'mChangePhoneBandingBut'", RelativeLayout.class);
    changePhoneBandingButView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls target.onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass_but, "field 'mChangePassBut' and method 'onClick'");
    target.mChangePassBut = Utils.castView(view, R.id.change_pass_but, "field 'mChangePassBut'", RelativeLayout.class);
    changePassButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeiXinLogin = Utils.findRequiredViewAsType(source, R.id.wei_xin_login, "field 'mWeiXinLogin'", ImageView.class);
    target.mWeiXinBandingText = Utils.findRequiredViewAsType(source, R.id.wei_xin_banding_text, "field 'mWeiXinBandingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wei_xin_banding_but, "field 'mWeiXinBandingBut' and method 'onClick'");
    target.mWeiXinBandingBut = Utils.castView(view, R.id.wei_xin_banding_but, "field 'mWeiXinBandingBut'", RelativeLayout.class);
    weiXinBandingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mQqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    target.mQqBandingText = Utils.findRequiredViewAsType(source, R.id.qq_banding_text, "field 'mQqBandingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_banding_but, "field 'mQqBandingBut' and method 'onClick'");
    target.mQqBandingBut = Utils.castView(view, R.id.qq_banding_but, "field 'mQqBandingBut'", RelativeLayout.class);
    qqBandingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeiBoLogin = Utils.findRequiredViewAsType(source, R.id.wei_bo_login, "field 'mWeiBoLogin'", ImageView.class);
    target.mWeiBoBandingText = Utils.findRequiredViewAsType(source, R.id.wei_bo_banding_text, "field 'mWeiBoBandingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wei_bo_banding_but, "field 'mWeiBoBandingBut' and method 'onClick'");
    target.mWeiBoBandingBut = Utils.castView(view, R.id.wei_bo_banding_but, "field 'mWeiBoBandingBut'", RelativeLayout.class);
    weiBoBandingButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDataNumText = Utils.findRequiredViewAsType(source, R.id.data_num_text, "field 'mDataNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_date_but, "field 'mClearDateBut' and method 'onClick'");
    target.mClearDateBut = Utils.castView(view, R.id.clear_date_but, "field 'mClearDateBut'", RelativeLayout.class);
    clearDateButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button has no field in SettingActivity; only its click is bound, so outLogButView
    // is the only reference through which unbind can reach it.
    view = Utils.findRequiredView(source, R.id.out_log_but, "method 'onClick'");
    outLogButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so calling again throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even if something below throws.
    this.target = null;

    target.mToolbar = null;
    target.mPhoneText = null;
    target.mChangePhoneBandingBut = null;
    target.mChangePassBut = null;
    target.mWeiXinLogin = null;
    target.mWeiXinBandingText = null;
    target.mWeiXinBandingBut = null;
    target.mQqLogin = null;
    target.mQqBandingText = null;
    target.mQqBandingBut = null;
    target.mWeiBoLogin = null;
    target.mWeiBoBandingText = null;
    target.mWeiBoBandingBut = null;
    target.mDataNumText = null;
    target.mClearDateBut = null;

    // Each anonymous listener captures target, so detaching them stops clicks arriving after
    // unbind from calling onClick on an activity whose view fields are now null.
    changePhoneBandingButView.setOnClickListener(null);
    changePhoneBandingButView = null;
    changePassButView.setOnClickListener(null);
    changePassButView = null;
    weiXinBandingButView.setOnClickListener(null);
    weiXinBandingButView = null;
    qqBandingButView.setOnClickListener(null);
    qqBandingButView = null;
    weiBoBandingButView.setOnClickListener(null);
    weiBoBandingButView = null;
    clearDateButView.setOnClickListener(null);
    clearDateButView = null;
    outLogButView.setOnClickListener(null);
    outLogButView = null;
  }
}
