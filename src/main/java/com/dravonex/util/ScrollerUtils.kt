/*
 * Converts a fling velocity into a glide distance and duration, and converts a distance back into
 * a velocity, through a shared logarithmic deceleration value. init must run first, because every
 * formula uses the physical coefficient, which starts at zero.
 */
package com.dravonex.util

import android.content.Context
import android.view.ViewConfiguration

object ScrollerUtils {
    /**
     * 标准手机的屏幕像素是160，平均重力加速度是9.80665m/ss.
     * 9.80665 * 39.37=386.0878105in/ss，
     * 一般来讲触摸滑动的摩擦系数约为0.75~0.84，我这里取0.84
     */
    private var mPhysicalCoeff = 0f
    private var INFLEXION = 0.35f

    fun init(context: Context) {
        // Density times 160 gives pixels per inch, so this is gravity in pixels per second
        // squared, scaled by the 0.84 friction.
        mPhysicalCoeff = context.resources.displayMetrics.density * 160.0f * 386.0878f * 0.84f
    }

    private val DECELERATION_RATE = (Math.log(0.78) / Math.log(0.9)).toFloat()
    private val mFlingFriction = ViewConfiguration.getScrollFriction()

    /**
     * 根据速度计算减速度（对数）
     */
    private fun getSplineDeceleration(velocity: Int): Double {
        return Math.log((INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff)).toDouble())
    }

    private fun getSplineDecelerationByDistance(distance: Double): Double {
        val decelMinusOne = DECELERATION_RATE - 1.0
        val Fd = (mFlingFriction * mPhysicalCoeff).toDouble()
        // Solves the fling distance formula for the log deceleration: l = (D-1)/D *
        // ln(distance/Fd).
        return decelMinusOne * Math.log(distance / Fd) / DECELERATION_RATE
    }

    /**
     * 根据速度计算滑行距离
     */
    fun getSplineFlingDistance(velocity: Int): Double {
        val decelMinusOne = DECELERATION_RATE - 1.0
        val l = getSplineDeceleration(velocity)
        val Fd = (mFlingFriction * mPhysicalCoeff).toDouble()

        // Distance is Fd*exp(D/(D-1)*l); with D about 2.358, the exponent factor is about 1.736.
        return Fd * Math.exp(DECELERATION_RATE / decelMinusOne * l)
    }

    fun getVelocityByDistance(distance: Double): Int {
        val t = Math.exp(getSplineDecelerationByDistance(distance))
        // Math.abs makes the result never negative, so the fling direction is not kept.
        return Math.abs((t * mFlingFriction * mPhysicalCoeff / INFLEXION).toInt())
    }

    fun getSplineFlingDuration(velocity: Int): Int {
        val decelMinusOne = DECELERATION_RATE - 1.0
        return (1000.0 * Math.exp(getSplineDeceleration(velocity) / decelMinusOne)).toInt()
    }
}
