/*
 * Shows a message's reactions as a flow of reaction chips followed by an add-reaction button, and
 * slides sideways while select mode animates. Reaction views are pooled. They are created up front
 * or on demand and inserted before the button. Extra ones are hidden rather than removed, so
 * setReactions only rebinds views and toggles their visibility. Clicks are passed on through the
 * public callback properties. When a SelectModeAnimator is supplied and gravity is LEFT, its
 * listener changes the left padding and translationX, and prepare brings the padding back in line
 * with the animator's mode between animations.
 */
package com.selvevik.ui.chat.messages.component.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.ui.chat.messages.common.layout.FlowLayout
import com.selvevik.ui.chat.messages.select.MessagesSelectMeasures
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.select.SelectModeAnimatorListener
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.isOff
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.UnsupportedRtl

@UnsupportedRtl
class ReactionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val selectModeAnimator: SelectModeAnimator? = null,
) : FlowLayout(context, attrs, defStyleAttr) {
    var onReactionClick: ((MessageReaction) -> Unit)? = null
    var onReactionLongClick: ((MessageReaction) -> Boolean)? = null
    var onAddReactionClick: (() -> Unit)? = null

    /**
     * Left padding used while select mode is off; the select-on padding is computed from it.
     */
    var leftPaddingSelectOff = 0

    private val selectModeAnimatorListener = object : SelectModeAnimatorListener {
        override fun onStartAnimation(animator: SelectModeAnimator, mode: SelectMode) {
            if (gravity != Gravity.LEFT) return

            // Records the mode this animation runs toward so onUpdateAnimation can tell when the
            // direction has changed.
            selectModeOnStart = mode
            // Padding grows before the slide-in starts, so space for the select icon exists from
            // the first frame.
            if (mode.isOn()) {
                updatePadding(mode)
            }
        }

        override fun onUpdateAnimation(animator: SelectModeAnimator, mode: SelectMode, animatedValue: Float) {
            if (gravity != Gravity.LEFT) return
            // A mode that differs from the recorded one means the animation now runs the other
            // way, so the start handling is replayed to match.
            if (selectModeOnStart != mode) {
                onStartAnimation(animator, mode)
            }
            translationX = animatedValue
        }

        override fun onEndAnimation(animator: SelectModeAnimator, mode: SelectMode) {
            if (gravity != Gravity.LEFT) return

            // Padding is restored only after a slide-out finishes, so the content does not jump in
            // the middle of the animation.
            if (mode.isOff()) {
                translationX = 0f
                updatePadding(mode)
            }
        }
    }

    /**
     * Starts from the animator's current mode, or OFF when there is no animator.
     */
    private var selectModeOnStart: SelectMode = selectModeAnimator?.selectMode ?: SelectMode.OFF

    // All children except the trailing add-reaction button
    private val reactionsCount: Int
        get() = childCount - 1

    init {
        leftPaddingSelectOff = paddingLeft

        // Every select-mode listener callback returns early unless gravity is later set to
        // Gravity.LEFT.
        gravity = Gravity.NO_GRAVITY

        selectModeAnimator?.addListener(selectModeAnimatorListener)

        // The button is added first and reactions are always inserted at index 0, so the button
        // stays the last child.
        addView(createAddReactionButton())
        visibility = View.GONE

        // Creates ten reaction views in advance so that binding a typical message needs no new
        // views.
        addReactions(10)
    }

    /**
     * For example, an off-padding of 8, an icon size of 24 and an offset of 16 give 48.
     */
    private fun getLeftPaddingSelectOn() =
        leftPaddingSelectOff + MessagesSelectMeasures.SELECT_ICON_SIZE + MessagesSelectMeasures.SELECT_ICON_HORIZONTAL_OFFSET

    private fun updatePadding(mode: SelectMode) {
        val start = when (mode) {
            SelectMode.ON -> getLeftPaddingSelectOn()
            else -> leftPaddingSelectOff
        }
        setPadding(start, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Leaving padding alone when the value is unchanged avoids a needless padding update and
     * relayout.
     */
    fun setBottomOffset(value: Int) {
        if (paddingBottom != value) {
            setPadding(paddingLeft, paddingTop, paddingRight, value)
        }
    }

    fun prepare() {
        // During an animation the listener controls the padding, so the mode is read only from an
        // idle animator.
        if (selectModeAnimator != null && !selectModeAnimator.isAnimating) {
            selectModeOnStart = selectModeAnimator.selectMode
            updatePadding(selectModeOnStart)
        }
    }

    fun setReactions(reactions: List<MessageReaction>, availableNewReactions: Boolean) {
        if (reactions.isEmpty()) {
            hideReactions()
            return
        }

        when {
            // Example: with 10 pooled views and 3 reactions, indices 3 to 9 are hidden; with 12
            // reactions, 2 views are added at the front and all 12 are bound below.
            reactionsCount > reactions.size -> hideReactions(reactionsCount - reactions.size)
            else -> addReactions(reactions.size - reactionsCount)
        }
        setupReactions(reactions)
        children.find { it is AddReactionView }?.isVisible = availableNewReactions

        visibility = View.VISIBLE
    }

    private fun hideReactions() {
        visibility = View.GONE
    }

    private fun addReactions(count: Int) {
        repeat(count) {
            addView(createReactionView(), 0)
        }
    }

    private fun hideReactions(count: Int) {
        // The range runs from the new reaction count up to the last reaction view and never
        // reaches the trailing button.
        for (index in reactionsCount - count until reactionsCount) {
            getChildAt(index).isVisible = false
        }
    }

    private fun setupReactions(reactions: List<MessageReaction>) {
        reactions.forEachIndexed { index, reaction ->
            (getChildAt(index) as ReactionView).apply {
                isVisible = true
                setReaction(reaction)
            }
        }
    }

    private fun createReactionView(): View {
        return ReactionView(context).apply {
            // Handlers are read at click time, so callbacks assigned after the view was created
            // still fire; a long click reports not handled when no handler is set.
            onClick = { onReactionClick?.invoke(it) }
            onLongClick = { onReactionLongClick?.invoke(it) ?: false }
        }
    }

    private fun createAddReactionButton(): View {
        return AddReactionView(context).apply {
            setOnClickListener { onAddReactionClick?.invoke() }
        }
    }
}
