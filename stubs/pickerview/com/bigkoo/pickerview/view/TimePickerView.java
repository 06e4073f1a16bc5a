// Stand-in for Android-PickerView's TimePickerView: a date (year, month, day) chosen within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener mListener;
    private final Calendar mDate, mStartDate, mEndDate;
    private DatePicker mPicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate, Calendar endDate) {
        super(context);
        mListener = listener;
        mDate = date;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    @Override
    protected View createContent() {
        mPicker = new DatePicker(context);
        if (mStartDate != null) {
            mPicker.setMinDate(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null) {
            mPicker.setMaxDate(mEndDate.getTimeInMillis());
        }
        if (mDate != null) {
            mPicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        }
        return mPicker;
    }

    @Override
    protected void onConfirm(View v) {
        // The Date given to the listener here is always at midnight, because the calendar is
        // cleared before year, month and day are set; the library also fills hour, minute and
        // second from its time wheels.
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
        mListener.onTimeSelect(chosen.getTime(), v);
    }
}
