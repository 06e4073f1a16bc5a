/*
 * Connects NoteLoginFragment's layout to the fragment. Five view fields are filled, and seven
 * views get a debounced click listener that passes the tapped view to target.onClick, where the
 * view's id picks the action. Three of them, the clear icon and the two buttons, are both fields
 * and click targets. The binding keeps references to all seven clicked views so unbind can remove
 * their listeners; create it on the UI thread with the inflated root, and unbind at most once.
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

/**
 * Looks up each required view in source, stores it in the target's fields and routes the listed
 * clicks to target.onClick. unbind undoes all of this, once.
 */
public class NoteLoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private NoteLoginFragment target;
  /**
   * Held only to detach listeners later; four of these views (close, password login, WeChat, QQ)
   * have no fragment field.
   */
  private View viewCleanPhone;
  private View viewGetCodeBut;
  private View viewLoginBut;
  private View viewClose;
  private View viewPassUserLogin;
  private View viewWeiXinLogin;
  private View viewQqLogin;

  @UiThread
  public NoteLoginFragment_ViewBinding(final NoteLoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with the quoted description, so a layout change shows up as
    // soon as the fragment binds.
    target.mPhoneString = Utils.findRequiredViewAsType(source, R.id.phone_string, "field 'mPhoneString'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'mCleanPhone' and method 'onClick'");
    target.mCleanPhone = Utils.castView(view, R.id.clean_phone, "field 'mCleanPhone'", ImageView.class);
    viewCleanPhone = view;
    // Repeated quick taps reach onClick once, which keeps the get-code and login buttons from
    // firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCodeString = Utils.findRequiredViewAsType(source, R.id.code_string, "field 'mCodeString'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_but, "field 'mGetCodeBut' and method 'onClick'");
    target.mGetCodeBut = Utils.castView(view, R.id.get_code_but, "field 'mGetCodeBut'", TextView.class);
    viewGetCodeBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_but, "field 'mLoginBut' and method 'onClick'");
    target.mLoginBut = Utils.castView(view, R.id.login_but, "field 'mLoginBut'", Button.class);
    viewLoginBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are click targets only; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_user_login, "method 'onClick'");
    viewPassUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_login, "method 'onClick'");
    viewWeiXinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    viewQqLogin = view;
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
    NoteLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use.
    this.target = null;

    // Nulling the fields drops the fragment's hold on the destroyed views.
    target.mPhoneString = null;
    target.mCleanPhone = null;
    target.mCodeString = null;
    target.mGetCodeBut = null;
    target.mLoginBut = null;

    // Listeners come off through the binding's references, the only path to the four views without
    // fields.
    viewCleanPhone.setOnClickListener(null);
    viewCleanPhone = null;
    viewGetCodeBut.setOnClickListener(null);
    viewGetCodeBut = null;
    viewLoginBut.setOnClickListener(null);
    viewLoginBut = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPassUserLogin.setOnClickListener(null);
    viewPassUserLogin = null;
    viewWeiXinLogin.setOnClickListener(null);
    viewWeiXinLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
  }
}
