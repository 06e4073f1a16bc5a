/*
 * Custom title bar row that inflates its own layout and exposes the status-bar spacer, title,
 * avatar, user name and two right icons as public fields. Callers configure it through chained
 * setters that each return this. One listener receives taps on the avatar and both icons. The
 * fields are filled by the two-argument constructor, to which the one-argument constructor
 * delegates.
 */
package com.syvitix.syvitix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.photo.CircleImageView;

/**
 * 标题栏
 * 1.样式：文字标题，用户头像，用户名，右侧图标
 * 2.用户头像和右侧图标的点击交给ActionBarClickListener处理
 */

public class TranslucentActionBar extends LinearLayout {

    public View mStatusBar;

    public CircleImageView mHeadIoc;

    public TextView tvTitle;

    public TextView mUserName;

    public View layRoot;

    public ImageView mRightIconSetting;

    public ImageView mRightIconScan;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslucentActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, so the
     * returned view is the bar itself and each lookup searches those children.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        View view = inflate(getContext(), R.layout.actionbar_trans, this);
        layRoot =  view.findViewById(R.id.lay_transroot);

        tvTitle = view.findViewById(R.id.tv_actionbar_title);
        mHeadIoc = view.findViewById(R.id.head_ioc);
        mUserName = view.findViewById(R.id.user_name);
        mRightIconScan = view.findViewById(R.id.right_icon_scan);
        mRightIconSetting = view.findViewById(R.id.right_icon_setting);
        mStatusBar = view.findViewById(R.id.status_bar);

    }



    /**
     * 设置状态栏高度
     * @param statusBarHeight
     */
    public void setStatusBarHeight(int statusBarHeight) {
        // The existing params are changed in place so the parent-specific values survive; the
        // height is in pixels, and setLayoutParams triggers the relayout.
        ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
        lp.height = statusBarHeight;
        mStatusBar.setLayoutParams(lp);
    }

    /**
     * 达到沉浸式
     * @return
     */
    public TranslucentActionBar setNeedTranslucent() {
        setNeedTranslucent(true, false);
        return this;
    }

    /**
     * 沉浸式标题栏（其实就是透明的）
     * @param hasTranslucentBg
     * @param showDesc
     * @return
     */
    public TranslucentActionBar setNeedTranslucent(boolean hasTranslucentBg, boolean showDesc) {
        // A false flag leaves the current state alone: no branch restores the background or shows
        // the title again.
        if (hasTranslucentBg) {
            layRoot.setBackgroundDrawable(null);
        }
        if (!showDesc) {
            tvTitle.setVisibility(GONE);
        }
        return this;
    }

    public TranslucentActionBar setTitle(String txt) {
        // Null or empty text hides the title; non-empty text only sets the text and leaves the
        // visibility as it was.
        if (!TextUtils.isEmpty(txt)) {
            tvTitle.setText(txt);
        } else {
            tvTitle.setVisibility(GONE);
        }
        return this;
    }

    public TranslucentActionBar setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            mUserName.setText(userName);
        } else {
            mUserName.setText("ExampleUser");
        }
        return this;
    }

    public TranslucentActionBar setHeadIoc(int resId) {
        // Resource id 0 means no id was given, so the bundled avatar is used; the image goes into
        // the view's background.
        if (0 == resId) {
            mHeadIoc.setBackgroundResource(R.mipmap.head_ioc);
        } else {
            mHeadIoc.setBackgroundResource(resId);
        }
        return this;
    }


    public void setListener(ActionBarClickListener l) {
        // A null listener leaves any click handlers set earlier in place.
        if (l == null) return;
        mHeadIoc.setOnClickListener(view -> l.onUser());
        mRightIconSetting.setOnClickListener(view -> l.onSetting());
        mRightIconScan.setOnClickListener(view -> l.onScanCode());
    }
}
