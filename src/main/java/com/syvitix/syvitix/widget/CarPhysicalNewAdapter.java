/*
 * Builds every row in code as a horizontal LinearLayout holding two TextViews, reuses any row the
 * ListView hands back, and on each bind rewrites both texts and the state colour from the item at
 * that position.
 */
package com.syvitix.syvitix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.syvitix.pojo.ReportBean;

import java.util.List;

/**
 * Rows of the vehicle check: the item's name, then "正常" or the fault. The list is kept as given,
 * so items the screen adds to it show at the next notifyDataSetChanged.
 */
public class CarPhysicalNewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ReportBean.ExaminationlistBean> mList;

    /**
     * @param type not used; every caller passes 0
     */
    public CarPhysicalNewAdapter(Context context, List<ReportBean.ExaminationlistBean> list, int type) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ReportBean.ExaminationlistBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids stay tied to items only while the list order holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row must be one built here: child 0 is the name, child 1 the state.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 12 dp, truncated; at density 3 that is 36 px.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row = new LinearLayout(mContext);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(mContext);
            name.setTextColor(0xFF333333);
            // Zero width with weight 1 gives the name all spare width, pushing the state text to
            // the right.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(mContext));
        }
        ReportBean.ExaminationlistBean item = getItem(position);
        ((TextView) row.getChildAt(0)).setText(item.getItemName());
        TextView state = (TextView) row.getChildAt(1);
        state.setText(item.isState() ? "正常" : TextUtils.isEmpty(item.getFault()) ? "异常" : item.getFault());
        // Set on every bind, since a reused row still carries the colour of its previous item.
        state.setTextColor(item.isState() ? 0xFF2BB24C : 0xFFD7193C);
        return row;
    }
}
