/*
 * Draws a vertical bar chart whose values, labels and bar painting all come from a BaseBarAdapter.
 * The constructor reads colours, text sizes, the spacing ratio and a separate set of drawing-area
 * paddings from XML attributes. onSizeChanged turns the view size minus those paddings into the
 * drawing area. Each onDraw recomputes bar width, usable height and the bars' bottom y from that
 * area and the current settings. It then draws every bar with its top text, x-axis label and
 * optional tick, and finally the axis line. An observer on the adapter redraws the chart when the
 * adapter reports a change.
 */
package com.syvitix.syvitix.widget.barchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syvitix.syvitix.R;

/**
 * 柱状图控件，主要包括：
 * 1.onSizeChanged中计算绘制区域大小
 * 2.根据数据动态画出柱子
 * 3.画出x轴刻度线和文字
 */
public class BarChartView extends View implements IBarChart {

    // 柱状图顶部留白
    private final float mTopPadding = 30f;
    // x轴文本下方留白
    private final float mBottomPadding = 30f;
    // 柱状图之间间距和柱状图宽度比例
    private float mSpaceRatio = 100;
    // 柱状图之间间距
    private float mSpaceWidth;
    // 柱状图宽度
    private float mBarWidth;
    // 柱状图高度
    private float mBarHeight;
    // 柱状图底边的y坐标
    private float mBarBottomCoor;
    // 柱状图文字与柱状图之间的距离
    private final int mBarTextMargin = 15;
    // 布局画面宽高（去除padding）
    private float mWidth, mHeight;
    // 布局左侧padding、右侧padding、上部padding和下部padding
    private int mLayoutPaddingLeft, mLayoutPaddingRight, mLayoutPaddingTop, mLayoutPaddingBottom;
    // x轴刻度线颜色
    private int mScaleColor;
    // x轴文字颜色
    private int mScaleTextColor;
    // x轴文字高度
    private float mScaleTextHeight;
    // x轴文字大小
    private float mScaleTextSize;
    // 柱状图上方文字颜色
    private int mBarTextColor;
    // 柱状图上方文字高度
    private float mBarTextHeight;
    // 柱状图上方文字大小
    private float mBarTextSize;
    // x轴刻度线高度
    private float mScaleHeight = 2;
    // x轴刻度线长度
    private float mScaleLineHeight = 30;
    // 是否显示柱状图文字
    private boolean mIsShowBarText = true;
    // 是否显示x轴刻度线
    private boolean mIsShowScaleLine = false;
    // x轴绘制文字个数
    private int mScaleCount;

    // x轴刻度线画笔
    private Paint mScalePaint;
    // x轴刻度文字画笔
    private Paint mScaleTextPaint;
    // 柱状图上方文字画笔
    private Paint mBarTextPaint;

