/*
 * Collects a feedback category and free text from the user and hands them to a FeedBackPresenter
 * for sending. Tapping one of four category buttons sets the shared type field and shows the
 * matching check image. A text watcher keeps a remaining-character counter up to date, and a focus
 * listener recolours the underline. The submit tap reaches the presenter only once both a category
 * and non-blank text exist. The presenter reports back through showFeedBackResult or showError,
 * and BaseActivity receives it through getPresenterArray.
 */
package com.syvitix.syvitix.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.presenter.FeedBackPresenter;
import com.syvitix.syvitix.presenter.contract.FeedBackContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class AppFeedBackActivity extends BaseActivity implements FeedBackContract.FeedBackView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.submit_but)
    TextView mSubmitBut;

    @BindView(R.id.other_the_problem_edit)
    EditText mOtherTheProblemEdit;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.select_one_img)
    ImageView mSelectOneImg;
    @BindView(R.id.select_two_img)
    ImageView mSelectTwoImg;
    @BindView(R.id.select_three_img)
    ImageView mSelectThreeImg;
    @BindView(R.id.select_four_img)
    ImageView mSelectFourImg;

    /**
     * Created along with the activity and returned from getPresenterArray, so the base class sees
     * the same instance that onClick uses.
     */
    private FeedBackPresenter mFeedBackPresenter = new FeedBackPresenter();

    /**
     * Null means no category has been chosen yet. onClick sets it to a value from 0 to 3, and
     * submit refuses to send while it is still null.
     */
    private Integer type = null;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_feed_back;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar's back arrow just closes the screen without calling the presenter.
        mToolbar.setNavigationOnClickListener(v -> finish());

        // The underline is red_color while the edit box has focus and tx_num_color otherwise.
        mOtherTheProblemEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLine.setBackgroundColor(getResources().getColor(R.color.red_color));
            } else {
                mLine.setBackgroundColor(getResources().getColor(R.color.tx_num_color));
            }
        });

        mOtherTheProblemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters remaining out of 240 on the trimmed text, so leading and
                // trailing spaces are not counted; for "  abc  " this gives 240 - 3 = 237.
                int number = 240 - mOtherTheProblemEdit.getText().toString().trim().length();

                int textLength = mOtherTheProblemEdit.getText().toString().trim().length();

                int trimmedLength = mOtherTheProblemEdit.getText().toString().trim().length();
                // At 240 or more trimmed characters a toast appears on every further edit. The
                // counter reads 0 at exactly 240.
                if (trimmedLength>=240){
                    showToast("最多240个字");
                }

                // The counter is red_color when there is any non-blank text, and um_color when the
                // trimmed text is empty and the counter shows 240.
                if (textLength > 0) {
                    mNumber.setTextColor(getResources().getColor(R.color.red_color));
                } else {
                    mNumber.setTextColor(getResources().getColor(R.color.um_color));
                }
                mNumber.setText(number+"");
            }
        });
    }

    /**
     * All five ids go through this one handler. The category cases map type 0 to 3 to dysfunction,
     * use advice, security and other. The visible check image is always the one numbered type + 1,
     * and the other three are hidden.
     */
    @OnClick({R.id.use_advice_but, R.id.dysfunction_but, R.id.security_issues_but, R.id.other_but,
            R.id.submit_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_advice_but: //使用建议
                type = 1;
                mSelectOneImg.setVisibility(View.GONE);
                mSelectTwoImg.setVisibility(View.VISIBLE);
                mSelectThreeImg.setVisibility(View.GONE);
                mSelectFourImg.setVisibility(View.GONE);
                // Any category choice turns the submit text red_color, and it never turns back
                // because type is never reset to null.
                mSubmitBut.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case R.id.dysfunction_but: //功能故障
                type = 0;
                mSelectOneImg.setVisibility(View.VISIBLE);
                mSelectTwoImg.setVisibility(View.GONE);
                mSelectThreeImg.setVisibility(View.GONE);
                mSelectFourImg.setVisibility(View.GONE);
                mSubmitBut.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case R.id.security_issues_but: //安全问题
                type = 2;
                mSelectOneImg.setVisibility(View.GONE);
                mSelectTwoImg.setVisibility(View.GONE);
                mSelectThreeImg.setVisibility(View.VISIBLE);
                mSelectFourImg.setVisibility(View.GONE);
                mSubmitBut.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case R.id.other_but: //其他问题
                type = 3;
                mSelectOneImg.setVisibility(View.GONE);
                mSelectTwoImg.setVisibility(View.GONE);
                mSelectThreeImg.setVisibility(View.GONE);
                mSelectFourImg.setVisibility(View.VISIBLE);
                mSubmitBut.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case R.id.submit_but: //点击发送
                // The text is trimmed before the empty check, so input made only of spaces counts
                // as empty.
                String text = mOtherTheProblemEdit.getText().toString().trim();
                // The category is checked before the text, so when neither is set only the
                // category toast appears.
                if (type==null){
                    showToast("请选则问题类型");
                    return;
                }
                if (TextUtils.isEmpty(text)){
                    showToast("请输入问题内容");
                    return;
                }
                // Reached only with a chosen category and non-blank trimmed text.
                mFeedBackPresenter.sendFeedBack(type,text);
                break;
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mFeedBackPresenter};
    }

    @Override
    protected void initData() {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    /**
     * Both progress callbacks are empty, so sending shows no progress indicator.
     */
    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showFeedBackResult(String result) {
        // The result string is ignored; any success shows the same fixed toast, and the screen
        // stays open.
        showToast("意见反馈成功");
    }

    @Override
    public void showError(int code, String message) {
        // Errors with an empty or null message are dropped without a toast, whatever the code is.
        if (TextUtils.isEmpty(message)){
            return;
        }
        showToast(message);
    }
}
