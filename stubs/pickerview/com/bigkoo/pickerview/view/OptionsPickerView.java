// Stand-in for Android-PickerView's OptionsPickerView: one to three linked columns of options; each
// column lists the items under the choices of the columns before it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        mListener = listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            int next = i + 1;
            // NumberPicker wraps around by default once a column holds more items than it shows at
            // a time, while the library's option wheels are not cyclic unless setCyclic turns that
            // on.
            mColumns[i] = new NumberPicker(context);
            mColumns[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(next));
            row.addView(mColumns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0);
        return row;
    }

    /** Refills the columns from column `from` on, each at its first item. */
    private void fill(int from) {
        for (int col = from; col < 3; col++) {
            List<?> items = items(col);
            NumberPicker picker = mColumns[col];
            picker.setVisibility(items == null ? View.GONE : View.VISIBLE);
            String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
            labels[0] = "";
            for (int i = 0; items != null && i < items.size(); i++) {
                Object item = items.get(i);
                labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setValue(0);
            picker.setDisplayedValues(labels);
        }
    }

    private List<?> items(int col) {
        if (col == 0) {
            return mOptions1;
        }
        int first = mColumns[0].getValue();
        if (col == 1) {
            return mOptions2 == null || first >= mOptions2.size() ? null : mOptions2.get(first);
        }
        int second = mColumns[1].getValue();
        return mOptions3 == null || first >= mOptions3.size() || second >= mOptions3.get(first).size() ? null : mOptions3.get(first).get(second);
    }

    @Override
    protected void onConfirm(View v) {
        mListener.onOptionsSelect(mColumns[0].getValue(), mColumns[1].getValue(), mColumns[2].getValue(), v);
    }
}
