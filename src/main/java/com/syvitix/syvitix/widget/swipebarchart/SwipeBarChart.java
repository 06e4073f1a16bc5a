/*
 * Shows a swipeable ViewPager with one bar chart per page, all fed by one ChartDataSource. Nothing
 * appears until setDataSource attaches the adapter. Each page is inflated in instantiateItem,
 * configured from the display settings stored here, and cached by position in mViews so that
 * destroyItem can remove it. Because getItemPosition returns POSITION_NONE, each notify rebuilds
 * the visible pages. Selecting a page reports its index and name to the OnChartChangeListener.
 */
package com.syvitix.syvitix.widget.swipebarchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.widget.barchart.BarChartView;
import com.syvitix.syvitix.widget.barchart.BaseBarAdapter;

public class SwipeBarChart extends RelativeLayout{
    private Context mContext;
    private SwipeViewPager mViewPager;
    private BarPagerAdapter mBarPagerAdapter;
    private ChartDataSource mChartDataSource;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnChartChangeListener mOnChartChangeListener;
    /**
     * Page views indexed by page position. refreshViewCache sizes this array, and instantiateItem
     * fills it.
     */
    private View[] mViews;

    /**
     * Display settings are only read when a page is instantiated, so a setter call reaches pages
     * built afterwards, such as after updateDataSource.
     */
    private boolean mIsShowBarText = true;
    private boolean mIsShowScaleLine = false;
    private int mScaleCount = 0;
    private float mBarSpaceRatio = 100.f;

    public SwipeBarChart(Context context) {
        super(context);
        initView(context);
    }

    public SwipeBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwipeBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById call that follows can find the pager.
        View.inflate(context, R.layout.view_swipe_bar_chart, this);
        mViewPager = findViewById(R.id.viewpager);
    }

    public void setOnChartChangeListener(OnChartChangeListener listener){
        mOnChartChangeListener = listener;
    }

    /**
     * The adapter and page listener are created only once, so repeated calls reuse them and never
     * register the listener twice. Only the data source is swapped, and the adapter is then
     * reattached.
     */
    public void setDataSource(ChartDataSource dataSource){
        mChartDataSource = dataSource;
        if (mBarPagerAdapter == null){
            mBarPagerAdapter = new BarPagerAdapter();
        }

        if (mOnPageChangeListener == null){
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The listener and data source are read when a page is selected, so setting
                    // the listener after setDataSource still works.
                    if (mOnChartChangeListener != null){
                        mOnChartChangeListener.onChartSelected(position, mChartDataSource.getChartName(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        }
        // This sizes mViews from the new page count before setAdapter triggers instantiateItem,
        // which writes into mViews[position].
        mBarPagerAdapter.setChartDataSource(dataSource);
        mViewPager.setAdapter(mBarPagerAdapter);
        mBarPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Call this after the data source's values or page count change; it does nothing before
     * setDataSource. The cache is grown first so that new positions have slots before the pages
     * are rebuilt.
     */
    public void updateDataSource(){
        if (mBarPagerAdapter != null){
            refreshViewCache();
            mBarPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setBarTextVisible(boolean visible){
        mIsShowBarText = visible;
    }

    public void setScaleCount(int count){
        mScaleCount = count;
    }

    public void setBarSpaceRatio(float ratio){
        mBarSpaceRatio = ratio;
    }

    public void setScaleLineVisible(boolean visible){
        mIsShowScaleLine = visible;
    }

    /**
     * Keeps its own reference to the data source and reports zero pages until one is set.
     */
    class BarPagerAdapter extends PagerAdapter {
        private ChartDataSource mChartDataSource;

        public void setChartDataSource(ChartDataSource dataSource){
            mChartDataSource = dataSource;
            refreshViewCache();
        }

        @Override
        public int getCount() {
            if (mChartDataSource == null){
                return 0;
            }else {
                return mChartDataSource.getChartCount();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every shown page is rebuilt on a notify, so it takes the data source's new values.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = View.inflate(mContext, R.layout.item_view_pager, null);
            TextView textView = rootView.findViewById(R.id.tv_chart_name);
            BarChartView barChartView = rootView.findViewById(R.id.bar_chart);
            barChartView.setBarSpaceRatio(mBarSpaceRatio);
            barChartView.setBarTextVisible(mIsShowBarText);
            barChartView.setScaleCount(mScaleCount);
            barChartView.setScaleLineVisible(mIsShowScaleLine);
            barChartView.setAdapter(new BarAdapter(position, mChartDataSource));
            textView.setText(mChartDataSource.getChartName(position));
            // For example, with 3 charts mViews has length 3, and position 2 stores its page here
            // for destroyItem to remove later.
            mViews[position] = rootView;
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view cached for this position, which is the view instantiateItem added
            // there.
            container.removeView(mViews[position]);
        }
    }

    // Grows the page view cache to the current page count, keeping already cached views
    private void refreshViewCache(){
        // The array length comes from the adapter's count, so the adapter must exist. The cache
        // never shrinks: a length-3 cache with 5 pages becomes a 5-slot array with the first 3
        // views copied, while a count of 2 leaves the length-3 array as it is.
        if(mViews == null){
            mViews = new View[mBarPagerAdapter.getCount()];
        }else {
            View[] temp = new View[mBarPagerAdapter.getCount()];
            if (mViews.length < temp.length){
                for (int i = 0; i < mViews.length; i++){
                    temp[i] = mViews[i];
                }
                mViews = temp;
            }
        }
    }

    /**
     * Turns the chart's single-index queries into data source calls for one fixed page, so each
     * page's chart reads only its own bars.
     */
    class BarAdapter extends BaseBarAdapter{
        private int pageIndex;
        private ChartDataSource chartDataSource;

        BarAdapter(int pageIndex, ChartDataSource chartDataSource) {
            this.pageIndex = pageIndex;
            this.chartDataSource = chartDataSource;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            return chartDataSource.getBarCount(pageIndex);
        }

        @Override
        public String getScaleText(int index) {
            return chartDataSource.getScaleText(pageIndex, index);
        }

        @Override
        public int getHeight(int index) {
            return chartDataSource.getBarHeight(pageIndex, index);
        }

        @Override
        public String getBarText(int index) {
            return chartDataSource.getBarText(pageIndex, index);
        }

        @Override
        public void drawBar(int index, Canvas canvas, RectF rectF) {
            chartDataSource.onDrawBar(pageIndex, index, canvas, rectF);
        }
    }

    /**
     * Called from onPageSelected with the new position and the name the data source gives for it.
     */
    public interface OnChartChangeListener {
        void onChartSelected(int selectedPage, String pageName);
    }
}
