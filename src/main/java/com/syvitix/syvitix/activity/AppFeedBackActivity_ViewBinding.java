/*
 * Connects AppFeedBackActivity's fields to views found by id under a root view, and routes five
 * clickable views to its single onClick(View) handler. The submit view is both a field and a click
 * target, so it is fetched once and cast. The four category views are click-only and are kept in
 * private fields here. unbind reverses this once: it nulls the activity's fields and clears each
 * listener, and a second call throws.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class AppFeedBackActivity_ViewBinding implements Unbinder {
  private AppFeedBackActivity target;

  private View submitButView;

  private View dysfunctionButView;

  private View useAdviceButView;

  private View securityIssuesButView;

  private View otherButView;

  @UiThread
  public AppFeedBackActivity_ViewBinding(AppFeedBackActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppFeedBackActivity_ViewBinding(final AppFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so the
    // layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.submit_but, "field 'mSubmitBut' and method 'onClick'");
    // castView checks that the found view really is a TextView, which matches the activity's
    // declared field type.
    target.mSubmitBut = Utils.castView(view, R.id.submit_but, "field 'mSubmitBut'", TextView.class);
    submitButView = view;
    // Each listener passes the clicked view through, and the activity tells the buttons apart by
    // view.getId(). Debouncing ignores a repeat click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOtherTheProblemEdit = Utils.findRequiredViewAsType(source, R.id.other_the_problem_edit, "field 'mOtherTheProblemEdit'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // mLine is used only for its background colour, so it is bound as a plain View without a type
    // check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mSelectOneImg = Utils.findRequiredViewAsType(source, R.id.select_one_img, "field 'mSelectOneImg'", ImageView.class);
    target.mSelectTwoImg = Utils.findRequiredViewAsType(source, R.id.select_two_img, "field 'mSelectTwoImg'", ImageView.class);
    target.mSelectThreeImg = Utils.findRequiredViewAsType(source, R.id.select_three_img, "field 'mSelectThreeImg'", ImageView.class);
    target.mSelectFourImg = Utils.findRequiredViewAsType(source, R.id.select_four_img, "field 'mSelectFourImg'", ImageView.class);
    // The four category views have no field in the activity, so their references are held only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.dysfunction_but, "method 'onClick'");
    dysfunctionButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_advice_but, "method 'onClick'");
    useAdviceButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_issues_but, "method 'onClick'");
    securityIssuesButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_but, "method 'onClick'");
    otherButView = view;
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
    AppFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so calling unbind twice hits the
    // IllegalStateException instead of repeating the work.
    this.target = null;

    target.mSubmitBut = null;
    target.mToolbar = null;
    target.mOtherTheProblemEdit = null;
    target.mNumber = null;
    target.mLine = null;
    target.mSelectOneImg = null;
    target.mSelectTwoImg = null;
    target.mSelectThreeImg = null;
    target.mSelectFourImg = null;

    // Dropping each listener releases the reference its anonymous class holds to the activity.
    submitButView.setOnClickListener(null);
    submitButView = null;
    dysfunctionButView.setOnClickListener(null);
    dysfunctionButView = null;
    useAdviceButView.setOnClickListener(null);
    useAdviceButView = null;
    securityIssuesButView.setOnClickListener(null);
    securityIssuesButView = null;
    otherButView.setOnClickListener(null);
    otherButView = null;
  }
}
