/*
 * Decides how neighbouring chat list items group into visual stacks of messages from one sender. A
 * message stacks with a neighbour only when both are StackableMessage with stacking enabled, share
 * a senderId, and are close in time. It also won't stack if the later of the two carries the fixed
 * first unread label while fixedLastSeenGlobalMessageId is set. getStackPosition combines the
 * previous and next checks into one StackPosition, and isNeedHideTitle reuses the previous check.
 */
package com.selvevik.ui.chat.messages.list

import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.ui.chat.messages.model.ChatMessageMetadataUIModel
import com.selvevik.ui.chat.messages.model.EmptyMetadata
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

class StackRules {

    companion object {
        /**
         * The comparison is strict, so messages 10 or more whole minutes apart never stack.
         */
        private const val MAX_STACK_MESSAGE_INTERVAL_IN_MINUTES = 10
    }

    /**
     * Only its nullness is read here: while null, no message counts as the fixed first unread one.
     */
    var fixedLastSeenGlobalMessageId: MessageIdWithPosition? = null

    fun getStackPosition(item: StackableMessage, previousItem: Any?, nextItem: Any?): StackPosition {
        val isTop = isStackWithPrevious(item, previousItem)
        val isBottom = isStackWithNext(item, nextItem)
        return when {
            isTop && isBottom -> StackPosition.MIDDLE
            // Joining only the previous item makes this item the last of its stack, hence BOTTOM,
            // while joining only the next one makes it TOP.
            isTop -> StackPosition.BOTTOM
            isBottom -> StackPosition.TOP
            else -> StackPosition.NON
        }
    }

    fun isNeedHideTitle(item: StackableMessage, previousItem: Any?) =
        isStackWithPrevious(item, previousItem)

    fun isStackWithPrevious(
        item: StackableMessage,
        previousItem: Any?,
    ) = when {
        item.isStackEnabled.not() -> false
        previousItem !is StackableMessage -> false
        previousItem.isStackEnabled.not() -> false
        previousItem.senderId != item.senderId -> false
        isNearDate(item, previousItem).not() -> false
        // A message carrying the fixed first unread label always starts a new stack, so unread
        // content begins visually separate.
        isNotFixedFirstUnread(item).not() -> false
        else -> true
    }

    fun isStackWithNext(
        item: StackableMessage,
        nextItem: Any?,
    ) = when {
        item.isStackEnabled.not() -> false
        nextItem !is StackableMessage -> false
        nextItem.isStackEnabled.not() -> false
        nextItem.senderId != item.senderId -> false
        // The arguments are swapped so the later message comes first and the minute difference
        // stays positive, as in isStackWithPrevious.
        isNearDate(nextItem, item).not() -> false
        isNotFixedFirstUnread(nextItem).not() -> false
        else -> true
    }

    fun isFixedFirstUnread(item: Any?): Boolean {
        if (fixedLastSeenGlobalMessageId == null) {
            return false
        }
        return when (item) {
            is MessageUIModel -> {
                when (val metadata = item.metadata) {
                    is ChatMessageMetadataUIModel -> metadata.original.labels
                        .any { it is ChatMessage.Metadata.FixedFirstUnreadMessageLabel }
                    EmptyMetadata -> false
                }
            }
            else -> false
        }
    }

    private fun isNotFixedFirstUnread(item: StackableMessage) = !isFixedFirstUnread(item)

    private fun isNearDate(item: StackableMessage, previousItem: StackableMessage): Boolean {
        val diffInMinutes = item.createdDateInMillis.toMinutes() - previousItem.createdDateInMillis
            .toMinutes()
        val diffInDays = previousItem.createdDateInMillis.toDays() -
                item.createdDateInMillis.toDays()
        // Both values are floored whole units. For example, 12:00:59 and 12:10:01 give 10 minus 0,
        // so they don't stack, despite being about 9 minutes apart. Messages in different buckets
        // of 86,400,000 ms never stack, even one second apart.
        return diffInMinutes < MAX_STACK_MESSAGE_INTERVAL_IN_MINUTES && diffInDays == 0L
    }

    private fun Long.toMinutes() = this / (60 * 1000)
    private fun Long.toDays() = this / (24 * 3600 * 1000)

    enum class StackPosition {
        TOP,
        MIDDLE,
        BOTTOM,
        NON
    }
}
