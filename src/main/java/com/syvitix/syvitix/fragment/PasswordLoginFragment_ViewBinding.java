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

/**
 * Looks up each required view in source, stores it in the target's fields and routes the listed
 * clicks to target.onClick. unbind undoes all of this, once.
 */
public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener. Views without a click handler
   * are not stored here.
   */
  private View view2131296398;
  private View view2131296599;
  private View view2131296669;
  private View view2131296897;
  private View view2131296708;
  private View view2131296892;
  private View view2131296393;
  private View view2131296392;
  private View view2131296773;
  private View view2131296474;

  /**
   * Must be constructed on the main thread, because it touches views.
   */
  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    view2131296398 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneString = Utils.findRequiredViewAsType(source, R.id.phone_string, "field 'mPhoneString'", EditText.class);
    target.mPassString = Utils.findRequiredViewAsType(source, R.id.pass_string, "field 'mPassString'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'mLoginBut' and method 'onClick'");
    target.mLoginBut = Utils.castView(view, R.id.login_but, "field 'mLoginBut'", Button.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_user_login, "field 'mPassUserLogin' and method 'onClick'");
    target.mPassUserLogin = Utils.castView(view, R.id.pass_user_login, "field 'mPassUserLogin'", TextView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_login, "field 'mWeiXinLogin' and method 'onClick'");
    target.mWeiXinLogin = Utils.castView(view, R.id.wei_xin_login, "field 'mWeiXinLogin'", ImageView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQqLogin' and method 'onClick'");
    target.mQqLogin = Utils.castView(view, R.id.qq_login, "field 'mQqLogin'", ImageView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_bo_login, "field 'mWeiBoLogin' and method 'onClick'");
    target.mWeiBoLogin = Utils.castView(view, R.id.wei_bo_login, "field 'mWeiBoLogin'", ImageView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_pass, "field 'mCleanPass' and method 'onClick'");
    target.mCleanPass = Utils.castView(view, R.id.clean_pass, "field 'mCleanPass'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mCodeNum = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'mCodeNum'", TextView.class);
    // phone_line and code_line are bound as plain View, so no cast is needed.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    target.mCodeLine = Utils.findRequiredView(source, R.id.code_line, "field 'mCodeLine'");
    view = Utils.findRequiredView(source, R.id.show_or_hint_pass, "field 'mShowOrHintPass' and method 'onClick'");
    target.mShowOrHintPass = Utils.castView(view, R.id.show_or_hint_pass, "field 'mShowOrHintPass'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // forget_password has a click handler but no target field, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginFragment target = this.target;
    // A second unbind throws. target is nulled first, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views once its view is gone.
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

    // Detaching each listener releases the anonymous listeners that capture target.
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
