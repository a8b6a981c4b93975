/*
 * Animates the select icon's horizontal offset when select mode changes. Setting selectMode to a
 * new value retargets the single shared animator and starts it. Listeners added through
 * addListener receive start and end events and per-frame offsets, each paired with the current
 * mode.
 */
package com.selvevik.ui.chat.messages.select

import android.animation.Animator
import android.animation.ValueAnimator
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.UnsupportedRtl
import toothpick.InjectConstructor

/**
 * Util class that animates the select icon offset when select mode changes
 */
@UnsupportedRtl
@InjectConstructor
class SelectModeAnimator {
    private val animator: ValueAnimator =
        ValueAnimator.ofFloat().apply { duration = 250L }
    private var _selectMode: SelectMode = SelectMode.OFF
    var selectMode: SelectMode
        get() = _selectMode
        set(value) {
            // Setting the same value is ignored, so repeated sets do not restart the animation.
            if (_selectMode == value) return
            _selectMode = value
            if (value.isOn()) {
                // Turning on slides from minus the icon's right position (icon size plus offset)
                // to 0; turning off runs the same range backwards.
                animator.setFloatValues(-1f * MessagesSelectMeasures.SELECT_ICON_RIGHT_POSITION, 0f)
            } else {
                animator.setFloatValues(0f, -1f * MessagesSelectMeasures.SELECT_ICON_RIGHT_POSITION)
            }
            animator.start()
        }
    val isAnimating: Boolean
        get() = animator.isRunning

    /**
     * Each call adds another pair of listeners to the shared animator; nothing here removes them.
     */
    fun addListener(listener: SelectModeAnimatorListener) {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener.onStartAnimation(this@SelectModeAnimator, selectMode)
            }

            override fun onAnimationEnd(animation: Animator) {
                listener.onEndAnimation(this@SelectModeAnimator, selectMode)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.addUpdateListener {
            listener.onUpdateAnimation(
                this@SelectModeAnimator, selectMode,
                it.animatedValue as Float
            )
        }
    }

    /**
     * The mode becomes OFF before cancelling, so if the animator was running, the end callback
     * that cancel triggers reports OFF.
     */
    fun reset() {
        _selectMode = SelectMode.OFF
        animator.cancel()
    }
}
