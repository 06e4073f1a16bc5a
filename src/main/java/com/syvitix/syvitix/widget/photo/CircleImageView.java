package com.syvitix.syvitix.widget.photo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view; the drawing is circleimageview's. Its scale type is always CENTER_CROP.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
