/*
 * Shows the user's messages and lets them mark messages as read. initData builds an adapter over
 * mMessageList and asks the presenter for messages, and showMessageResult refills that same list
 * in place. Tapping a row stores its id in mMessageId and asks the presenter to update it;
 * showUpdateMessageResult then finds that id and marks the row read. The read-all button asks the
 * presenter to mark everything, and showReadAllMessageResult reloads the whole list. The list,
 * adapter and pending id are shared by the click handlers and the presenter callbacks, so initData
 * has to run before any result arrives.
 */
package com.syvitix.syvitix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.MessageBean;
import com.syvitix.syvitix.pojo.MessageWrap;
import com.syvitix.syvitix.presenter.MessagePresenter;
import com.syvitix.syvitix.presenter.contract.MessageContract;
import com.syvitix.syvitix.widget.AlertDialog;
import com.syvitix.syvitix.widget.ycstatusbarlib.bar.StateAppBar;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements
        MessageContract.MessageView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_view)
    ListView mLvView;
    @BindView(R.id.read_all)
    TextView mReadAll;
    /**
     * Created along with the activity and returned by getPresenterArray, so every request made
     * here goes through this one instance.
     */
    private MessagePresenter mPresenter = new MessagePresenter();
    private CommonAdapter<MessageBean.MessageListBean> mMessageAdapter;
    /**
     * The adapter keeps this exact list, so the callbacks change its contents in place and never
     * assign a new list.
     */
    private List<MessageBean.MessageListBean> mMessageList;
    /**
     * Id of the most recently tapped message, which showUpdateMessageResult matches against. A
     * second tap before the first reply arrives replaces it, so that reply marks the later row.
     */
    private int mMessageId;
    /**
     * Stays null unless a dialog is built; onDestroy dismisses it only in that case.
     */
    private AlertDialog mBuilder;

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏颜色和透明度变化
        StateAppBar.setStatusBarLightMode(this, getResources().getColor
                (R.color.white_color));
        // A sticky post is kept by EventBus, so a subscriber that registers after this screen
        // closes still receives the "index" event.
        mToolbar.setNavigationOnClickListener((View view) -> {
            //通知首页后返回
            EventBus.getDefault().postSticky(MessageWrap
                    .getInstance("index"));
            finish();
        });
        //此监听随后被下方的监听替换
        mLvView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            mBuilder = new AlertDialog(MessageActivity.this).builder();
            mBuilder.setGone().setTitle(getResources().getString(R.string
                    .message_binding)).setMsg(getResources().getString(
                    R.string.message_binding)).setNegativeButton(
                    getResources().getString(R.string.cancel), null)
                    .setPositiveButton(getResources().getString(R.string
                            .look), (View v) -> {

                        Object adapterItem = parent.getItemAtPosition
                                (position);
                        Intent intent = new Intent();
                        intent.putExtra("messageId", "messageId");
                        goActivity(intent);
                    }).show();

        });
        //获取消息的列表，更新消息的状态
        mLvView.setOnItemClickListener((AdapterView<?> parent, View view,
                                        int position, long id) -> {
            // The cast holds because the adapter is only ever filled with MessageListBean items.
            MessageBean.MessageListBean adapterItem = (MessageBean
                    .MessageListBean) parent.getItemAtPosition(position);
            mMessageId = adapterItem.getId();
            // The id goes out as a string built by concatenation, for example 42 becomes "42".
            mPresenter.updateMessage("" + mMessageId);
        });
    }

    @Override
    protected void initData() {
        // The list is created only once, so the adapter and the callbacks all refer to the same
        // instance.
        if (mMessageList == null) {
            mMessageList = new ArrayList<>();
        }
        mMessageAdapter = new CommonAdapter<MessageBean
                .MessageListBean>(this, R.layout.message_item,
                mMessageList) {

            @Override
            protected void convert(ViewHolder holder, MessageBean
                    .MessageListBean messageListBean, int position) {
                ImageView view = holder.getView(R.id.message_image_view);
                // msgtype 1 shows the battery_out icon, 2 shows service_message, and any other
                // value, including 0, falls through to battery_prompt.
                switch (messageListBean.getMsgtype()) {
                    case 1:
                        view.setBackgroundResource(R.mipmap.battery_out);
                        break;
                    case 2:
                        view.setBackgroundResource(R.mipmap
                                .service_message);
                        break;
                    default:
                        view.setBackgroundResource(R.mipmap
                                .battery_prompt);
                }
                TextView message_title = holder.getView(R.id
                        .message_title);
                TextView message_content = holder.getView
                        (R.id.message_content);
                TextView message_date = holder.getView(R.id
                        .message_date);
                // A msgstatus of 1 counts as read and turns all three texts text_hui_color. Any
                // other status gives the title text_hei_color and the content and date
                // text_color_white.
                int msgstatus = messageListBean.getMsgstatus();
                if (msgstatus == 1) {
                    message_title.setTextColor(getResources()
                            .getColor(R.color.text_hui_color));
                    message_content.setTextColor(getResources()
                            .getColor(R.color.text_hui_color));

                    message_date.setTextColor(getResources()
                            .getColor(R.color.text_hui_color));
                } else {
                    message_title.setTextColor(getResources()
                            .getColor(R.color.text_hei_color));
                    message_content.setTextColor(getResources()
                            .getColor(R.color.text_color_white));

                    message_date.setTextColor(getResources()
                            .getColor(R.color.text_color_white));
                }
                // The "" + concatenation turns a null field into the text "null" rather than a
                // blank.
                message_title.setText("" + messageListBean
                        .getTitle());
                message_content.setText("" + messageListBean
                        .getContent());
                message_date.setText("" + messageListBean
                        .getMsgtime());
            }
        };
        mLvView.setAdapter(mMessageAdapter);
        // This request is sent only after the adapter and list exist, so showMessageResult always
        // has something to fill.
        mPresenter.getMessage();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{mPresenter};
    }


    @Override
    public void showProgressView() {
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity itself serves as the lifecycle provider for the presenter's requests.
        return this;
    }


    @Override
    public void dismissProgressView() {
    }

    @Override
    public void showMessageResult(MessageBean messageBean) {
        List<MessageBean.MessageListBean> messageListBeans = messageBean
                .getMessageList();
        // A null list leaves the rows already shown, while an empty list clears them.
        if (messageListBeans == null) {
            return;
        }
        // The list is cleared and refilled rather than replaced, so the adapter's reference stays
        // valid.
        mMessageList.clear();
        mMessageList.addAll(messageListBeans);
        //更新适配器
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUpdateMessageResult(String s) {
        showToast("消息读取");
        //更新消息适配器中消息的状态
        for (int i = 0; i < mMessageList.size(); i++) {
            MessageBean.MessageListBean item = mMessageList.get(i);
            int id = item.getId();
            if (mMessageId == id) {
                item.setMsgstatus(1);
                mMessageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void showReadAllMessageResult(String s) {
        showToast("全部已读");
        // Instead of flipping each status locally, the full list is fetched again.
        mPresenter.getMessage();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Only the error text is shown; the list keeps its current contents.
        showToast(errorMsg);

    }


    @OnClick(R.id.read_all)
    public void onClick() {
        mPresenter.readAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving the activity.
        if (mBuilder != null) {
            mBuilder.dismiss();
        }
    }
}
