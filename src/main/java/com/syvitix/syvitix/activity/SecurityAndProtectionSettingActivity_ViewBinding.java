/*
 * Binds SecurityAndProtectionSettingActivity's views for ButterKnife. The constructor fills the
 * two switches, the toolbar and the three radio-button fields. It then routes taps on the radio
 * buttons and on the more-settings button into the activity's single onClick, which tells them
 * apart by view id. unbind reverses all of this and throws if it is called a second time.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.sd.lib.switchbutton.FSwitchButton;

/**
 * 安防设置
 */

public class SecurityAndProtectionSettingActivity_ViewBinding implements Unbinder {
  private SecurityAndProtectionSettingActivity target;

  /**
   * References to tapped views are kept only so unbind can detach their listeners.
   */
  private View oneView;

  private View twoView;

  private View threeView;

  private View moreSettingButView;

  @UiThread
  public SecurityAndProtectionSettingActivity_ViewBinding(SecurityAndProtectionSettingActivity target) {
    // The decor view is the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityAndProtectionSettingActivity_ViewBinding(final SecurityAndProtectionSettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has another view type; the quoted text names
    // the field in that error.
    target.mAppCheckBut = Utils.findRequiredViewAsType(source, R.id.app_check_but, "field 'mAppCheckBut'", FSwitchButton.class);
    target.mWeiChatCheckBut = Utils.findRequiredViewAsType(source, R.id.wei_chat_check_but, "field 'mWeiChatCheckBut'", FSwitchButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.one, "field 'mOne' and method 'onClick'");
    target.mOne = Utils.castView(view, R.id.one, "field 'mOne'", RadioButton.class);
    oneView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'mTwo' and method 'onClick'");
    target.mTwo = Utils.castView(view, R.id.two, "field 'mTwo'", RadioButton.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'mThree' and method 'onClick'");
    target.mThree = Utils.castView(view, R.id.three, "field 'mThree'", RadioButton.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is only listened to; the activity has no field for it, so there is no cast.
    view = Utils.findRequiredView(source, R.id.more_setting_but, "method 'onClick'");
    moreSettingButView = view;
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
    SecurityAndProtectionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are nulled.
    this.target = null;

    // Nulling the fields stops the activity from reaching views after unbinding.
    target.mAppCheckBut = null;
    target.mWeiChatCheckBut = null;
    target.mToolbar = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;

    // Detaching listeners releases the callbacks, each of which holds the activity.
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    moreSettingButView.setOnClickListener(null);
    moreSettingButView = null;
  }
}
