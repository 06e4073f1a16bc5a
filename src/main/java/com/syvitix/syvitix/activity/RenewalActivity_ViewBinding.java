/*
 * Butter Knife binder for RenewalActivity. It fills the activity's view fields by id and routes
 * clicks on the renew text to onClick. unbind clears all of this exactly once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class RenewalActivity_ViewBinding implements Unbinder {
  private RenewalActivity target;

  private View xuFeiView;

  @UiThread
  public RenewalActivity_ViewBinding(RenewalActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type fails immediately, with the quoted string naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTheDateOf = Utils.findRequiredViewAsType(source, R.id.the_date_of, "field 'mTheDateOf'", TextView.class);
    target.mDayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'mDayNum'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mFuHao = Utils.findRequiredViewAsType(source, R.id.fu_hao, "field 'mFuHao'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mDanWei = Utils.findRequiredViewAsType(source, R.id.dan_wei, "field 'mDanWei'", TextView.class);
    // The renew view is both stored in mXuFei and given the click listener, so the lookup's
    // description names both.
    view = Utils.findRequiredView(source, R.id.xu_fei, "field 'mXuFei' and method 'onClick'");
    target.mXuFei = Utils.castView(view, R.id.xu_fei, "field 'mXuFei'", TextView.class);
    // Kept so unbind can remove the click listener.
    xuFeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalActivity target = this.target;
    // Calling unbind twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTheDateOf = null;
    target.mDayNum = null;
    target.mLine = null;
    target.mFuHao = null;
    target.mNumber = null;
    target.mDanWei = null;
    target.mXuFei = null;

    // Detaching the listener stops the view from holding the activity after unbind.
    xuFeiView.setOnClickListener(null);
    xuFeiView = null;
  }
}
