// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library; not served by
// any registry here): a plain loading indicator, three dots pulsing in turn while the view is shown,
// drawn in the theme's accent colour. It takes the usual view attributes and no styleable of its own.
package com.wang.avi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min
import kotlin.math.sin

class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The colour is read from the theme once, when the view is built. The real library also reads
     * an indicatorColor attribute and has setIndicatorColor to change it; this stub offers
     * neither.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accentColor(context) }

    /** Runs from 0 to 1 once a cycle; each dot peaks a third of a cycle after the one before. */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = CYCLE_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        if (isAttachedToWindow && isShown) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        if (width <= 0 || height <= 0) return
        val cell = width / DOTS.toFloat()
        val maxRadius = min(cell, height.toFloat()) / 2f * 0.8f
        val phase = animator.animatedValue as? Float ?: 0f
        for (dot in 0 until DOTS) {
            val dotPhase = (phase - dot / DOTS.toFloat() + 1f) % 1f
            val scale = 0.5f + 0.5f * sin(Math.PI * dotPhase).toFloat()
            canvas.drawCircle(
                paddingLeft + cell * (dot + 0.5f),
                paddingTop + height / 2f,
                maxRadius * scale,
                paint,
            )
        }
    }

    private companion object {
        const val DOTS = 3
        const val CYCLE_MS = 900L

        fun accentColor(context: Context): Int {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) {
                if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
            } else {
                Color.GRAY
            }
        }
    }
}
