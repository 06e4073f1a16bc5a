/*
 * Connects BandingManActivity's annotated view fields to the views in its layout, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time instead of leaving a null field. No click handlers are attached here.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class BandingManActivity_ViewBinding implements Unbinder {
  private BandingManActivity target;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  @UiThread
  public BandingManActivity_ViewBinding(BandingManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandingManActivity_ViewBinding(BandingManActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarZhuNameText = Utils.findRequiredViewAsType(source, R.id.car_zhu_name_text, "field 'mCarZhuNameText'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mBindingCarManLv = Utils.findRequiredViewAsType(source, R.id.binding_car_man_lv, "field 'mBindingCarManLv'", ListView.class);
    target.mCarZhuRed = Utils.findRequiredViewAsType(source, R.id.car_zhu_red, "field 'mCarZhuRed'", TextView.class);
  }

  /**
   * Nulls every bound field. The target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BandingManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCarZhuNameText = null;
    target.mUserPhone = null;
    target.mLine = null;
    target.mBindingCarManLv = null;
    target.mCarZhuRed = null;
  }
}
