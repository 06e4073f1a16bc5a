/*
 * Connects PasswordLoginFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the matching fragment field. It also routes clicks on ten of those views to the
 * fragment's single onClick method. Views that got a click listener are kept in private fields so
 * unbind can detach them. unbind reverses the constructor by clearing the fragment's view fields
 * and every listener it set, and it may run only once per instance.
 */
package com.syvitix.syvitix.fragment;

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

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value is how a repeated unbind
   * is detected.
   */
  private PasswordLoginFragment target;

  /**
   * Kept only so unbind can remove the listener; forgetPasswordView has no matching fragment
   * field.
   */
  private View closeView;
  private View loginButView;
  private View passUserLoginView;
  private View weiXinLoginView;
  private View qqLoginView;
  private View weiBoLoginView;
  private View cleanPhoneView;
  private View cleanPassView;
  private View showOrHintPassView;
  private View forgetPasswordView;

  /**
   * Must run on the UI thread after inflation. Each findRequiredView call throws if the id is
   * absent from source, putting the given description in the error, so a layout missing any of
   * these ids fails here rather than later.
   */
  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a quick double tap on login calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These fields take no click handler, so findRequiredViewAsType looks up and casts in one call
    // and nothing is kept for unbind.
    target.mPhoneString = Utils.findRequiredViewAsType(source, R.id.phone_string, "field 'mPhoneString'", EditText.class);
    target.mPassString = Utils.findRequiredViewAsType(source, R.id.pass_string, "field 'mPassString'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'mLoginBut' and method 'onClick'");
    target.mLoginBut = Utils.castView(view, R.id.login_but, "field 'mLoginBut'", Button.class);
    loginButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_user_login, "field 'mPassUserLogin' and method 'onClick'");
    target.mPassUserLogin = Utils.castView(view, R.id.pass_user_login, "field 'mPassUserLogin'", TextView.class);
    passUserLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_login, "field 'mWeiXinLogin' and method 'onClick'");
    target.mWeiXinLogin = Utils.castView(view, R.id.wei_xin_login, "field 'mWeiXinLogin'", ImageView.class);
    weiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'onClick'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_bo_login, "field 'mWeiBoLogin' and method 'onClick'");
    target.mWeiBoLogin = Utils.castView(view, R.id.wei_bo_login, "field 'mWeiBoLogin'", ImageView.class);
    weiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    cleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_pass, "field 'mCleanPass' and method 'onClick'");
    target.mCleanPass = Utils.castView(view, R.id.clean_pass, "field 'mCleanPass'", ImageView.class);
    cleanPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mCodeNum = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'mCodeNum'", TextView.class);
    // The divider lines are stored as plain View, so no cast is needed.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    target.mCodeLine = Utils.findRequiredView(source, R.id.code_line, "field 'mCodeLine'");
    view = Utils.findRequiredView(source, R.id.show_or_hint_pass, "field 'mShowOrHintPass' and method 'onClick'");
    target.mShowOrHintPass = Utils.castView(view, R.id.show_or_hint_pass, "field 'mShowOrHintPass'", ImageView.class);
    showOrHintPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here; the fragment has no field for this view, so unbind only
    // clears the stored reference.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call super so these steps still run.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first means a second call finds null and throws
    // IllegalStateException instead of clearing twice.
    PasswordLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, and any later use of these fields in it sees null.
    target.mClose = null;
    target.mPhoneString = null;
    target.mPassString = null;
    target.mLoginBut = null;
    target.mPassUserLogin = null;
    target.mWeiXinLogin = null;
    target.mQqLogin = null;
    target.mWeiBoLogin = null;
    target.mCleanPhone = null;
    target.mCleanPass = null;
    target.mPhoneNum = null;
    target.mCodeNum = null;
    target.mPhoneLine = null;
    target.mCodeLine = null;
    target.mShowOrHintPass = null;

    // Removing each listener drops the anonymous listener that holds the fragment; the stored view
    // reference is then cleared too.
    closeView.setOnClickListener(null);
    closeView = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
    passUserLoginView.setOnClickListener(null);
    passUserLoginView = null;
    weiXinLoginView.setOnClickListener(null);
    weiXinLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiBoLoginView.setOnClickListener(null);
    weiBoLoginView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    cleanPassView.setOnClickListener(null);
    cleanPassView = null;
    showOrHintPassView.setOnClickListener(null);
    showOrHintPassView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
