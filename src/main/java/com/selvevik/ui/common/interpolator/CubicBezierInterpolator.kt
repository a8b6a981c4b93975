/*
 * Maps animation time to progress along a cubic Bézier curve. It solves x(t) = input for the curve
 * parameter t, then returns y at that t.
 */
package com.selvevik.ui.common.interpolator

import android.view.animation.Interpolator
import kotlin.math.abs

/**
 * The cubic Bézier curve from (0, 0) to (1, 1) through the control points (startX, startY) and
 * (endX, endY), as in CSS cubic-bezier(). The x control points must lie in [0, 1].
 */
class CubicBezierInterpolator(
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
) : Interpolator {

    init {
        require(startX in 0f..1f) { "startX must be in [0,1]" }
        require(endX in 0f..1f) { "endX must be in [0,1]" }
    }

    override fun getInterpolation(input: Float): Float = bezier(timeForX(input), startY, endY)

    /**
     * Newton's method on x(t) = input, starting from t = input.
     */
    private fun timeForX(x: Float): Float {
        var t = x
        // Takes at most 14 Newton steps. It stops early once x(t) is within 0.001 of the input;
        // otherwise it returns the last estimate.
        repeat(14) {
            val delta = bezier(t, startX, endX) - x
            if (abs(delta) < 0.001f) return t
            t -= delta / derivative(t, startX, endX)
        }
        return t
    }

    private fun bezier(t: Float, p1: Float, p2: Float): Float {
        val a = 3 * p1
        val b = 3 * (p2 - p1) - a
        // Horner form of 3(1−t)²t·p1 + 3(1−t)t²·p2 + t³, with ends fixed at 0 and 1. For t = 0.5,
        // p1 = 0.25 and p2 = 0.25, a = 0.75 and b = −0.75, which gives 0.3125.
        return ((a + t * (b + (1 - a - b) * t)) * t)
    }

    private fun derivative(t: Float, p1: Float, p2: Float): Float {
        val a = 3 * p1
        val b = 3 * (p2 - p1) - a
        // Derivative a + 2bt + 3(1−a−b)t² of the same polynomial, used as the Newton slope.
        return a + t * (2 * b + 3 * (1 - a - b) * t)
    }

    companion object {
        /**
         * The curve of the CSS ease timing function.
         */
        val DEFAULT = CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f)
    }
}
