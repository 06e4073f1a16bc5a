/*
 * Connects ChangeNickNameActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id, casts it and stores it in the activity's fields. It also
 * routes clicks on save and clean to the activity's onClick through a debouncing listener. unbind
 * reverses all of this and can run only once.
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

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private ChangeNickNameActivity target;

  /**
   * The save and clean views are kept so that unbind can remove their click listeners.
   */
  private View saveView;

  private View cleanView;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // With no explicit root, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveView = view;
    // The debouncing wrapper keeps rapid repeated taps from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNickNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'mNickNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean, "field 'mClean' and method 'onClick'");
    target.mClean = Utils.castView(view, R.id.clean, "field 'mClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mNIckNameTx = Utils.findRequiredViewAsType(source, R.id.nick_name_tx, "field 'mNIckNameTx'", TextView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // A second unbind throws instead of quietly clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mToolbar = null;
    target.mNickNameEdit = null;
    target.mClean = null;
    target.mLine = null;
    target.mNIckNameTx = null;
    target.mTitleName = null;

    saveView.setOnClickListener(null);
    saveView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
