/*
 * Computes the vertical gaps between rows of the chat message list. setupOffsets sets only the top
 * edge of outRect, picking a gap from how the item relates to the row above it. The checks run in
 * order and the first match wins. calculateReactionsBottomOffset returns the gap to put under a
 * reactions part, adjusted for the top offset the next row also gets.
 */
package com.selvevik.ui.chat.messages.list.decoration

import android.graphics.Rect

import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.model.BotButtonsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.DeletedMessageUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.chat.messages.model.post.PostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem

internal fun setupOffsets(stackRules: StackRules?, outRect: Rect, item: DisplayableItem, previousItem: Any?) {
    // Without stack rules, or for a fixed first-unread item, outRect is left exactly as the caller
    // passed it.
    if (stackRules == null) return
    if (stackRules.isFixedFirstUnread(item)) return

    if (previousItem == null) {
        outRect.set(0, MessageMeasures.MESSAGES_COMMON_OFFSET, 0, 0)
        return
    }

    // System messages of the same type stack tightly, and a change of type gets the common gap.
    // The return stops any later rule from applying.
    if (previousItem is SystemMessageUIModel && item is SystemMessageUIModel) {
        if (previousItem.type == item.type) {
            outRect.set(0, MessageMeasures.SYSTEM_MESSAGES_STACK_OFFSET, 0, 0)
        } else {
            outRect.set(0, MessageMeasures.MESSAGES_COMMON_OFFSET, 0, 0)
        }
        return
    }

    if (previousItem is DeletedMessageUIModel && item is DeletedMessageUIModel) {
        outRect.set(0, MessageMeasures.SYSTEM_MESSAGES_STACK_OFFSET, 0, 0)
        return
    }

    // Checked before the post rule, so any item below bot buttons gets this offset, including a
    // post.
    if (previousItem is BotButtonsMessagePartUIModel) {
        outRect.set(0, MessageMeasures.BOT_BUTTONS_MESSAGES_PART_BOTTOM_OFFSET, 0, 0)
        return
    }

    if (item is PostUIModel && (previousItem is PostUIModel || previousItem is ReactionsMessagePart)) {
        outRect.set(0, MessageMeasures.POST_MESSAGES_STACK_OFFSET, 0, 0)
        return
    }

    // Only StackableMessage items can stack, and stackRules decides whether the item joins the
    // previous row's stack.
    if (item is StackableMessage && stackRules.isStackWithPrevious(item, previousItem)) {
        outRect.set(0, MessageMeasures.MESSAGES_STACK_OFFSET, 0, 0)
    } else {
        outRect.set(0, MessageMeasures.MESSAGES_COMMON_OFFSET, 0, 0)
    }
}

internal fun calculateReactionsBottomOffset(stackRules: StackRules, item: StackableMessage, nextItem: Any?): Int {
    val (spacingBetweenReactionsAndOtherMsg, nextItemOffset) = when {
        nextItem is BotButtonsMessagePartUIModel ->
            MessageMeasures.SPACING_BETWEEN_REACTIONS_AND_BOT_BUTTONS to MessageMeasures.BOT_BUTTONS_MESSAGES_PART_OFFSET

        stackRules.isStackWithNext(item, nextItem) ->
            MessageMeasures.REACTIONS_MESSAGE_PART_BOTTOM_OFFSET to MessageMeasures.MESSAGES_STACK_OFFSET

        else ->
            MessageMeasures.REACTIONS_MESSAGE_PART_BOTTOM_OFFSET to MessageMeasures.MESSAGES_COMMON_OFFSET
    }

    // Subtracts the next row's own top offset, so the two add up to the wanted spacing. For
    // example, spacing 8 and next offset 4 give 4, and 4 + 4 = 8. The result is negative if the
    // offset exceeds the spacing.
    return spacingBetweenReactionsAndOtherMsg - nextItemOffset
}
