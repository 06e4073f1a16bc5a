/*
 * Drives the account-and-password login screen: listeners on the two input fields toggle the clear
 * icons, apply focus styling and switch the login button's background, and all clicks go through
 * one onClick switch. A login tap cleans both fields and passes them to LoginPresenter, which
 * answers through the LoginContract view methods showLoginResult or showError. On success the
 * session id is saved through SpUtils before MainActivity is started. Other clicks swap in
 * NoteLoginFragment, open ForgetPasswordActivity, or call login methods on the host LoginActivity.
 */
package com.syvitix.syvitix.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.activity.ForgetPasswordActivity;
import com.syvitix.syvitix.activity.LoginActivity;
import com.syvitix.syvitix.activity.MainActivity;
import com.syvitix.syvitix.base.BaseFragment;
import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.UserLoginBean;
import com.syvitix.syvitix.presenter.LoginPresenter;
import com.syvitix.syvitix.presenter.contract.LoginContract;
import com.syvitix.syvitix.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * - PackageName:com.syvitix.syvitix.fragment
 * - Description:账号密码登录fragment
 */

public class PasswordLoginFragment extends BaseFragment implements LoginContract.ILoginView {
    /**
     * PasswordLoginFragment_ViewBinding fills every field below from the inflated layout and sets
     * each back to null on unbind, so none may be used before binding or after it is cleared.
     */
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.phone_string)
    EditText mPhoneString;
    @BindView(R.id.pass_string)
    EditText mPassString;
    @BindView(R.id.login_but)
    Button mLoginBut;
    @BindView(R.id.pass_user_login)
    TextView mPassUserLogin;
    @BindView(R.id.wei_xin_login)
    ImageView mWeiXinLogin;
    @BindView(R.id.qq_login)
    ImageView mQqLogin;
    @BindView(R.id.wei_bo_login)
    ImageView mWeiBoLogin;
    @BindView(R.id.clean_phone)
    ImageView mCleanPhone;
    @BindView(R.id.clean_pass)
    ImageView mCleanPass;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.code_num)
    TextView mCodeNum;
    @BindView(R.id.phone_line)
    View mPhoneLine;
    @BindView(R.id.code_line)
    View mCodeLine;
    @BindView(R.id.show_or_hint_pass)
    ImageView mShowOrHintPass;
    /**
     * Created with the fragment, so getPresenterArray can return it on its first call.
     */
    private LoginPresenter mLoginPresenter = new LoginPresenter();

    @Override
    protected View getContentView() {
        // The parent is null, so the layout root is not attached here and gets no parent layout
        // params when inflated.
        return View.inflate(mContext, R.layout.fragment_password_login,null);
    }

    @Override
    protected void initView(Bundle bundle) {
        // 手机号输入框监听
        mPhoneString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hands the current text and edit start position, with the clear-phone icon, to a
                // base-class helper, which decides how the icon reacts.
                phoneNumMothod(mCleanPhone, mPhoneString, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 密码输入框监听
        mPassString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon on any change, including deleting down to empty; this
                // listener never hides it again.
                if (mCleanPass.getVisibility() == View.INVISIBLE) {
                    mCleanPass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 密码长度大于等于6位数的时候
                if (mPassString.getText().toString().trim().length()>=6) {
                    mLoginBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_down));
                } else {
                    // 如果小于6位数的时候
                    mLoginBut.setBackground(getResources().getDrawable(R.drawable.shape_corner_up));
                }

            }
        });
        // Focus styling is done by base-class helpers; on losing focus, the phone field passes the
        // phone_num string and the password field the get_code string.
        mPhoneString.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 设置获取焦点
                inputEditTextFocus(mPhoneString,mPhoneNum,mPhoneLine,mCleanPhone);
            } else {
                // 没有获取焦点设置Phone_line 的颜色,hint 颜色
                inputEditTextNotFocus(mPhoneString,mPhoneNum,mCleanPhone,mPhoneLine,getResources().getString(R.string.phone_num));
            }
        });
        mPassString.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 设置获取焦点
                inputEditTextFocus(mPassString,mCodeNum,mCodeLine,mCleanPass);
            } else {
                inputEditTextNotFocus(mPassString,mCodeNum,mCleanPass,mCodeLine,getResources().getString(R.string.get_code));
            }
        });
    }
    @OnClick({R.id.close, R.id.login_but, R.id.pass_user_login, R.id.wei_xin_login, R.id.qq_login, R.id.wei_bo_login, R.id.clean_phone, R.id.clean_pass, R.id.show_or_hint_pass,R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.login_but:
                // 登陆
                String userAccount = mPhoneString.getText().toString().trim();
                String userPwd = mPassString.getText().toString().trim();
                // Both values are trimmed first, so a field holding only spaces counts as empty
                // and the tap is ignored without any message.
                if (TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(userPwd)) {
                    return;
                }
                // Inner spaces are removed as well: "12 34 56" is sent as "123456".
                if(userAccount.contains(" ")){
                    userAccount = userAccount.replace(" ","");
                }
                if(userPwd.contains(" ")){
                    userPwd = userPwd.replace(" ","");
                }
                 // 登陆
                mLoginPresenter.loginByUserAndPwd(userAccount,userPwd);
                break;
            case R.id.pass_user_login:
                // 跳转到验证码登陆
                NoteLoginFragment noteLoginFragment = new NoteLoginFragment();
                goFragment(R.id.content_view,noteLoginFragment,noteLoginFragment.getClass().getName());
                break;
            case R.id.forget_password:
                // 忘记密码
                goActivity(ForgetPasswordActivity.class);
                break;
            case R.id.wei_xin_login:
                // 微信授权登陆
                ((LoginActivity)getActivity()).weixinLogin();
                break;
            case R.id.qq_login:
                // qq授权登陆
                ((LoginActivity)getActivity()).qqLogin();
                break;
            case R.id.clean_phone:
                // 清除phone
                deletePhone(mPhoneString, mCleanPhone);
                break;
            case R.id.clean_pass:
                // Clearing the text fires the password watcher, which makes the icon visible and
                // restores shape_corner_up; hiding the icon after that is what leaves it
                // invisible.
                mPassString.setText("");
                mCleanPass.setVisibility(View.INVISIBLE);
                break;
            case R.id.show_or_hint_pass:
                showEyeOpen(mPassString,mShowOrHintPass);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mLoginPresenter};
    }

    @Override
    protected void initBundleData() {
        
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returning the fragment itself compiles only because it is a LifecycleProvider through
        // its base class.
        return this;
    }

    

    @Override
    public void showLoginResult(UserLoginBean loginBean) {
        // The session id is stored under the key "sessionId" before leaving. Every open screen
        // (the login screens and any earlier main screen) is then finished, so Back does not
        // return to them.
        String sessionId = loginBean.getSessionId();
        SpUtils.getSpUtils(mContext).putSPValue("sessionId",sessionId);
        // 登陆成功跳转到主界面
        goActivity(MainActivity.class);
        // Runs after goActivity, so the request to start MainActivity is made before this activity
        // is handed to exitApp.
        ActivityStackManager.getManager().exitApp(getActivity());
    }

    @Override
    public void showError(int status, String message) {
         // The status code is not used; a null message shows nothing, and any other message, even
         // an empty one, becomes a toast.
         if(message == null){
             return;
         }
         showToast(message);
    }


}
