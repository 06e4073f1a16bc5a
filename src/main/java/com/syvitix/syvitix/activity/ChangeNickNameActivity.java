/*
 * Lets the user rename either their own account or a car, and sends the new name to one of two
 * presenters. Which one is used depends on the "type" intent extra, and the screen title comes
 * from the "title" extra. On save, every space is stripped from the input. The "user" path sends a
 * map to ChangeUserPresenter, and the "car" path sends the name and the "id" extra to
 * ChangeCarNickNamePresenter. A success callback from either presenter closes the screen, and any
 * error is shown as a toast.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.ChangeUserBean;
import com.syvitix.syvitix.presenter.ChangeCarNickNamePresenter;
import com.syvitix.syvitix.presenter.ChangeUserPresenter;
import com.syvitix.syvitix.presenter.contract.ChangeCarNickNameContract;
import com.syvitix.syvitix.presenter.contract.ChangeUserContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class ChangeNickNameActivity extends BaseActivity implements
        ChangeUserContract.ChangeUserView, ChangeCarNickNameContract.ChangeCarNickNameView {

    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nick_name_edit)
    EditText mNickNameEdit;
    @BindView(R.id.clean)
    ImageView mClean;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.nick_name_tx)
    TextView mNIckNameTx;
    @BindView(R.id.save)
    TextView mSave;
    /**
     * Saved in initBundleData so that onClick can read the "type" and "id" extras later, when save
     * is pressed.
     */
    private Intent mIntent;
    /**
     * Both presenters exist from construction and are handed to the base class through
     * getPresenterArray.
     */
    private ChangeUserPresenter mChangeUserPresenter = new ChangeUserPresenter();
    private ChangeCarNickNamePresenter mChangeCarNickNamePresenter = new ChangeCarNickNamePresenter();

    @Override
    protected void initBundleData() {
        mIntent = getIntent();
        String title = mIntent.getStringExtra("title");
        // With a missing or empty title, the title text from the layout stays as it is.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleName.setText(title);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mChangeUserPresenter, mChangeCarNickNamePresenter};
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the focus helpers inherited from BaseActivity to restyle the label, underline and
        // clear icon as the field gains or loses focus.
        mNickNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputEditTextFocus(mNickNameEdit, mNIckNameTx, mLine, mClean);
            } else {
                inputEditTextNotFocus(mNickNameEdit, mNIckNameTx, mClean, mLine, getString(R.string.phone_num));
            }
        });

        mToolbar.setNavigationOnClickListener((v) -> {
            finish();
        });

    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    @Override
    public void showChangeUserResult(ChangeUserBean bean) {
        finish();
    }

    @Override
    public void showChangeCarNickNameResult(String result) {
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast("" + msg);
    }

    @OnClick({R.id.save, R.id.clean})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.save:
                // Removes every space, not only those at the ends: " Road  Runner " becomes
                // "RoadRunner". Tabs and other whitespace are kept.
                String nickName = mNickNameEdit.getText().toString().replaceAll(" ", "");
                TreeMap<String, Object> map = new TreeMap<>();
                // An empty name leaves the map empty, and the "user" path still calls changeUser
                // with that empty map.
                if (!TextUtils.isEmpty(nickName)) {
                    map.put("nickname", nickName);
                }

                String type = mIntent.getStringExtra("type");

                // Only "user" and "car" trigger a request; any other value does nothing.
                switch (type) {
                    default:
                        break;
                    case "user":
                        mChangeUserPresenter.changeUser(map);
                        break;
                    case "car":
                        String id = mIntent.getStringExtra("id");
                        // The car path sends the stripped name itself along with the "id" extra;
                        // an empty name sends nothing, as on the user path.
                        if (TextUtils.isEmpty(nickName)) break;
                        mChangeCarNickNamePresenter.changeCarNickName(nickName, id);
                        break;

                }
                break;

            case R.id.clean:
                // Only clears the text; focus and the other views are left alone.
                mNickNameEdit.setText("");
                break;
        }
    }
}
