package com.syvitix.syvitix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView that fades a bar in as it scrolls and stretches a header when pulled down at the top.
 * The bar's background is the trans colour with an alpha of 0 at the top, growing to 255 once the
 * header has scrolled under the bar; every change of that alpha is reported to the listener.
 */
public class TranslucentScrollView extends ScrollView {

    public interface TranslucentChangedListener {
        /**
         * @param transAlpha the bar background's alpha, 0 to 255
         */
        void onTranslucentChanged(int transAlpha);
    }

    private TranslucentChangedListener mListener;
    private View mTransView;
    @ColorInt
    private int mTransColor;
    private int mLastAlpha = -1;

    private View mZoomView;
    private int mZoomHeight;
    private float mDownY = -1;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        mListener = listener;
    }

    public void setTransView(View transView) {
        mTransView = transView;
        transView.setBackgroundColor(mTransColor & 0x00FFFFFF);
    }

    public void setTransColor(@ColorInt int color) {
        mTransColor = color;
    }

    public void setPullZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mTransView == null) {
            return;
        }
        // Fades in over the height the header shows below the bar; without a header, over 200 px.
        int range = mZoomView != null ? mZoomView.getHeight() - mTransView.getHeight() : 200;
        int alpha = range <= 0 ? 255 : Math.min(255, Math.max(0, t * 255 / range));
        if (alpha != mLastAlpha) {
            mLastAlpha = alpha;
            mTransView.setBackgroundColor((alpha << 24) | (mTransColor & 0x00FFFFFF));
            if (mListener != null) {
                mListener.onTranslucentChanged(alpha);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() > 0) {
                        mDownY = -1;
                        break;
                    }
                    if (mDownY < 0) {
                        mDownY = ev.getY();
                        mZoomHeight = mZoomView.getHeight();
                    }
                    float pull = (ev.getY() - mDownY) / 2;
                    if (pull > 0) {
                        setZoomHeight((int) (mZoomHeight + pull));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDownY >= 0 && mZoomView.getHeight() > mZoomHeight) {
                        // Springs the header back to the height it had when the pull began.
                        ValueAnimator animator = ValueAnimator.ofInt(mZoomView.getHeight(), mZoomHeight);
                        animator.addUpdateListener(a -> setZoomHeight((int) a.getAnimatedValue()));
                        animator.setDuration(200).start();
                    }
                    mDownY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        params.height = height;
        mZoomView.setLayoutParams(params);
    }
}
