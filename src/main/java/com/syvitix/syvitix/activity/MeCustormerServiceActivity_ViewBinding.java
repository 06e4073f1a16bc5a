/*
 * Binds MeCustormerServiceActivity's toolbar and four problem rows to its fields, and sends clicks
 * on those rows and on the phone row to its onClick. Each view is found by id under the given
 * root. A missing view or a wrong type fails at once with the quoted description. The five
 * clickable views are also kept here, so unbind can remove their listeners after clearing the
 * activity's fields. unbind works once and throws if called again.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class MeCustormerServiceActivity_ViewBinding implements Unbinder {
  private MeCustormerServiceActivity target;

  private View problemOneView;
  private View problemTwoView;
  private View problemThreeView;
  private View problemFourView;
  private View keFuPhoneView;

  @UiThread
  public MeCustormerServiceActivity_ViewBinding(MeCustormerServiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCustormerServiceActivity_ViewBinding(final MeCustormerServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.the_problem_one_but, "field 'mTheProblemOneBut' and method 'onClick'");
    target.mTheProblemOneBut = Utils.castView(view, R.id.the_problem_one_but, "field 'mTheProblemOneBut'", LinearLayout.class);
    problemOneView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // quick double tap opens AboutUrlActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_problem_two_but, "field 'mTheProblemTwoBut' and method 'onClick'");
    target.mTheProblemTwoBut = Utils.castView(view, R.id.the_problem_two_but, "field 'mTheProblemTwoBut'", LinearLayout.class);
    problemTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_problem_three_but, "field 'mTheProblemThreeBut' and method 'onClick'");
    target.mTheProblemThreeBut = Utils.castView(view, R.id.the_problem_three_but, "field 'mTheProblemThreeBut'", LinearLayout.class);
    problemThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.the_problem_four_but, "field 'mTheProblemFourBut' and method 'onClick'");
    target.mTheProblemFourBut = Utils.castView(view, R.id.the_problem_four_but, "field 'mTheProblemFourBut'", LinearLayout.class);
    problemFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row binds only a method, so it is looked up without a cast and stored in no field of
    // the activity.
    view = Utils.findRequiredView(source, R.id.ke_fu_phone_but, "method 'onClick'");
    // Kept only so unbind can clear its listener.
    keFuPhoneView = view;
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
    MeCustormerServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTheProblemOneBut = null;
    target.mTheProblemTwoBut = null;
    target.mTheProblemThreeBut = null;
    target.mTheProblemFourBut = null;

    // Each kept view loses its listener, which captures the activity, before the reference here is
    // dropped.
    problemOneView.setOnClickListener(null);
    problemOneView = null;
    problemTwoView.setOnClickListener(null);
    problemTwoView = null;
    problemThreeView.setOnClickListener(null);
    problemThreeView = null;
    problemFourView.setOnClickListener(null);
    problemFourView = null;
    keFuPhoneView.setOnClickListener(null);
    keFuPhoneView = null;
  }
}
