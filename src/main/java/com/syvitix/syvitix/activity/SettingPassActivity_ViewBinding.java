/*
 * Wires SettingPassActivity to its layout: the constructor finds each view by id, fills the
 * activity's fields and sends clicks on skip, clean_pass, show_or_hint_pass and ok_but to
 * target.onClick through debouncing listeners. unbind reverses this once, nulling the fields and
 * detaching those four listeners. A second unbind throws.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class SettingPassActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how the guard detects a repeated call.
   */
  private SettingPassActivity target;

  /**
   * Keeps the four clickable views so unbind can remove their listeners after the activity's
   * fields are already nulled.
   */
  private View skipView;
  private View cleanPassView;
  private View showOrHintPassView;
  private View okButView;

  @UiThread
  public SettingPassActivity_ViewBinding(SettingPassActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPassActivity_ViewBinding(final SettingPassActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an error naming
    // the field and method in this string.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    skipView = view;
    // Debouncing drops extra clicks until the current one is handled, so a double tap on ok_but
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassText = Utils.findRequiredViewAsType(source, R.id.pass_text, "field 'mPassText'", TextView.class);
    target.mPassString = Utils.findRequiredViewAsType(source, R.id.pass_string, "field 'mPassString'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_pass, "field 'mCleanPass' and method 'onClick'");
    target.mCleanPass = Utils.castView(view, R.id.clean_pass, "field 'mCleanPass'", ImageView.class);
    cleanPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_or_hint_pass, "field 'mShowOrHintPass' and method 'onClick'");
    target.mShowOrHintPass = Utils.castView(view, R.id.show_or_hint_pass, "field 'mShowOrHintPass'", ImageView.class);
    showOrHintPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast is done and any view type under this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.ok_but, "field 'mOkBut' and method 'onClick'");
    target.mOkBut = Utils.castView(view, R.id.ok_but, "field 'mOkBut'", Button.class);
    okButView = view;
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
    SettingPassActivity target = this.target;
    // The first unbind nulls this.target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkip = null;
    target.mPassText = null;
    target.mPassString = null;
    target.mCleanPass = null;
    target.mShowOrHintPass = null;
    target.mLine = null;
    target.mOkBut = null;

    // The listeners capture target, so removing them stops late clicks from reaching an activity
    // whose view fields are now null.
    skipView.setOnClickListener(null);
    skipView = null;
    cleanPassView.setOnClickListener(null);
    cleanPassView = null;
    showOrHintPassView.setOnClickListener(null);
    showOrHintPassView = null;
    okButView.setOnClickListener(null);
    okButView = null;
  }
}
