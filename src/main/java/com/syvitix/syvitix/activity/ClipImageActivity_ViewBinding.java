/*
 * Connects ClipImageActivity to its layout through ButterKnife's Unbinder contract. It finds the
 * toolbar, the clip layout and the OK button by id. OK clicks go to the activity's onClick through
 * a debouncing listener. unbind clears the fields and that listener, and it can run only once.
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
import com.syvitix.syvitix.widget.photo.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  /**
   * Kept only so that unbind can remove the OK button's click listener.
   */
  private View btOkView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mClipViewLayout = Utils.findRequiredViewAsType(source, R.id.clipViewLayout, "field 'mClipViewLayout'", ClipViewLayout.class);
    // Throws with the quoted description if bt_ok is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    btOkView = view;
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
    ClipImageActivity target = this.target;
    // A second unbind throws instead of clearing the binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mClipViewLayout = null;
    target.mBtOk = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