    // 柱状图数据管理器
    private BaseBarAdapter mBarAdapter = null;
    /**
     * Replaced on each setAdapter call after being unregistered from the previous adapter.
     */
    private AdapterDataSetObserver mObserver;
    /**
     * Attributes are read first because both paint initialisers copy the colours and text sizes
     * they set.
     */
    public BarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initScalePaint();
        initTextPaint();
    }

    private void initTextPaint() {
        mBarTextPaint = new Paint();
        mBarTextPaint.setAntiAlias(true);
        mBarTextPaint.setColor(mBarTextColor);
        mBarTextPaint.setTextSize(mBarTextSize);
        Paint.FontMetrics barTextMetrics = mBarTextPaint.getFontMetrics();
        // Line height is the ascent-to-descent span rounded up: ascent -28.0 and descent 7.2 give
        // 35.2, stored as 36.
        mBarTextHeight = (float) Math.ceil(barTextMetrics.descent - barTextMetrics.ascent);

        mScaleTextPaint = new Paint();
        mScaleTextPaint.setAntiAlias(true);
        mScaleTextPaint.setColor(mScaleTextColor);
        mScaleTextPaint.setTextSize(mScaleTextSize);
        Paint.FontMetrics scaleTextMetrics = mScaleTextPaint.getFontMetrics();
        mScaleTextHeight = (float) Math.ceil(scaleTextMetrics.descent - scaleTextMetrics.ascent);

    }

    private void initScalePaint() {
        mScalePaint = new Paint();
        mScalePaint.setAntiAlias(true);
        mScalePaint.setColor(mScaleColor);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // These paddings come from the chart's own attributes, not from the View padding, and
        // default to 0; recycle releases the TypedArray once every value is copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.barChart);
        mScaleColor = typedArray.getColor(R.styleable.barChart_scale_color, getResources().getColor(R.color.black));
        mScaleTextColor = typedArray.getColor(R.styleable.barChart_scale_text_color, getResources().getColor(R.color.black));
        mScaleTextSize = typedArray.getDimension(R.styleable.barChart_scale_text_size, getResources().getDimension(R.dimen.text_size_small));
        mSpaceRatio = typedArray.getFloat(R.styleable.barChart_space_ratio, 100f);
        mBarTextColor = typedArray.getColor(R.styleable.barChart_chart_text_color, getResources().getColor(R.color.black));
        mBarTextSize = typedArray.getDimension(R.styleable.barChart_chart_text_size, getResources().getDimension(R.dimen.text_size_small));
        mIsShowScaleLine = typedArray.getBoolean(R.styleable.barChart_show_scale_line, false);
        mLayoutPaddingLeft = typedArray.getLayoutDimension(R.styleable.barChart_chart_pad1_left, 0);
        mLayoutPaddingRight = typedArray.getLayoutDimension(R.styleable.barChart_chart_pad3_right, 0);
        mLayoutPaddingTop = typedArray.getLayoutDimension(R.styleable.barChart_chart_pad2_top, 0);
        mLayoutPaddingBottom = typedArray.getLayoutDimension(R.styleable.barChart_chart_pad4_bottom, 0);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawing area follows every size change.
        mWidth = getWidth() - mLayoutPaddingLeft - mLayoutPaddingRight;
        mHeight = getHeight() - mLayoutPaddingTop - mLayoutPaddingBottom;
    }

    /**
     * 判断数据中柱状图显示文字是否为空
     */
    private boolean hasBarText() {
        // Returns true at the first non-empty text, so a single labelled bar makes the chart
        // reserve text space above every bar.
        for (int i = 0; i < mBarAdapter.getCount(); i++) {
            String string = mBarAdapter.getBarText(i);
            if (!TextUtils.isEmpty(string)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No adapter yet, or an empty one, draws nothing at all, not even the axis line.
        if (mBarAdapter == null || mBarAdapter.getCount() == 0) {
            return;
        }
        int barCount = mBarAdapter.getCount();
        // The width holds barCount bars plus barCount + 1 gaps, each gap being mSpaceRatio percent
        // of a bar. With mWidth 600, 5 bars and ratio 100, each bar and gap is 600 / 11 ≈ 54.5;
        // with ratio 50, each bar is 600 / 8 = 75 and each gap 37.5.
        mBarWidth = mWidth / (barCount + (barCount + 1) * mSpaceRatio / 100);
        mBarHeight = mHeight - mTopPadding - mBottomPadding - mScaleHeight - mScaleTextHeight;
        // mHeight + mLayoutPaddingTop is the view height minus the bottom drawing padding.
        // Subtracting the axis thickness, the label line and the bottom margin gives the y of the
        // bars' bottom edge.
        mBarBottomCoor = mHeight + mLayoutPaddingTop - mScaleHeight - mScaleTextHeight - mBottomPadding;
        // Showing ticks raises the bottom edge and shortens the bars by the tick length, so the
        // labels sit below the ticks.
        if (mIsShowScaleLine) {
            mBarBottomCoor -= mScaleLineHeight;
            mBarHeight -= mScaleLineHeight;
        }
        if (mIsShowBarText) {
            if (hasBarText()) {
                mBarHeight -= mBarTextHeight;
            }
        }
        // The gap is derived after the width so that both follow the same ratio.
        mSpaceWidth = mSpaceRatio * mBarWidth / 100;

        // Every bar height is scaled against this maximum, so the tallest bar fills mBarHeight.
        // It is at least 1, so bars that are all 0 lie flat on the axis.
        int max = Math.max(getMaxValue(), 1);
        for (int i = 0; i < mBarAdapter.getCount(); i++) {
            drawBar(canvas, i, max);
            drawBarText(canvas, i, max);
            drawScaleText(canvas, i);
            drawScaleLine(canvas, i);
        }
        // The axis spans the width between the drawing paddings, just below the bar bottoms.
        canvas.drawLine(mLayoutPaddingLeft, mBarBottomCoor + mScaleHeight, getWidth() - mLayoutPaddingRight, mBarBottomCoor + mScaleHeight, mScalePaint);
    }

    /**
     * x轴画刻度线
     *
     * @param canvas
     * @param position
     */
    private void drawScaleLine(Canvas canvas, int position) {
        if (!mIsShowScaleLine) {
            return;
        }
        int index;
        // With no limit, or a limit of at least the bar count, every bar gets a tick. Otherwise
        // the bars form mScaleCount groups and each group's middle bar gets one. For example, 10
        // bars with count 3 give filter 3 and indexes 2, 5 and 8, while positions 3 and up draw
        // nothing.
        if (mScaleCount == 0 || mScaleCount >= mBarAdapter.getCount()) {
            index = position;
        } else {
            int filter = mBarAdapter.getCount() / mScaleCount;
            index = (position + 1) * filter - filter / 2;
            if (position >= mScaleCount) return;
        }
        float drawX;
        // The centre of a bar is the left padding plus one gap and half a bar, then one
        // bar-plus-gap step per index; index 0 gets the same value through this branch.
        if (index == 0) {
            drawX = mLayoutPaddingLeft + mSpaceWidth + mBarWidth / 2;
        } else {
            drawX = mLayoutPaddingLeft + mSpaceWidth + mBarWidth / 2 + (mBarWidth + mSpaceWidth) * index;
        }

        canvas.drawLine(drawX, mBarBottomCoor + mScaleHeight, drawX, mBarBottomCoor + mScaleHeight + mScaleLineHeight, mScalePaint);
    }

    /**
     * 获取柱状图数据中的最大高度
     */
    private int getMaxValue() {
        int max = 0;
        for (int i = 0; i < mBarAdapter.getCount(); i++) {
            int score = mBarAdapter.getHeight(i);
            if (score > max) {
                max = score;
            }
        }
        return max;

    }

    /**
     * 画柱状图
     *
     * @param canvas   画布
     * @param position 当前画第几根柱状图
     * @param max      自定义的柱状图数据中的最大值
     */
    private void drawBar(Canvas canvas, int position, int max) {
        float startY;//y坐标
        try {
            // The top sits below the top margin by the share of mBarHeight the value falls short
            // of max. With mBarHeight 400, max 100 and value 25, the top is 300 below the margin;
            // a value of 100 reaches the margin itself.
            startY = mLayoutPaddingTop + mTopPadding + mBarHeight * (1 - (float) mBarAdapter.getHeight(position) / (float) max);
            if (mIsShowBarText) {//是否显示柱状图的文字
                // mBarHeight already lost the text height, so adding it back here keeps the
                // bottoms on the axis and leaves room for text above the tallest bar.
                if (hasBarText()) {//判断是否有文本
                    startY += mBarTextHeight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the adapter throws, the top equals the bottom, so the bar gets zero height and
            // the rest of the chart still draws.
            startY = mBarBottomCoor;
        }

        float startX;
        if (position == 0) {
            startX = mLayoutPaddingLeft + mSpaceWidth;
        } else {
            startX = mLayoutPaddingLeft + mSpaceWidth + (mBarWidth + mSpaceWidth) * position;
        }
        float endX = startX + mBarWidth;
        float endY = mBarBottomCoor;
        RectF bar = new RectF(startX, startY, endX, endY);
        // The adapter paints the rectangle, so it decides the bar's colour and style.
        mBarAdapter.drawBar(position, canvas, bar);
    }

    /**
     * 画柱状图的文字
     */
    private void drawBarText(Canvas canvas, int i, int max) {
        if (!mIsShowBarText) {
            return;
        }
        String barText = mBarAdapter.getBarText(i);
        if (TextUtils.isEmpty(barText)) {
            return;
        }
        float startY;
        // The y is the text baseline. When text space is reserved, it lands 15 pixels (mTopPadding
        // minus mBarTextMargin) above the bar's top edge.
        startY = mLayoutPaddingTop + mBarTextHeight + mBarTextMargin + mBarHeight * (1 - (float) mBarAdapter.getHeight(i) / (float) max);
        drawText(canvas, barText, i, startY, mBarTextPaint);
    }

    /**
     * 画文字入口
     */
    private void drawText(Canvas canvas, String text, int position, float drawY, Paint paint) {
        float textLength = paint.measureText(text);
        float startX;
        if (position == 0) {
            startX = mLayoutPaddingLeft + mSpaceWidth + mBarWidth / 2;
        } else {
            startX = mLayoutPaddingLeft + mSpaceWidth + mBarWidth / 2
                    + (mBarWidth + mSpaceWidth) * position;
        }
        //最终绘制出来的位置
        float drawX = startX - textLength / 2;
        canvas.drawText(text, drawX, drawY, paint);
    }

    /**
     * 画x轴文字
     */
    private void drawScaleText(Canvas canvas, int position) {
        int index;
        // Labels use the same grouping as drawScaleLine, and the text is fetched by group index,
        // not by position.
        if (mScaleCount == 0 || mScaleCount >= mBarAdapter.getCount()) {
            index = position;
        } else {
            int filter = mBarAdapter.getCount() / mScaleCount;
            index = (position + 1) * filter - filter / 2;
            if (position >= mScaleCount) return;
        }
        String scaleText = mBarAdapter.getScaleText(index);
        if (TextUtils.isEmpty(scaleText)) {
            return;
        }
        float startY = 0;
        // The y is a baseline, so one full label height is added below the axis, and below the
        // ticks when they are shown.
        if (mIsShowScaleLine) {
            startY = mBarBottomCoor + mScaleHeight + mScaleTextHeight + mScaleLineHeight;
        } else {
            startY = mBarBottomCoor + mScaleHeight + mScaleTextHeight;
        }
        drawText(canvas, scaleText, index, startY, mScaleTextPaint);
    }



    @Override
    public void setBarTextVisible(boolean show) {
        // This and the other setters only store the value; it takes effect on the next onDraw,
        // which recomputes every layout value.
        mIsShowBarText = show;
    }

    @Override
    public void setScaleCount(int count) {
        mScaleCount = count;
    }

    @Override
    public void setAdapter(BaseBarAdapter adapter) {
        // 先从旧的数据管理器上注销观察者
        if (mBarAdapter != null && mObserver != null) {
            mBarAdapter.unregisterDataSetObserver(mObserver);
        }
        mBarAdapter = adapter;
        mObserver = new AdapterDataSetObserver();
        // The adapter must be non-null, since the observer is registered on it at once.
        mBarAdapter.registerDataSetObserver(mObserver);
    }

    @Override
    public void setBarSpaceRatio(float ratio) {
        this.mSpaceRatio = ratio;
    }

    @Override
    public void setScaleLineVisible(boolean show) {
        this.mIsShowScaleLine = show;
    }

    class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // invalidate must be called on the UI thread; onInvalidated uses postInvalidate, which
            // any thread may call.
            super.onChanged();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            postInvalidate();
        }
    }
}
