/*
 * Connects MessageActivity's fields to its layout. The constructor finds the toolbar, list and
 * read-all views under the given root and assigns them. It also gives read_all a debounced click
 * listener that calls the activity's onClick. unbind clears those fields and the listener, and it
 * may be called only once.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View readAllView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mLvView'", ListView.class);
    // The view is fetched once as a plain View and then serves both as the typed field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'onClick'");
    target.mReadAll = Utils.castView(view, R.id.read_all, "field 'mReadAll'", TextView.class);
    readAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLvView = null;
    target.mReadAll = null;

    readAllView.setOnClickListener(null);
    readAllView = null;
  }
}
