/*
 * Callbacks from SelectModeAnimator; only per-frame updates must be implemented, while start and
 * end default to doing nothing.
 */
package com.selvevik.ui.chat.messages.select

import com.selvevik.ui.chat.messages.select.model.SelectMode

interface SelectModeAnimatorListener {
    fun onUpdateAnimation(animator: SelectModeAnimator, selectMode: SelectMode, animatedValue: Float)

    fun onStartAnimation(animator: SelectModeAnimator, new: SelectMode) {}
    fun onEndAnimation(animator: SelectModeAnimator, new: SelectMode) {}
}
