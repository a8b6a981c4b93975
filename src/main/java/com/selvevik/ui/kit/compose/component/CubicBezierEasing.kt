package com.selvevik.ui.kit.compose.component

import androidx.compose.animation.core.Easing
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

internal class CubicBezierEasing(
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
): Easing {
    private val start = Offset(startX, startY)
    private val end = Offset(endX, endY)

    init {
        // The x control points must stay in [0,1] so that x(t) rises steadily from 0 to 1 and each
        // fraction maps to one t. The y values are not checked, which allows overshoot.
        require(start.x in 0f..1f) { "startX must be in [0,1]" }
        require(end.x in 0f..1f) { "endX must be in [0,1]" }
    }

    override fun transform(fraction: Float): Float {
        // Here x holds the curve parameter t, not an x coordinate.
        val x = getXForTime(fraction)
        return getBezierCoordinateY(x)
    }

    /**
     * Данный метод рассчитывает координату y, по координате x используя формулу кубической кривой Безье
     *
     * P(t) = (1-t)³*P0 + 3*(1-t)²*t*P1 + 3*(1-t)*t²*P2 + t³*P3
     *
     * P0 - начальная точка кривой (в нашем случае равна 0f)
     * P3 - конечная точка кривой (в нашем случае равна 1f)
     * P1 и P2 - это две точки контроля (в нашем случае это: start и end)
     *
     * В итоге получается такое уравнение:
     * P(t) = t * (p1 + t * (p2 + t * (1 - p1 - p2)))
     * @param t нормализованное время анимации в диапазоне [0f..1f]
     */
    private fun getBezierCoordinateY(t: Float): Float {
        val p1 = 3 * start.y
        // For DEFAULT, start.y=0.1 and end.y=1 give p1=0.3, p2=2.4 and a cubic term of -1.7, so
        // t=1 yields 0.3+2.4-1.7=1.
        val p2 = 3 * (end.y - start.y) - p1
        return ((p1 + t * (p2 + (1 - p1 - p2) * t)) * t)
    }

    /**
     * Данный метод рассчитывает координату x, при разложении получается
     *
     * x(t) = (1-t)³*x0 + 3*(1-t)²*t*x1 + 3*(1-t)*t²*x2 + t³*x3
     *
     * x0 - начальная точка кривой (в нашем случае равна 0f)
     * x3 - конечная точка кривой (в нашем случае равна 1f)
     * x1 и x2 - это две точки контроля (в нашем случае это: start и end)
     *
     * В итоге получается такое уравнение:
     * x(t) = t * (p1 + t * (p2 + t * (1 - p1 - p2)))
     * @param t нормализованное время анимации в диапазоне [0f..1f]
     */
    private fun getBezierCoordinateX(t: Float): Float {
        val p1 = 3 * start.x
        val p2 = 3 * (end.x - start.x) - p1
        return ((p1 + t * (p2 + (1 - p1 - p2) * t)) * t)
    }

    /**
     * Данный метод находит производную уравнения, наша формул выглядеть так:
     *
     * x(t) = t * (p1 + t * (p2 + t * (1 - p1 - p2)))
     *
     * Её производная будет такая:
     *
     * x'(t) = p1 + t * (2 * p2 + 3 * t * (1 - p1 - p2))
     */
    private fun getXDerivative(t: Float): Float {
        val p1 = 3 * start.x
        val p2 = 3 * (end.x - start.x) - p1
        return p1 + t * (2 * p2 + 3 * (1 - p1 - p2) * t)
    }

    /**
     * Данный код использует метод Ньютона
     * для нахождения координаты x, по кубическому уравнению
     *
     * Он выглядит так:
     *
     * t = t - ((x(t) - time) / x'(t))
     * @param time нормализованное время анимации в диапазоне [0f..1f]
     */
    private fun getXForTime(time: Float): Float {
        // The first guess is t = fraction, which is exact when the curve is linear in x.
        var x = time
        for (i in 0 until 14) {
            val g = getBezierCoordinateX(x) - time
            if (abs(g) < 0.001) {
                return x
            }
            x -= g / getXDerivative(x)
        }
        // After 14 steps the last estimate is returned, even if the 0.001 tolerance was not
        // reached.
        return x
    }

    companion object {
        val DEFAULT = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)
    }
}
