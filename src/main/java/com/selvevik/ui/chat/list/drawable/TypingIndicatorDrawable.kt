/*
 * Animates three dots with one ValueAnimator: each update stores the phase, from 0 to 1, and
 * invalidates, and draw derives every dot's alpha from that phase. start runs the animator only if
 * it has not started; stop cancels it and sets the phase back to 0.
 */
package com.selvevik.ui.chat.list.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.dp
import kotlin.math.abs

/**
 * Three dots that pulse one after another while someone is typing. Each frame is asked for through
 * invalidateSelf, so the callback must redraw whenever it is told to.
 */
class TypingIndicatorDrawable(@ColorInt color: Int) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
    }
    private var phase = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = PERIOD_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
        phase = 0f
    }

    override fun isRunning(): Boolean = animator.isRunning

    /**
     * With 2.5dp dots and 3dp gaps, the width is 3 × 5dp + 2 × 3dp = 21dp and the height is 5dp.
     */
    override fun getIntrinsicWidth(): Int = (DOT_RADIUS * 2 * DOTS + DOT_SPACING * (DOTS - 1)).toInt()

    override fun getIntrinsicHeight(): Int = (DOT_RADIUS * 2).toInt()

    override fun draw(canvas: Canvas) {
        val centerY = bounds.exactCenterY()
        for (dot in 0 until DOTS) {
            // Each dot peaks a third of a period after the one before it.
            val distance = abs(((phase - dot.toFloat() / DOTS) + 1f) % 1f - 0.5f) * 2
            paint.alpha = (MIN_ALPHA + (255 - MIN_ALPHA) * distance).toInt()
            val centerX = bounds.left + DOT_RADIUS + dot * (DOT_RADIUS * 2 + DOT_SPACING)
            canvas.drawCircle(centerX, centerY, DOT_RADIUS, paint)
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val DOTS = 3
        const val PERIOD_MS = 1200L
        const val MIN_ALPHA = 80
        val DOT_RADIUS = 2.5f.dp
        val DOT_SPACING = 3f.dp
    }
}
