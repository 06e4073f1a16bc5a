/*
 * Blends two ARGB colors by interpolating each of the four channels separately and packing the
 * results back together with Color.argb.
 */
package com.dravonex.util

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.FloatRange

object ColorUtils {
    /**
     * 获取两个颜色之间的混合色
     *
     * @param percent 0~1
     */
    @ColorInt
    fun getColorGradient(@ColorInt colorStart: Int, @ColorInt colorEnd: Int, @FloatRange(from = 0.0, to = 1.0) percent: Float): Int {
        // Alpha is blended like the color channels, so blending toward a transparent end color
        // also lowers opacity.
        val a: Int = getColorOfDegradateCalculation(Color.alpha(colorStart), Color.alpha(colorEnd), percent)
        val r: Int = getColorOfDegradateCalculation(Color.red(colorStart), Color.red(colorEnd), percent)
        val g: Int = getColorOfDegradateCalculation(Color.green(colorStart), Color.green(colorEnd), percent)
        val b: Int = getColorOfDegradateCalculation(Color.blue(colorStart), Color.blue(colorEnd), percent)
        return Color.argb(a, r, g, b)
    }

    /**
     * 颜色的混合比例计算
     */
    private fun getColorOfDegradateCalculation(colorStart: Int, colorEnd: Int, percent: Float): Int {
        // The weighted sum is truncated toward zero; for example, a channel going from 0 to 255 at
        // percent 0.5 gives 127.5, which is returned as 127.
        return (colorStart * (1 - percent) + colorEnd * percent).toInt()
    }
}
