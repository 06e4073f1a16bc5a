package com.syvitix.syvitix.widget.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.tagcloud.TagCloudLayout;

import java.util.ArrayList;

/**
 * Search box with a cancel button, and below it the search history with a clear button. The
 * history is shown by the TagCloudLayout child with the id gridviewolddata that the layout puts
 * inside this view. The keyboard's search key saves the keyword to the history and runs the
 * search.
 */
public class SearchLayout extends LinearLayout {

    /**
     * What the layout hands back to its screen.
     */
    public interface setSearchCallBackListener {
        void Search(String keyword);

        void Back();

        void ClearOldData();

        void SaveOldData(ArrayList<String> oldData);
    }

    private final EditText mEditText;
    private TagCloudLayout mTags;
    private ArrayList<String> mHistory = new ArrayList<>();
    private setSearchCallBackListener mCallBack;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        mEditText = new EditText(context);
        mEditText.setHint("搜索地点");
        mEditText.setSingleLine();
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = v.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty() || mCallBack == null) {
                return false;
            }
            // The newest keyword goes first and appears once. The tags keep the order they
            // opened with, so their positions still match the list the screen was given.
            mHistory.remove(keyword);
            mHistory.add(0, keyword);
            mCallBack.SaveOldData(mHistory);
            mCallBack.Search(keyword);
            return true;
        });
        bar.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("取消", v -> mCallBack.Back()));
        addView(bar);

        LinearLayout head = new LinearLayout(context);
        head.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(context);
        title.setText("历史搜索");
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        head.addView(button("清除", v -> {
            mHistory.clear();
            mTags.setTags(mHistory);
            mCallBack.ClearOldData();
        }));
        addView(head);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's children come after the bar and the header added above.
        mTags = findViewById(R.id.gridviewolddata);
    }

    private TextView button(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(0xFF666666);
        button.setPadding(20, 20, 0, 20);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * @param history the saved keywords, newest first; null when none are saved. It is copied,
     *                so the caller's list is never changed.
     */
    public void initData(ArrayList<String> history, setSearchCallBackListener callBack) {
        mHistory = history == null ? new ArrayList<>() : new ArrayList<>(history);
        mCallBack = callBack;
        mTags.setTags(mHistory);
    }
}
