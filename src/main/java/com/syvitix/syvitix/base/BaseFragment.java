package com.syvitix.syvitix.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.syvitix.mvp.MvpView;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreateView takes getContentView, binds it, attaches the presenters, then calls
 * initBundleData, initView and initData. onDestroyView detaches the presenters and unbinds.
 */
public abstract class BaseFragment extends RxFragment implements MvpView {

    protected Context mContext;

    private Unbinder mUnbinder;

    private IMvpPresenter[] mPresenters;

    protected abstract View getContentView();

    protected abstract void initBundleData();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected IMvpPresenter[] getPresenterArray() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentView();
        mUnbinder = ButterKnife.bind(this, view);
        mPresenters = getPresenterArray();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                presenter.attachView(this);
            }
        }
        initBundleData();
        initView(savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                presenter.detachView();
                presenter.destroy();
            }
        }
        mUnbinder.unbind();
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void goActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Puts the fragment into the host activity's container.
     */
    public void goFragment(int containerViewId, Fragment fragment, String tag) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    public void showProgressView() {
    }

    @Override
    public void dismissProgressView() {
    }

    public void phoneNumMothod(ImageView clear, EditText edit, CharSequence s, int start) {
        BaseActivity.phoneNumMothod(clear, edit, s, start);
    }

    public void inputEditTextFocus(EditText edit, TextView label, View line, ImageView clear) {
        BaseActivity.inputEditTextFocus(edit, label, line, clear);
    }

    public void inputEditTextNotFocus(EditText edit, TextView label, ImageView clear, View line, String text) {
        BaseActivity.inputEditTextNotFocus(edit, label, clear, line, text);
    }

    public void deletePhone(EditText edit, ImageView clear) {
        BaseActivity.deletePhone(edit, clear);
    }

    public void showEyeOpen(EditText pwd, ImageView eye) {
        BaseActivity.showEyeOpen(pwd, eye);
    }
}
