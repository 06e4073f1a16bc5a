// Stand-in for donkingliang's CustomBanner: one swipeable page (card) per item, made by a ViewCreator.
package com.donkingliang.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class CustomBanner<T> extends FrameLayout {
    private final ViewPager mPager;
    private OnPageClickListener<T> mOnPageClickListener;

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pages run from 0 to data.size() - 1. They do not wrap from the last page back to the
     * first, and they do not turn on their own as the library's banner can.
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = creator.createView(getContext(), position);
                creator.updateUI(getContext(), page, position, data.get(position));
                page.setOnClickListener(v -> {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(position, data.get(position));
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener<T> listener) {
        mOnPageClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(listener);
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }
}
