/*
 * Slides items of the chat message list vertically into place, but only when a layout batch
 * contains a new message; otherwise every pending item snaps to its final position. The animate*
 * callbacks give each holder a starting translationY and queue it in pendingMoves or pendingAdds.
 * runPendingAnimations then turns the queue into ViewPropertyAnimator or AnimatorSet animations
 * that bring translationY back to zero. Running animations are tracked per holder in
 * runningAnimations and runningAnimationSets, and finish paths call dispatchFinishedWhenDone,
 * which reports completion once all six collections are empty. Consecutive new messages are
 * chained so that a new one starts below wherever the previous one currently is.
 */
package com.selvevik.ui.chat.messages.list.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.model.ChatMessageMetadataUIModel
import com.selvevik.ui.chat.messages.model.EmptyMetadata
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.interpolator.CubicBezierInterpolator

class MessagesAnimator(
    private val stackRules: StackRules,
    private val recyclerView: RecyclerView,
) : RecyclerView.ItemAnimator() {
    /**
     * Translation the last new message had when its animation was cut short. It is saved by that
     * message's restore callback and read when lastNewMessageView is null.
     */
    private var lastNewMessageTranslationY: Float? = null
    /**
     * Records whether the previous new message was queued without a separate avatar offset. It is
     * read when the next stacked message decides whether its avatar must also cancel the previous
     * message's offset.
     */
    private var lastNewMessageAvatarTranslated: Boolean = false
    /**
     * View of the most recently queued new message, while it is still animating. It is cleared
     * when that view's animation ends or its restore callback runs.
     */
    internal var lastNewMessageView: View? = null

    private val interpolator = CubicBezierInterpolator.DEFAULT

    /**
     * Holders whose translationY already holds the negative of their layout shift. They wait here
     * for runPendingAnimations.
     */
    private val pendingMoves = mutableListOf<MoveInfo>()
    /**
     * Move batches currently being started. isRunning and endAnimation can still see them while
     * the batch is turned into animators.
     */
    private val startingMoves = mutableListOf<MutableList<MoveInfo>>()

    /**
     * Holders waiting to slide in from below. isNewMessage in any entry decides whether the whole
     * batch animates.
     */
    private val pendingAdds = mutableListOf<AddInfo>()
    private val startingAdds = mutableListOf<MutableList<AddInfo>>()

    /**
     * Translation animators for moves and for adds without an avatar, keyed by holder. An entry is
     * removed when its animation ends or by endAnimation.
     */
    internal val runningAnimations = mutableMapOf<RecyclerView.ViewHolder, ViewPropertyAnimator>()
    /**
     * Paired item-and-avatar animations for new messages that have an avatar, keyed by holder.
     */
    internal val runningAnimationSets = mutableMapOf<RecyclerView.ViewHolder, AnimatorSet>()

    /**
     * True only when the adapter exists and is empty at construction; a null adapter gives false.
     * Nothing here sets it back to true.
     */
    private var isFirstData = recyclerView.adapter?.itemCount == 0

    fun onNotFirstData() {
        isFirstData = false
    }

    override fun isRunning(): Boolean {
        // Any queued, starting or running entry counts as running. dispatchFinishedWhenDone relies
        // on this.
        return pendingMoves.isNotEmpty() || startingMoves.isNotEmpty() ||
            pendingAdds.isNotEmpty() || startingAdds.isNotEmpty() ||
            runningAnimations.isNotEmpty() || runningAnimationSets.isNotEmpty()
    }

    override fun runPendingAnimations() {
        // Copies let the pending lists be cleared before the animations are built from them.
        val moves = ArrayList(pendingMoves)
        val newAdds = ArrayList(pendingAdds)
        // A single new message in the batch is enough to animate every queued move and add.
        val newMessageAdd = newAdds.find { it.isNewMessage }

        // без нового сообщения ничего не анимируем, сразу возвращаем элементы на место
        if (newMessageAdd == null) {
            moves.forEach {
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
            }
            pendingMoves.clear()
            newAdds.forEach {
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
            }
            pendingAdds.clear()
            dispatchFinishedWhenDone()
            return
        }

        // обработаем move, convert в анимацию
        startingMoves.add(moves)
        pendingMoves.clear()
        // The move with the largest preBottom is the lowest item before layout. Its old bottom is
        // where the new items visually begin.
        val targetMove = moves.maxByOrNull { it.preBottom }
        moves.forEach(::animateMoveImpl)
        moves.clear()
        startingMoves.remove(moves)

        // обработаем add, convert в анимацию
        startingAdds.add(newAdds)
        pendingAdds.clear()
        // Sorting by top makes additionalDiff grow from top to bottom, so each add starts lower by
        // the heights of the adds above it.
        if (newAdds.size > 1) newAdds.sortBy { it.top }
        // With a target move, this is the distance from its old bottom to the first add's top.
        // Example: preBottom 1000 and first top 800 give 200. With no moves it is the sum of the
        // add heights. newAdds is never empty here because newMessageAdd was found in it.
        val maxStartTranslation = targetMove?.let { it.preBottom - newAdds.first().top } ?: newAdds.sumOf { it.height }
        // Example: with maxStartTranslation 200 and adds of height 100 and 80, the first starts at
        // 200 plus the padding constant and the second 100 lower.
        val initialDiff = maxStartTranslation.toFloat() + MessageMeasures.LIST_OF_MESSAGES_BOTTOM_BUDDING
        var additionalDiff = 0
        newAdds.forEach {
            animateAddImpl(it, initialDiff + additionalDiff)
            additionalDiff += it.height
        }
        newAdds.clear()
        startingAdds.remove(newAdds)
    }

    /**
     * Cancels everything tracked for one holder. Restore callbacks reset its translation, and the
     * holder is reported finished.
     */
    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        // Lists are walked backwards so removeAt does not shift entries that are still to be
        // visited.
        for (index in pendingMoves.lastIndex downTo 0) {
            val it = pendingMoves[index]
            if (it.holder === holder) {
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
                pendingMoves.removeAt(index)
            }
        }

        for (index in startingMoves.lastIndex downTo 0) {
            val children = startingMoves[index]
            for (childIndex in children.lastIndex downTo 0) {
                val it = children[childIndex]
                if (it.holder === holder) {
                    it.restoreTransitionParams()
                    dispatchAnimationFinished(it.holder)
                    children.removeAt(childIndex)
                    if (children.isEmpty()) {
                        startingMoves.removeAt(index)
                    }
                    // A holder appears at most once per batch, so the search of that batch stops
                    // at the first match.
                    break
                }
            }
        }

        for (index in pendingAdds.lastIndex downTo 0) {
            val it = pendingAdds[index]
            if (it.holder === holder) {
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
                pendingAdds.removeAt(index)
            }
        }
        for (index in startingAdds.lastIndex downTo 0) {
            val children = startingAdds[index]
            for (childIndex in children.lastIndex downTo 0) {
                val it = children[childIndex]
                if (it.holder === holder) {
                    it.restoreTransitionParams()
                    dispatchAnimationFinished(it.holder)
                    children.removeAt(childIndex)
                    if (children.isEmpty()) {
                        startingAdds.removeAt(index)
                    }
                    break
                }
            }
        }

        // The map entry is removed before cancel, so the listener's own remove has nothing left to
        // do. onAnimationCancel still restores the translation.
        runningAnimations.remove(holder)?.cancel()
        runningAnimationSets.remove(holder)?.cancel()
        dispatchFinishedWhenDone()
    }

    /**
     * Ends every queued and running animation, restoring translations and dispatching finishes,
     * then reports the whole set finished.
     */
    override fun endAnimations() {
        for (index in pendingMoves.lastIndex downTo 0) {
            val it = pendingMoves[index]
            it.restoreTransitionParams()
            dispatchAnimationFinished(it.holder)
            pendingMoves.removeAt(index)
        }
        // Returns early once nothing is left after the pending moves are flushed.
        if (!isRunning()) return

        for (index in startingMoves.lastIndex downTo 0) {
            val children = startingMoves[index]
            for (childIndex in children.lastIndex downTo 0) {
                val it = children[childIndex]
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
                children.removeAt(childIndex)
                if (children.isEmpty()) {
                    startingMoves.removeAt(index)
                }
            }
        }

        for (index in pendingAdds.lastIndex downTo 0) {
            val it = pendingAdds[index]
            it.restoreTransitionParams()
            dispatchAnimationFinished(it.holder)
            pendingAdds.removeAt(index)
        }
        if (!isRunning()) return
        for (index in startingAdds.lastIndex downTo 0) {
            val children = startingAdds[index]
            for (childIndex in children.lastIndex downTo 0) {
                val it = children[childIndex]
                it.restoreTransitionParams()
                dispatchAnimationFinished(it.holder)
                children.removeAt(childIndex)
                if (children.isEmpty()) {
                    startingAdds.removeAt(index)
                }
            }
        }

        // копии нужны, т.к. при отмене слушатели удаляют анимации из исходных коллекций
        val animators = ArrayList(runningAnimations.values)
        for (index in animators.lastIndex downTo 0) {
            animators[index].cancel()
        }
        val animatorSets = ArrayList(runningAnimationSets.values)
        for (index in animatorSets.lastIndex downTo 0) {
            animatorSets[index].cancel()
        }

        dispatchAnimationsFinished()
    }

    /**
     * Called after every individual finish. It reports to RecyclerView only when no queued or
     * running work remains.
     */
    fun dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Animates a move from the preset offset back to zero using the shared interpolator and
     * moveDuration.
     */
    private fun animateMoveImpl(info: MoveInfo) {
        val view = info.holder.itemView
        val animator = view.animate()
        // Stored before start so that isRunning and endAnimation see the animation at once.
        runningAnimations[info.holder] = animator
        animator
            .translationY(0f)
            .setDuration(moveDuration)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchAnimationStarted(info.holder)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Cancelling resets the view to its final place instead of leaving it mid-way.
                    info.restoreTransitionParams()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // When the chained new message lands, later new messages no longer continue
                    // from its translation.
                    if (view === lastNewMessageView) {
                        lastNewMessageView = null
                    }
                    // view.animate() returns the same animator for a view each time, so the
                    // listener is cleared to keep it from firing for later animations of that
                    // view.
                    animator.setListener(null)
                    dispatchAnimationFinished(info.holder)
                    runningAnimations.remove(info.holder)
                    dispatchFinishedWhenDone()
                }
            })
            .start()
    }

    // анимируем пришедшее сообщение и сдвигаем все сообщения
    private fun animateAddImpl(info: AddInfo, diff: Float) {
        // The translation set when the add was queued is replaced here by the batch-wide diff,
        // plus the chained offset in additionalDiffY.
        val view = info.holder.itemView
        if (info.avatarView == null) {
            view.translationY = diff + info.additionalDiffY
            val animator = view.animate()
            runningAnimations[info.holder] = animator
            animator
                .translationY(0f)
                .setDuration(moveDuration)
                .setInterpolator(interpolator)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchAnimationStarted(info.holder)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        info.restoreTransitionParams()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (view === lastNewMessageView) {
                            lastNewMessageView = null
                        }
                        animator.setListener(null)
                        dispatchAnimationFinished(info.holder)
                        runningAnimations.remove(info.holder)
                        dispatchFinishedWhenDone()
                    }
                })
                .start()
        } else {
            // Same start offset as the path without an avatar. The avatar then gets the opposite
            // offset so both can animate to zero together.
            view.translationY = diff + info.additionalDiffY
            // Example: diff 300 and additionalDiffY 40 put the item at 340. The avatar goes to
            // -340 when avatarViewNeedAdditionalDiff is set and to -300 otherwise.
            info.avatarView.translationY = -diff - (if (info.avatarViewNeedAdditionalDiff) info.additionalDiffY else 0f)

            val moveAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f).apply {
                duration = moveDuration
            }
            val moveAvatarAnimator: ObjectAnimator = ObjectAnimator.ofFloat(info.avatarView, "translationY", 0f).apply {
                duration = moveDuration
            }

            val set = AnimatorSet().also {
                runningAnimationSets[info.holder] = it
            }
            set.apply {
                interpolator = this@MessagesAnimator.interpolator
                playTogether(moveAnimator, moveAvatarAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchAnimationStarted(info.holder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (view === lastNewMessageView) {
                            lastNewMessageView = null
                        }
                        // Removing the listeners stops later events on this set from dispatching
                        // finishes a second time.
                        set.removeAllListeners()
                        dispatchAnimationFinished(info.holder)
                        runningAnimationSets.remove(info.holder)
                        dispatchFinishedWhenDone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        info.restoreTransitionParams()
                    }
                })
                start()
            }
        }

    }

    /**
     * Queued move. preBottom is the item's bottom before layout, and restoreTransitionParams puts
     * the view back to translationY 0.
     */
    private data class MoveInfo(
        val holder: RecyclerView.ViewHolder,
        val preBottom: Int,
        val restoreTransitionParams: () -> Unit,
    )

    /**
     * Queued add. top and bottom are decorated bounds, additionalDiffY is the chained offset of
     * the previous new message, and avatarView is set only for stacked new messages.
     */
    private data class AddInfo(
        val isNewMessage: Boolean,
        val holder: RecyclerView.ViewHolder,
        val top: Int,
        val bottom: Int,
        val additionalDiffY: Float,
        val avatarView: View? = null,
        val avatarViewNeedAdditionalDiff: Boolean = false,
        val restoreTransitionParams: () -> Unit,
    ) { val height get() = bottom - top }

    /**
     * Returns true only when something is queued, so RecyclerView calls runPendingAnimations; on
     * false the holder is already reported finished.
     */
    override fun animatePersistence(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // ignore persistence anim on recovery from empty state
        if (preLayoutInfo.top == postLayoutInfo.top || isFirstData) {
            dispatchAnimationFinished(viewHolder)
            return false
        }

        // элемент был ниже нижней границы списка, ставим его в очередь как добавляемый
        if (preLayoutInfo.top >= recyclerView.bottom) {
            val bounds = Rect()
            recyclerView.getDecoratedBoundsWithMargins(viewHolder.itemView, bounds)
            // Example: list height 1000 and bounds.top 700 give 300, so the item is drawn starting
            // at the list's bottom edge until the batch runs.
            viewHolder.itemView.translationY = recyclerView.height.toFloat() - bounds.top
            pendingAdds.add(
                AddInfo(
                    isNewMessage = false,
                    holder = viewHolder,
                    top = bounds.top,
                    bottom = bounds.bottom,
                    additionalDiffY = 0f,
                    restoreTransitionParams = {
                        viewHolder.itemView.translationY = 0f
                    }
                )
            )

            return true
        } else {
            // Subtracting the current translation includes any offset from an interrupted
            // animation. Example: top 500 going to 400 with translation 0 gives -100, so the view
            // is set to +100 and stays where it was.
            val deltaY = postLayoutInfo.top - preLayoutInfo.top - viewHolder.itemView.translationY
            // Cancelling earlier work resets translation, so the offset is written after this
            // call.
            endAnimation(viewHolder)

            viewHolder.itemView.translationY = -deltaY

            pendingMoves.add(MoveInfo(viewHolder, preBottom = preLayoutInfo.bottom) {
                viewHolder.itemView.translationY = 0f
            })
            return true
        }
    }

    override fun animateDisappearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?
    ): Boolean {
        // A removed item (no post-layout info) disappears without animation, and an item that is
        // still present moves like a persisting one.
        return if (postLayoutInfo == null || isFirstData) {
            dispatchAnimationFinished(viewHolder)
            false
        } else {
            val deltaY = postLayoutInfo.top - preLayoutInfo.top - viewHolder.itemView.translationY
            endAnimation(viewHolder)

            viewHolder.itemView.translationY = -deltaY

            pendingMoves.add(MoveInfo(viewHolder, preBottom = preLayoutInfo.bottom) {
                viewHolder.itemView.translationY = 0f
            })
            true
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // The old holder gets no animation of its own; only the new holder is moved.
        dispatchAnimationFinished(oldHolder)

        return animatePersistence(newHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animateAppearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // Zero-height items are not animated.
        if (postLayoutInfo.top == postLayoutInfo.bottom) {
            dispatchAnimationFinished(viewHolder)
            return false
        }
        val view: View = viewHolder.itemView

        // An item that existed before layout but was not visible is treated as a move from its old
        // position.
        if (preLayoutInfo != null) {
            val deltaY = postLayoutInfo.top - preLayoutInfo.top
            endAnimation(viewHolder)

            view.translationY = -deltaY.toFloat()
            pendingMoves.add(MoveInfo(viewHolder, preBottom = preLayoutInfo.bottom) {
                view.translationY = 0f
            })
            return true
        } else {
            // если это дельегат, который не новое сообщение, то анимируем его только как обычное добавление
            if (isNotNewMessage(viewHolder)) {
                if (isFirstData) {
                    dispatchAnimationFinished(viewHolder)
                    return false
                }
                 // проверяем, что мы поддерживаем анимацию добавления чего-то в список
                if(isNotSupportAddingAnimation(viewHolder)) {
                    dispatchAnimationFinished(viewHolder)
                    return false
                }

                val bounds = Rect()
                recyclerView.getDecoratedBoundsWithMargins(view, bounds)
                viewHolder.itemView.translationY = recyclerView.height.toFloat() - bounds.top
                pendingAdds.add(
                    AddInfo(
                        isNewMessage = false,
                        holder = viewHolder,
                        top = bounds.top,
                        bottom = bounds.bottom,
                        additionalDiffY = 0f,
                        restoreTransitionParams = {
                            view.translationY = 0f
                        }
                    )
                )
                return true
            }
            if (isFirstData) {
                dispatchAnimationFinished(viewHolder)
                return false
            }
            val bounds = Rect()
            recyclerView.getDecoratedBoundsWithMargins(view, bounds)
            // Continues from the previous new message: its live translation if it is still
            // animating, else the translation saved when it was cut short, else 0.
            val lastNewMessageTranslateY: Float = lastNewMessageView?.translationY ?: (lastNewMessageTranslationY ?: 0f)
            // Own height, plus all queued adds, plus queued adds lying fully above this item, plus
            // bottom padding. Example: height 60 with queued adds of 40 above and 50 below gives
            // 150 plus padding.
            val translatedDiff = bounds.height() + getAddingItemsHeight() + getAddingItemsHeightBefore(bounds.top) + MessageMeasures.LIST_OF_MESSAGES_BOTTOM_BUDDING
            val initialTranslationY = translatedDiff + lastNewMessageTranslateY

            endAnimation(viewHolder)
            view.translationY = initialTranslationY
            lastNewMessageView = view
            // The view is now tracked directly, so any saved translation is discarded.
            lastNewMessageTranslationY = null

            val avatarView = ((viewHolder as? AdapterDelegate.ViewHolder<*, *>)?.binding as? MessageViewBinding)?.ivAvatarIfExist
            // Without an avatar, or when the message starts a new stack, the whole item slides as
            // one piece.
            if (avatarView == null || isNotStackWithPrevious(viewHolder = viewHolder)) {
                lastNewMessageAvatarTranslated = true
                pendingAdds.add(
                    AddInfo(
                        isNewMessage = true,
                        holder = viewHolder,
                        top = bounds.top,
                        bottom = bounds.bottom,
                        additionalDiffY = lastNewMessageTranslateY,
                        restoreTransitionParams = {
                            lastNewMessageView = null
                            lastNewMessageTranslationY = view.translationY
                            view.translationY = 0f
                        }
                    )
                )
                return true
            } else {
                // The avatar also cancels the chained offset when there is none, or when the
                // previous new message was stacked. Otherwise it cancels only translatedDiff.
                val applyAdditionalDiff = if (lastNewMessageTranslateY == 0f || !lastNewMessageAvatarTranslated) {
                    avatarView.translationY = -translatedDiff - lastNewMessageTranslateY
                    true
                } else {
                    avatarView.translationY = -translatedDiff
                    false
                }
                lastNewMessageAvatarTranslated = false

                pendingAdds.add(
                    AddInfo(
                        isNewMessage = true,
                        holder = viewHolder,
                        top = bounds.top,
                        bottom = bounds.bottom,
                        additionalDiffY = lastNewMessageTranslateY,
                        avatarView = avatarView,
                        avatarViewNeedAdditionalDiff = applyAdditionalDiff,
                        restoreTransitionParams = {
                            lastNewMessageView = null
                            lastNewMessageTranslationY = view.translationY
                            view.translationY = 0f
                            avatarView.translationY = 0f
                        }
                    )
                )
                return true
            }
        }
    }

    // возвращает высоту добавления всех итемов, которые планируется отобразить
    private fun getAddingItemsHeight(): Int {
        return pendingAdds.sumOf { it.height }
    }

    // возвращает высоту добавления всех итемов, которые выше позиции переданной
    private fun getAddingItemsHeightBefore(currentTop: Int): Int {
        // Counts only adds whose bottom is at or above currentTop, which are items lying fully
        // above the given position.
        return pendingAdds.sumOf { if (it.bottom <= currentTop) it.height else 0 }
    }

    // проверяет, что сообщение не стыкуется с предыдущим и отображается с блоком "аватар+имя"
    private fun isNotStackWithPrevious(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Holders that are not delegate holders, or items that are not stackable, count as not
        // stacked.
        if (viewHolder !is AdapterDelegate.ViewHolder<*, *>) return true
        val current = viewHolder.itemIfExist as? StackableMessage ?: return true
        val previous = viewHolder.getItemByPosition(viewHolder.absoluteAdapterPosition - 1)
        return !stackRules.isStackWithPrevious(current, previous)
    }

    // новое сообщение - с меткой последнего сообщения, после которого в списке только элементы с тем же internalId
    private fun isNotNewMessage(viewHolder: RecyclerView.ViewHolder): Boolean {
        // A holder counts as a new message only if its message carries the last-message label and
        // every later adapter item is a message with the same internalId. Missing adapter, message
        // or internalId gives true.
        if (viewHolder !is AdapterDelegate.ViewHolder<*, *>) return true
        val itemCount = viewHolder.bindingAdapter?.itemCount ?: return true
        if (viewHolder.absoluteAdapterPosition == itemCount - 1) {
            isLastMessage(getMessage(viewHolder))
        }
        val message = getMessage(viewHolder) ?: return true
        val internalId = message.internalId ?: return true
        ((viewHolder.absoluteAdapterPosition + 1) until itemCount).forEach { position ->
            if ((viewHolder.getItemByPosition(position) as? MessageUIModel)?.internalId != internalId) return true
        }
        return !isLastMessage(getMessage(viewHolder))
    }

    // проверяет есть ли анимация на такие типы, кейсы
    private fun isNotSupportAddingAnimation(
        viewHolder: RecyclerView.ViewHolder,
    ): Boolean {
        // Only posts shown in comments are excluded. A holder without an item also counts as
        // unsupported.
        if (viewHolder !is AdapterDelegate.ViewHolder<*, *>) return true
        val item = viewHolder.itemIfExist ?: return true
        return when (item) {
            is PostInCommentsUIModel -> true
            else -> false
        }
    }

    private fun getMessage(viewHolder: RecyclerView.ViewHolder): MessageUIModel? {
        return if (viewHolder !is AdapterDelegate.ViewHolder<*, *>) null
        else viewHolder.itemIfExist as? MessageUIModel
    }

    /**
     * True only when the message's original metadata has a LastMessageLabel; empty metadata and
     * null give false.
     */
    private fun isLastMessage(message: MessageUIModel?): Boolean {
        if (message == null) return false
        val clientMetadata = message.metadata
        return when (clientMetadata) {
            is ChatMessageMetadataUIModel -> clientMetadata.original.labels.any { it is ChatMessage.Metadata.LastMessageLabel }
            EmptyMetadata -> false
        }
    }
}
