// Stand-in for cirno_poi's VerifyEditText: a row of one-digit boxes (layout attribute inputCount, 4 by
// default); typing moves to the next box, delete on an empty box goes back, a full row is reported.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerifyEditText extends LinearLayout {
    private final EditText[] mBoxes;
    private inputCompleteListener mListener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int count = 4;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("inputCount".equals(attrs.getAttributeName(i))) {
                count = attrs.getAttributeIntValue(i, count);
            }
        }
        mBoxes = new EditText[count];
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        return;
                    }
                    if (index + 1 < mBoxes.length) {
                        mBoxes[index + 1].requestFocus();
                    }
                    if (mListener != null && getContent().length() == mBoxes.length) {
                        mListener.inputComplete(VerifyEditText.this, getContent());
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.length() == 0 && index > 0) {
                    mBoxes[index - 1].setText("");
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            mBoxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mListener = listener;
    }

    public int getInputCount() {
        return mBoxes.length;
    }

    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (EditText box : mBoxes) {
            content.append(box.getText());
        }
        return content.toString();
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }
}
