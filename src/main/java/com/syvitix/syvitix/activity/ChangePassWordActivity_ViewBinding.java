/*
 * Connects ChangePassWordActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor finds the toolbar, label, input field and underline by id. It also routes three
 * views, the clear icon, the eye icon and the OK button, to the activity's single onClick through
 * debouncing listeners. That onClick then tells them apart by view id. unbind nulls the activity's
 * fields and removes those three listeners, and it can run only once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a later unbind can see that it already ran.
   */
  private ChangePassWordActivity target;

  /**
   * The three clickable views are held here only so that unbind can remove their listeners.
   */
  private View cleanPassView;

  private View showOrHintPassView;

  private View okButView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Searches the decor view, which covers the whole activity layout, when no other root is
    // given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassText = Utils.findRequiredViewAsType(source, R.id.pass_text, "field 'mPassText'", TextView.class);
    target.mPassEdit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'mPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_pass, "field 'mCleanPass' and method 'onClick'");
    target.mCleanPass = Utils.castView(view, R.id.clean_pass, "field 'mCleanPass'", ImageView.class);
    cleanPassView = view;
    // Each clickable view gets its own debouncing wrapper, so fast repeat taps on one view do not
    // reach onClick more than once.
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
    ChangePassWordActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPassText = null;
    target.mPassEdit = null;
    target.mCleanPass = null;
    target.mShowOrHintPass = null;
    target.mLine = null;
    target.mOkBut = null;

    cleanPassView.setOnClickListener(null);
    cleanPassView = null;
    showOrHintPassView.setOnClickListener(null);
    showOrHintPassView = null;
    okButView.setOnClickListener(null);
    okButView = null;
  }
}
