/*
 * Connects UserMessageActivity's annotated fields and click handler to the views of its layout,
 * and undoes that in unbind. The constructor looks up each id under source, and Utils fails with
 * the given description if a required view is missing or of the wrong type. The five row layouts
 * each get a DebouncingOnClickListener that forwards to target.onClick. Those five views are kept
 * here so unbind can clear their listeners after nulling the target's fields.
 */
package com.syvitix.syvitix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.photo.CircleImageView;

public class UserMessageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UserMessageActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's own fields are nulled.
   */
  private View headIocButView;
  private View nickNameButView;
  private View sexButView;
  private View birthdayButView;
  private View regionButView;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so
    // setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_head_icon, "field 'mUserHeadIcon'", CircleImageView.class);
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.head_ioc_but, "field 'mHeadIocBut' and method 'onClick'");
    target.mHeadIocBut = Utils.castView(view, R.id.head_ioc_but, "field 'mHeadIocBut'", RelativeLayout.class);
    headIocButView = view;
    // Butter Knife's debouncing listener drops a click that comes before the previous click's
    // re-enable has run on the main thread, so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_but, "field 'mNickNameBut' and method 'onClick'");
    target.mNickNameBut = Utils.castView(view, R.id.nick_name_but, "field 'mNickNameBut'", RelativeLayout.class);
    nickNameButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_but, "field 'mSexBut' and method 'onClick'");
    target.mSexBut = Utils.castView(view, R.id.sex_but, "field 'mSexBut'", RelativeLayout.class);
    sexButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_but, "field 'mBirthdayBut' and method 'onClick'");
    target.mBirthdayBut = Utils.castView(view, R.id.birthday_but, "field 'mBirthdayBut'", RelativeLayout.class);
    birthdayButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_but, "field 'mRegionBut' and method 'onClick'");
    target.mRegionBut = Utils.castView(view, R.id.region_but, "field 'mRegionBut'", RelativeLayout.class);
    regionButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mSexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'mSexText'", TextView.class);
    target.mBirthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'mBirthdayText'", TextView.class);
    target.mRegionText = Utils.findRequiredViewAsType(source, R.id.region_text, "field 'mRegionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUserHeadIcon = null;
    target.mHeadIocBut = null;
    target.mNickNameBut = null;
    target.mSexBut = null;
    target.mBirthdayBut = null;
    target.mRegionBut = null;
    target.mNickName = null;
    target.mSexText = null;
    target.mBirthdayText = null;
    target.mRegionText = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    headIocButView.setOnClickListener(null);
    headIocButView = null;
    nickNameButView.setOnClickListener(null);
    nickNameButView = null;
    sexButView.setOnClickListener(null);
    sexButView = null;
    birthdayButView.setOnClickListener(null);
    birthdayButView = null;
    regionButView.setOnClickListener(null);
    regionButView = null;
  }
}
