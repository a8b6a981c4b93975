/*
 * Both directions drive layoutParams.height through animateHeight, requesting a layout on each
 * frame, and put WRAP_CONTENT back when the animation ends so the view sizes itself again
 * afterwards.
 */
package com.selvevik.shareui.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

/**
 * Unfolds and folds a view by animating its height.
 */
object ViewAnimationUtils {

    private const val DURATION_MS = 300L

    /**
     * Grows the view from nothing to its wrap-content height for the parent's width, then leaves it
     * wrapping its content.
     */
    fun expand(view: View) {
        // Measures at the parent's exact width with unbounded height to learn the target; with no
        // View parent the width is 0.
        val parentWidth = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // Height is set to 0 before the view turns visible, so its first laid-out frame starts
        // from nothing rather than full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animateHeight(view, 0, view.measuredHeight) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }

    /**
     * Shrinks the view to nothing and hides it.
     */
    fun collapse(view: View) {
        // Starts from the last measured height; a view that was never measured starts at 0 and is
        // simply hidden when the animation ends.
        animateHeight(view, view.measuredHeight, 0) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            duration = DURATION_MS
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            doOnEnd { onEnd() }
            start()
        }
    }
}
