/*
 * Connects MoreSettingActivity's fields to its layout. The constructor finds every bound view
 * under the given root and casts it to the field's type. It gives the two clickable rows debounced
 * listeners that both call the activity's onClick with the clicked view. The activity's switch
 * then uses that view's id to tell which row was tapped. unbind nulls every field, removes both
 * listeners and drops the views it kept for that purpose. A second call throws.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;

  /**
   * Kept so unbind can remove the listener from this row.
   */
  private View ciXuTimeButView;

  /**
   * Kept for the same reason as ciXuTimeButView, for the other row.
   */
  private View tiShiTimeButView;

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTop1 = Utils.findRequiredViewAsType(source, R.id.top_1, "field 'mTop1'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mBreakSs = Utils.findRequiredViewAsType(source, R.id.break_ss, "field 'mBreakSs'", ImageView.class);
    // The row is fetched once as a plain View so the same reference serves as the field and as the
    // holder of the listener.
    view = Utils.findRequiredView(source, R.id.ti_shi_time_but, "field 'mTiShiTimeBut' and method 'onClick'");
    target.mTiShiTimeBut = Utils.castView(view, R.id.ti_shi_time_but, "field 'mTiShiTimeBut'", RelativeLayout.class);
    tiShiTimeButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and the activity's switch reads its id to pick the
        // row.
        target.onClick(p0);
      }
    });
    // mLine is a plain View, so no cast to another type is needed.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTop2 = Utils.findRequiredViewAsType(source, R.id.top_2, "field 'mTop2'", TextView.class);
    target.mCiXuTimeText = Utils.findRequiredViewAsType(source, R.id.ci_xu_time_text, "field 'mCiXuTimeText'", TextView.class);
    target.mBreakSss = Utils.findRequiredViewAsType(source, R.id.break_sss, "field 'mBreakSss'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ci_xu_time_but, "field 'mCiXuTimeBut' and method 'onClick'");
    target.mCiXuTimeBut = Utils.castView(view, R.id.ci_xu_time_but, "field 'mCiXuTimeBut'", RelativeLayout.class);
    ciXuTimeButView = view;
    // This listener calls the same onClick method as the first row's; only the view passed in
    // differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mTop1 = null;
    target.mTimeText = null;
    target.mBreakSs = null;
    target.mTiShiTimeBut = null;
    target.mLine = null;
    target.mTop2 = null;
    target.mCiXuTimeText = null;
    target.mBreakSss = null;
    target.mCiXuTimeBut = null;
    target.mActivityMain = null;

    // Listeners are removed before the references are dropped, so the rows stop calling the
    // unbound activity.
    tiShiTimeButView.setOnClickListener(null);
    tiShiTimeButView = null;
    ciXuTimeButView.setOnClickListener(null);
    ciXuTimeButView = null;
  }
}
