/*
 * Holds the geometry, paints and animation state of a circular progress ring for a host view. The
 * host calls recalculate when its size changes, calls onDraw from its own onDraw, and redraws from
 * the onAnimationUpdate callback. One endless ValueAnimator drives the ring in both modes. In
 * determinate mode it only rotates the arc. In indeterminate mode it makes the arc grow and
 * shrink.
 */
package com.selvevik.ui.kit.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import com.selvevik.ui.common.interpolator.CubicBezierInterpolator

class Progress(
    indicatorColor: Int,
    trackColor: Int,
    onAnimationUpdate: () -> Unit
) {
    /**
     * Set by startIndeterminate and cleared by setProgress. It decides which branch
     * recalculateAnimation takes.
     */
    private var indeterminate = false
    private var _intPart = 0
    private var _diff = 0f
    private var _fraction = 0f
    private var _cubicValue = 0f
    private var _rotationAngle = 0f

    private val cubicInterpolator: CubicBezierInterpolator = CubicBezierInterpolator.DEFAULT
    /**
     * Runs linearly from 0 to 8 over 6 s and restarts. Each whole unit is one 750 ms segment, and
     * 180 degrees of base rotation per unit gives 1440 degrees per cycle.
     */
    private val animator = ValueAnimator.ofFloat(0f, 8f).apply {
        interpolator = LinearInterpolator()
        duration = 6000L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Only used until setProgress or an indeterminate frame replaces it.
     */
    private var sweepAngle = 70f
    private var startAngle = PROGRESS_DEFAULT_START_ANGLE
    private val ovalRect = RectF()

    init {
        indicatorPaint.color = indicatorColor
        trackPaint.color = trackColor

        animator.addUpdateListener {
            recalculateAnimation(it.animatedValue as Float)
            onAnimationUpdate()
        }
    }

    /**
     * Maps 0 to 100 percent onto a sweep of 15 to 360 degrees. For example, 50 gives 15 + 345 ×
     * 0.5 = 187.5. At 100, or when withRotation is false, the animator is cancelled and the arc
     * keeps its last start angle.
     */
    fun setProgress(progressInPercent: Float, withRotation: Boolean = true) {
        indeterminate = false
        sweepAngle = PROGRESS_MIN_SWEEP_ANGLE +
                ((360f - PROGRESS_MIN_SWEEP_ANGLE) * progressInPercent) / 100.0f
        if (withRotation && progressInPercent < 100f) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun onDraw(canvas: Canvas) {
        canvas.drawOval(ovalRect, trackPaint)
        canvas.drawArc(ovalRect, startAngle, sweepAngle, false, indicatorPaint)
    }

    /**
     * Insetting by half the stroke keeps the whole stroke inside the box. Both sides use size, so
     * the ring is always drawn in a square.
     */
    fun recalculate(size: Float, indicatorWidth: Float) {
        val inset = indicatorWidth / 2
        ovalRect.set(inset, inset, size - inset, size - inset)
        indicatorPaint.strokeWidth = indicatorWidth
        trackPaint.strokeWidth = indicatorWidth
    }

    private fun recalculateAnimation(animatedValue: Float) {
        _rotationAngle = animatedValue * 180f

        val rotation = _rotationAngle

        // Determinate mode only turns the fixed-length arc, starting from 270 degrees.
        if (!indeterminate) {
            startAngle = PROGRESS_DEFAULT_START_ANGLE + rotation
            return
        }

        // _intPart is the segment index from 0 to 7. _fraction is the progress within that
        // segment, which the cubic curve then eases.
        _intPart = animatedValue.toInt()
        _fraction = animatedValue - _intPart
        _cubicValue = cubicInterpolator.getInterpolation(_fraction)

        // Even segments grow the arc, odd segments shrink it from the start
        if (_intPart % 2 == 0) {
            // Even segments hold the start fixed and grow the sweep from 15 to 285 degrees.
            startAngle = rotation +
                    (animatedValue / 2).toInt() * PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE
            sweepAngle = PROGRESS_MIN_SWEEP_ANGLE +
                    _cubicValue * PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE
        } else {
            // Odd segments move the start forward by the same amount the sweep loses, so the arc's
            // far end, start plus sweep, stays put. At value 1, start is 180 and sweep is 285. As
            // value nears 2, start nears 630 and sweep nears 15, which matches the next even
            // segment once the eased value reaches 1.
            _diff = _cubicValue * PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE
            startAngle = rotation +
                    (animatedValue / 2).toInt() * PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE + _diff
            sweepAngle = PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE - _diff +
                    PROGRESS_MIN_SWEEP_ANGLE
        }
    }

    /**
     * The sweep angle is not reset here; the first animation frame sets it.
     */
    fun startIndeterminate() {
        indeterminate = true
        startAnimation()
    }

    /**
     * The check keeps repeated calls from restarting the cycle from 0.
     */
    private fun startAnimation() {
        if (!animator.isRunning) {
            animator.start()
        }
    }

    /**
     * Cancelling leaves startAngle and sweepAngle as they were on the last frame.
     */
    fun stopAnimation() {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    private companion object {
        const val PROGRESS_MAX_INDETERMINATE_DIFF_SWEEP_ANGLE = 270f

        const val PROGRESS_DEFAULT_START_ANGLE = 270f

        const val PROGRESS_MIN_SWEEP_ANGLE = 15f
    }
}
