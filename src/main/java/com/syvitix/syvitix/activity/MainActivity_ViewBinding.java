/*
 * Connects MainActivity's layout views to its fields, sends clicks on the three tab buttons to its
 * onClick, and undoes both on unbind. The constructor looks up each view by id under the given
 * root. If a view is missing or has the wrong type, it fails at once with the quoted field
 * description. It keeps the three button views so their listeners can be removed later; unbind
 * clears fields and listeners and may run only once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View buttonCarView;
  private View buttonServeView;
  private View buttonMeView;

  /**
   * This form binds against the window's decor view, so the activity's content view must already
   * be set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_car, "field 'mButtonCar' and method 'onClick'");
    target.mButtonCar = Utils.castView(view, R.id.button_car, "field 'mButtonCar'", AppCompatRadioButton.class);
    buttonCarView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_serve, "field 'mButtonServe' and method 'onClick'");
    target.mButtonServe = Utils.castView(view, R.id.button_serve, "field 'mButtonServe'", AppCompatRadioButton.class);
    buttonServeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_me, "field 'mButtonMe' and method 'onClick'");
    target.mButtonMe = Utils.castView(view, R.id.button_me, "field 'mButtonMe'", AppCompatRadioButton.class);
    buttonMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectFragmentGroup = Utils.findRequiredViewAsType(source, R.id.select_fragment_group, "field 'mSelectFragmentGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mButtonCar = null;
    target.mButtonServe = null;
    target.mButtonMe = null;
    target.mSelectFragmentGroup = null;

    // The listeners capture the activity, so they are detached from the kept views before those
    // references are dropped.
    buttonCarView.setOnClickListener(null);
    buttonCarView = null;
    buttonServeView.setOnClickListener(null);
    buttonServeView = null;
    buttonMeView.setOnClickListener(null);
    buttonMeView = null;
  }
}
