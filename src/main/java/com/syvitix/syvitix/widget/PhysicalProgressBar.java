/*
 * Draws a circular gauge: a background arc, a progress arc of currentAngle degrees from
 * startAngle, a dot at the end of that arc, and optional centred number, unit, hint and title
 * text. The constructors first read attributes or keep the field defaults, then initView builds
 * the arc rectangles, centre and paints from the widths and colours already set, so that order
 * matters. setMaxValues fixes valueToAngle, and setCurrentValues clamps a value and starts a
 * ValueAnimator that moves currentAngle and rewrites curValues from it on each frame. onDraw reads
 * those fields and then calls invalidate, so the view keeps redrawing and picks up animator and
 * setter changes without further calls. Most sizes scale with the screen's pixel width divided by
 * 750.
 */
package com.syvitix.syvitix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.syvitix.syvitix.R;

public class PhysicalProgressBar extends View {
    //圆弧直径
    private int diameter = getScreenWidth()*366/750;

    //初始角度
    private float startAngle = 90;
    //总共角度
    private float sweepAngle = 180;
    //圆弧颜色
    private int[] colors = new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFFFF0000};

    //画笔
    private Paint progressPaint, progressPaintHead, allArcPaint, vTextPaint, unitPaint, hintPaint, curSpeedPaint;
    //圆弧画笔有无颜色
    private int color1, color2, color3, bgArcColor;
    //背景圆弧宽度
    private float bgArcWidth = 2;
    //进度圆弧宽度
    private float progressWidth = 10;

    //中间文字
    private float textSize = getScreenWidth()*150/750;
    //文字提示
    private float hintSize = getScreenWidth()*18/750;
    //当前速度
    private float curSpeedSize = 13;

    //最大数值
    private float maxValues = 60;
    //当前数值
    private float curValues = 0;
    //当前角度
    private float currentAngle = 360;
    //角度 /数值
    private float valueToAngle;
    //动画
    private ValueAnimator progressAnimator;
    //动画 更新周期
    private int aniSpeed = 1000;

    //画弧的区域
    private RectF bgRect,bgRect1;

    private Matrix rotateMatrix;
    //弧上进度条颜色渲染
    private SweepGradient sweepGradient;
    //画弧时 是否矫正
    private PaintFlagsDrawFilter mDrawFilter;


    /**
     * Centre of bgRect, used to place the dot and all of the text.
     */
    private float centerX, centerY;
    private int mWidth, mHeight;
    /**
     * Angle at the time of the latest setCurrentValues call; the next animation starts from it.
     */
    private float lastAngle;

    //弧内文字提示
    private String titleString, hintString, hintColor = "#676767";
    //boolean值控制是否绘制
    private boolean isNeedTitle,isNeedContent, isNeedUnit, isNeedDial, isShowCurrentSpeed = true;

    public PhysicalProgressBar(Context context) {
        super(context, null);
        // No attributes to read: the field defaults stay, with the same first calls that
        // initCofig makes.
        setCurrentValues(curValues);
        setMaxValues(maxValues);
        initView(context);
    }

    public PhysicalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhysicalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initView, because initView builds the rects, centre and
        // paints from bgArcWidth, progressWidth and colors. The one-argument constructor skips
        // the attributes and keeps the field defaults.
        initCofig(context, attrs);
        initView(context);
    }

    /**
     * Attributes are read from the ColorArcProgressBar styleable. color2 and color3 fall
     * back to color1. setCurrentValues runs before setMaxValues, so on this first call it only
     * starts the 360-to-360 animation.
     */
    private void initCofig(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        color1 = a.getColor(R.styleable.ColorArcProgressBar_front_color1, 0xFF00FF00);
        color2 = a.getColor(R.styleable.ColorArcProgressBar_front_color2, color1);
        color3 = a.getColor(R.styleable.ColorArcProgressBar_front_color3, color1);
        bgArcColor = a.getColor(R.styleable.ColorArcProgressBar_empty_color, bgArcColor);
        colors = new int[]{color1, color2, color3, color3};
        // The defaults here (360° sweep, max 100) differ from the field defaults kept by the
        // one-argument constructor (180° sweep, max 60).
        sweepAngle = a.getInteger(R.styleable.ColorArcProgressBar_total_angle, 360);
        bgArcWidth = a.getDimension(R.styleable.ColorArcProgressBar_back_width, getScreenWidth()*6/750);
        progressWidth = a.getDimension(R.styleable.ColorArcProgressBar_front_width, getScreenWidth()*6/750);
        isNeedTitle = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_title, false);
        isNeedContent = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_content,false);
        isNeedUnit = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_unit, false);
        hintString = a.getString(R.styleable.ColorArcProgressBar_string_unit);
        titleString = a.getString(R.styleable.ColorArcProgressBar_string_title);
        curValues = a.getFloat(R.styleable.ColorArcProgressBar_current_value, 100);
        maxValues = a.getFloat(R.styleable.ColorArcProgressBar_max_value, 100);
        setCurrentValues(curValues);
        setMaxValues(maxValues);
        a.recycle();
    }

    /**
     * 刻度尺 刻度值与弧之间的距离 默认0 无则不设置
     */
    private final int DEGREE_PROGRESS_DISTANCE=0;

    /**
     * 刻度长度
     */
    private float longdegree=0;

    /**
     * 短刻度的长度
     */
    private float shortdegree=5;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size ignores the measure specs and is always square: diameter plus progressWidth,
        // since longdegree and the distance are 0; e.g. 366 + 6 = 372 px on a 750 px screen with
        // the default 6 px widths.
        setMeasuredDimension((int)(diameter+longdegree*2+progressWidth+0+DEGREE_PROGRESS_DISTANCE),(int)(diameter+longdegree*2+progressWidth+0+DEGREE_PROGRESS_DISTANCE));
    }

    private void initView(Context context) {

        diameter = getScreenWidth()*366/750;

        bgRect = new RectF();
        // bgRect is inset by half the stroke so the stroke stays inside the view, plus 10 px on
        // each side; with a 6 px stroke on a 750 px screen it spans 13 to 359.
        bgRect.top = 0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE+10;
        bgRect.left = 0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE+10;
        bgRect.right = diameter + (0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE)-10;
        bgRect.bottom = diameter + (0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE)-10;

        bgRect1 = new RectF();
        // bgRect1 is the same box without the 10 px inset.
        bgRect1.top = 0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE;
        bgRect1.left = 0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE;
        bgRect1.right = diameter + (0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE);
        bgRect1.bottom = diameter + (0 + progressWidth / 2 + longdegree+DEGREE_PROGRESS_DISTANCE);


        // This equals the middle of bgRect because its edges are symmetric around it: (366 + 6) /
        // 2 = 186 in the example, the same as (13 + 359) / 2.
        centerX = (diameter + (longdegree+DEGREE_PROGRESS_DISTANCE)*2+progressWidth + 0) / 2;
        centerY = (diameter + (longdegree+DEGREE_PROGRESS_DISTANCE)*2+progressWidth + 0) / 2;


        // 整个弧 画笔
        allArcPaint = new Paint();
        allArcPaint.setAntiAlias(true);
        allArcPaint.setStyle(Paint.Style.STROKE);
        allArcPaint.setStrokeWidth(bgArcWidth);
        allArcPaint.setColor(bgArcColor);
        allArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // 当前进度圆弧画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(0xFFD7193C);

        // 小实心点
        progressPaintHead = new Paint();
        progressPaintHead.setStrokeWidth(getScreenWidth()*6/750);
        progressPaintHead.setColor(0xFFD7193C);

        // 中间字体的画笔
        vTextPaint = new Paint();
        vTextPaint.setTextSize(textSize);
        // The font is loaded from the app's assets on each initView, and createFromAsset throws if
        // the file is not there.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fonts/FlamaCondensed-Bold.ttf");
        vTextPaint.setTypeface(typeface);
        vTextPaint.setARGB(255,215,25,60);

        vTextPaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new Paint();
        // The unit text is one fifth of the number size; setTextSize keeps that ratio.
        unitPaint.setTextSize(textSize/5);
        unitPaint.setColor(0xFFFF0000);

        unitPaint.setTextAlign(Paint.Align.CENTER);


        // 中间提示文字的画笔
        hintPaint = new Paint();
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(Color.parseColor(hintColor));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        // 顶部当前速度的画笔
        curSpeedPaint = new Paint();
        curSpeedPaint.setTextSize(curSpeedSize);
        curSpeedPaint.setColor(Color.parseColor(hintColor));
        curSpeedPaint.setTextAlign(Paint.Align.CENTER);
        // Applied in onDraw, this filter adds anti-aliasing and bitmap filtering to every paint
        // drawn on the canvas and clears no flags.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        rotateMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Arcs start at startAngle 90, the bottom, since Android angles run clockwise from 3
        // o'clock. The dot sits at angle currentAngle + 90 on a circle of radius screen width ×
        // 349/1500, which with that start puts it at the end of the progress arc; e.g.
        // currentAngle 180 puts it at the top, 174 px above the centre on a 750 px screen.
        canvas.setDrawFilter(mDrawFilter);
        //整个弧
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);
        // 当前弧
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressPaint);
        //游标
        canvas.drawCircle((float) (centerX + (getScreenWidth()*349/1500)* Math.cos((currentAngle+90) * 3.1415926 / 180)), (float) (centerY + (getScreenWidth()*349/1500) * Math.sin((currentAngle+90) * 3.1415926 / 180)), getScreenWidth()*6/750, progressPaintHead);
        //中间数值
        if (isNeedContent) {
            // %.0f rounds, so a curValues of 49.6 in mid-animation shows as 50; the unit 分 is
            // drawn 100/750 of the screen width to the right of centre, on the same baseline.
            canvas.drawText(String.format("%.0f", curValues), centerX, centerY + textSize/3, vTextPaint);
            canvas.drawText("分",
                    centerX + getScreenWidth()*100/750, centerY + textSize/3, unitPaint);
        }
        //底部文字
        if (isNeedUnit) {
            canvas.drawText(hintString, centerX, (centerY + textSize*2/3), hintPaint);
            // When the hint matches one of two string resources, a matching suffix is drawn beside
            // the number on its baseline; any other hint gets no suffix.
            if (hintString.equals(getResources().getString(R.string.DumpEnery))) {
                canvas.drawText("%",
                        centerX+getScreenWidth()*70/750, centerY + textSize/3, unitPaint);
            } else if (hintString.equals(getResources().getString(R.string.EstimatedMileage))) {
                canvas.drawText("KM",
                        centerX+getScreenWidth()*80/750, centerY + textSize/3, unitPaint);
            }
        }

        //顶部文字
        if (isNeedTitle) {
            // The title sits two thirds of textSize above the centre, drawn with curSpeedPaint.
            canvas.drawText(titleString, centerX, centerY - textSize*2/3, curSpeedPaint);
        }

        // Requesting another frame from inside onDraw keeps the view redrawing, which is how
        // animator updates to currentAngle and curValues, and setters that don't invalidate, reach
        // the screen.
        invalidate();
    }

    /**
     * Counts setCurrentValues calls; only the first call takes the fixed 360-to-360 animation.
     */
    private int count = 1;

    /**
     * 设置最大数值
     *
     * @param maxValues
     */
    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        // This reads sweepAngle, so it must run after sweepAngle is set; e.g. 360° over a max of
        // 100 gives 3.6° per unit, and the one-argument defaults give 180 / 60 = 3.
        valueToAngle = sweepAngle / maxValues;
    }

    /**
     * 设置当前数值
     *
     * @param currentValues
     */
    public void setCurrentValues(float currentValues) {
        // Values are clamped to the range 0 to maxValues, so 150 with a max of 100 becomes 100,
        // which is a 360° arc at 3.6° per unit.
        if (currentValues > maxValues) {
            currentValues = maxValues;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        this.curValues = currentValues;
        lastAngle = currentAngle;
        // After the first call, the arc animates from wherever it currently is, even in
        // mid-animation, to value × valueToAngle; e.g. 50 × 3.6 = 180°.
        if (count > 1) {
            setAnimation(lastAngle, currentValues * valueToAngle, aniSpeed);
        } else {
            // The first call, made from the constructors before setMaxValues, leaves the arc at a
            // full 360° whatever the value is.
            setAnimation(360, 360, aniSpeed);
        }
        count++;
    }

    /**
     * 设置背景圆弧宽度
     *
     * @param bgArcWidth
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
        allArcPaint.setStrokeWidth(bgArcWidth);
    }

    /**
     * 设置当前进度条颜色
     *
     * @param color
     */
    public void setColor(int color) {
        color1 = color;
        progressPaint.setColor(color);
    }

    /**
     * 设置当前进度条宽度
     *
     * @param progressWidth
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
    }

    /**
     * 设置速度中间文字大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        vTextPaint.setTextSize(textSize);
        unitPaint.setTextSize(textSize/5);
    }

    /**
     * 设置速度中间文字下面的提示大小
     *
     * @param hintSize
     */
    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
        hintPaint.setTextSize(hintSize);
        invalidate();
    }

    /**
     * 设置速度中间文字下面的提示
     *
     * @param unit
     */
    public void setUnit(String unit) {
        this.hintString = unit;
        invalidate();
    }

    /**
     * 设置仪表盘直径大小
     *
     * @param diameter
     */
    public void setDiameter(int diameter) {
        this.diameter = diameter;
    }


    /**
     * 设置标题的文字
     *
     * @param title
     */
    private void setTitle(String title) {
        this.titleString = title;
    }

    private void setIsNeedTitle(boolean isNeedTitle) {
        this.isNeedTitle = isNeedTitle;
    }

    private void setIsNeedUnit(boolean isNeedUnit) {
        this.isNeedUnit = isNeedUnit;
    }

    /**
     * 设置动画
     *
     * @param last
     * @param current
     */
    private void setAnimation(float last, float current, int length) {
        // A new animator is built on every call, after the running one is cancelled. The listener
        // sets currentAngle and derives curValues back from it, so the number tracks the arc.
        if (progressAnimator != null) {
            // Cancelling first stops the old listener from overwriting currentAngle while the new
            // animation runs.
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                // This converts back with the same ratio, so the displayed number follows the arc:
                // 180° at 3.6 reads as 50.
                curValues = currentAngle / valueToAngle;
            }
        });
        progressAnimator.start();
    }

    private int getScreenWidth() {
        // Returns the pixel width of the default display, queried anew on each call, including
        // from the field initialisers and every onDraw.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
