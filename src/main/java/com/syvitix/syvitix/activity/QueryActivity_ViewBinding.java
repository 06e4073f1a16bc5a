/*
 * Connects QueryActivity's search box and history tag cloud to their views. The constructor finds
 * and casts both views under the given root. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.search.SearchLayout;
import com.syvitix.syvitix.widget.tagcloud.TagCloudLayout;

public class QueryActivity_ViewBinding implements Unbinder {
  private QueryActivity target;

  @UiThread
  public QueryActivity_ViewBinding(QueryActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryActivity_ViewBinding(QueryActivity target, View source) {
    this.target = target;

    target.mMesarchLayout = Utils.findRequiredViewAsType(source, R.id.msearchlayout, "field 'mMesarchLayout'", SearchLayout.class);
    target.mTagCloudLayout = Utils.findRequiredViewAsType(source, R.id.gridviewolddata, "field 'mTagCloudLayout'", TagCloudLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMesarchLayout = null;
    target.mTagCloudLayout = null;
  }
}
