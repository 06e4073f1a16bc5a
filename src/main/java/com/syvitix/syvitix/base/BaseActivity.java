package com.syvitix.syvitix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.syvitix.manager.ActivityStackManager;
import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.widget.RLoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreate sets the layout, binds the views, attaches the presenters, then calls initBundleData,
 * initView and initData in that order. onDestroy detaches the presenters and unbinds.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements MvpView {

    static final int COLOR_FOCUSED = Color.parseColor("#1E88E5");
    static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");

    protected Context mContext;

    private Unbinder mUnbinder;

    private IMvpPresenter[] mPresenters;

    private RLoadingDialog mLoadingDialog;

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected IMvpPresenter[] getPresenterArray() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        ActivityStackManager.getManager().push(this);
        mPresenters = getPresenterArray();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                presenter.attachView(this);
            }
        }
        initBundleData();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                presenter.detachView();
                presenter.destroy();
            }
        }
        mUnbinder.unbind();
        ActivityStackManager.getManager().remove(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void goActivity(Intent intent) {
        startActivity(intent);
    }

    public void goFragment(int containerViewId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }

    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new RLoadingDialog(this, true);
        }
        mLoadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgressView() {
        showProgressDialog();
    }

    @Override
    public void dismissProgressView() {
        dismissProgressDialog();
    }

    /**
     * Groups a phone number as "138 0000 0000" while it is typed; the clear icon shows while
     * there is text.
     */
    public static void phoneNumMothod(ImageView clear, EditText edit, CharSequence s, int start) {
        clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            edit.setText(grouped);
            edit.setSelection(grouped.length());
        }
    }

    /**
     * The label and underline take the focused colour; the clear icon shows if there is text.
     */
    public static void inputEditTextFocus(EditText edit, TextView label, View line, ImageView clear) {
        label.setTextColor(COLOR_FOCUSED);
        line.setBackgroundColor(COLOR_FOCUSED);
        clear.setVisibility(edit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The label and underline go back to the plain colour and the clear icon hides.
     */
    public static void inputEditTextNotFocus(EditText edit, TextView label, ImageView clear, View line, String text) {
        label.setTextColor(COLOR_NORMAL);
        line.setBackgroundColor(COLOR_NORMAL);
        clear.setVisibility(View.INVISIBLE);
    }

    public static void deletePhone(EditText edit, ImageView clear) {
        edit.setText("");
        clear.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows or hides the password; the eye is selected while it shows.
     */
    public static void showEyeOpen(EditText pwd, ImageView eye) {
        boolean hidden = pwd.getTransformationMethod() instanceof PasswordTransformationMethod;
        pwd.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        eye.setSelected(hidden);
        pwd.setSelection(pwd.getText().length());
    }
}
