/*
 * Binds BindCarApplyActivity's toolbar, its two answer views, the start view and the button
 * container. Clicks on both answer views go to the activity's onClick. The two clickable views are
 * stored so unbind can detach their listeners, and every lookup is required, failing immediately
 * on a missing id or the wrong view type.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class BindCarApplyActivity_ViewBinding implements Unbinder {
  private BindCarApplyActivity target;

  private View cleanApplyView;

  private View agreedApplyView;

  @UiThread
  public BindCarApplyActivity_ViewBinding(BindCarApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarApplyActivity_ViewBinding(final BindCarApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.clean_apply, "field 'mCleanApply' and method 'onClick'");
    target.mCleanApply = Utils.castView(view, R.id.clean_apply, "field 'mCleanApply'", TextView.class);
    cleanApplyView = view;
    // Debounced: a rapid second tap is dropped, so one double tap cannot open two refusal dialogs
    // or send the grant request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreed_apply, "field 'mAgreedApply' and method 'onClick'");
    target.mAgreedApply = Utils.castView(view, R.id.agreed_apply, "field 'mAgreedApply'", TextView.class);
    agreedApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStartBut = Utils.findRequiredViewAsType(source, R.id.start_but, "field 'mStartBut'", TextView.class);
    target.mLineLayoutSelectBut = Utils.findRequiredViewAsType(source, R.id.select_but, "field 'mLineLayoutSelectBut'", LinearLayout.class);
  }

  /**
   * Nulls the target first, so calling unbind twice throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindCarApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCleanApply = null;
    target.mAgreedApply = null;
    target.mStartBut = null;
    target.mLineLayoutSelectBut = null;

    // Detaching the listeners stops both answer views from calling onClick on an activity that is
    // no longer bound.
    cleanApplyView.setOnClickListener(null);
    cleanApplyView = null;
    agreedApplyView.setOnClickListener(null);
    agreedApplyView = null;
  }
}
