/*
 * Lets the user type a car number and bind it. When the field gains or loses focus, the label,
 * line and clear icon are switched through helpers from BaseActivity. A text watcher changes the
 * OK button's background based on the trimmed length. OK sends the trimmed text to the presenter.
 * showBindResult either opens ApplyBindingActivity or shows a toast and posts a sticky "index"
 * event, and the screen closes in both cases.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.AddCarBean;
import com.syvitix.syvitix.pojo.MessageWrap;
import com.syvitix.syvitix.presenter.BindCarPresenter;
import com.syvitix.syvitix.presenter.contract.BindCarContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

public class InputCarNumActivity extends BaseActivity implements BindCarContract.BindCarView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.car_text)
    TextView mCarText;
    @BindView(R.id.car_num_fo)
    EditText mCarNumFo;
    @BindView(R.id.clean_car_num)
    ImageView mCleanCarNum;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ok_but)
    Button mOkBut;

    private BindCarPresenter mBindCarPresenter = new BindCarPresenter();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_car_num;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mCarNumFo.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                inputEditTextFocus(mCarNumFo,mCarText,mLine,mCleanCarNum);
            }else {
                // On losing focus, the helper also receives the car_num_str string along with the
                // views.
                inputEditTextNotFocus(mCarNumFo,mCarText,mCleanCarNum,mLine,getResources().getString(R.string.car_num_str) );
            }

        });

        mCarNumFo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Only a trimmed length of exactly 17 picks shape_corner_down; 16 or 18 pick
                // shape_corner_up. Only the background changes, and the button stays clickable.
                if(mCarNumFo.getText().toString().trim().length()==17){
                    // Context.getDrawable(int) needs API 21, which is why the method carries the
                    // RequiresApi annotation.
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_down));
                }else {
                    mOkBut.setBackground(getDrawable(R.drawable.shape_corner_up));
                }
            }
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mBindCarPresenter};
    }

    @OnClick({R.id.clean_car_num, R.id.ok_but})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clean_car_num:
                // Setting empty text also fires afterTextChanged, which sets the button background
                // back to shape_corner_up.
                mCarNumFo.setText("");
                mCleanCarNum.setVisibility(View.INVISIBLE);
                break;
            case R.id.ok_but:
                String carNum = mCarNumFo.getText().toString().trim();
                // The trimmed text is sent whatever its length, including when it is empty.
                mBindCarPresenter.bindCar(carNum);
                break;
        }
    }

    @Override
    public void showBindResult(AddCarBean result) {
        // goNext 1: the car has an owner, who is asked as after a scan. Otherwise the car tab reloads.
        if (result.getGoNext() == 1) {
            // Passes the frame number from the result, together with goNext 1, to the next screen.
            goActivity(new Intent(this, ApplyBindingActivity.class).putExtra("frameNo", result.getFrameNo()).putExtra("goNext", 1));
        } else {
            showToast("绑定成功");
            // A sticky post stays stored in EventBus, so a subscriber that registers after this
            // screen closes still receives it.
            EventBus.getDefault().postSticky(MessageWrap.getInstance("index"));
        }
        // Runs in both branches, so this screen never stays open after a successful bind.
        finish();
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    public void showError(int code, String error) {

        // An error with a null message shows nothing.
        if(error!=null)
            showToast(error);

    }
}
