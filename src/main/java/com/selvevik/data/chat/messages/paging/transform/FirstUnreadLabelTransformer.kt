package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.data.chat.messages.paging.MessagesVisibilityRules
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.message.entity.Message

/**
 * Labels the first visible message after the last seen one the chat was opened with. The label is
 * set only when the page reaches back to the last seen position, so a message of an older page
 * never takes it.
 */
internal fun MessagesPage.addFirstUnreadLabel(pagingState: MessagesPagingState): MessagesPage {
    val lastSeen = pagingState.fetchSpec.initLastSeenMessage ?: return this
    val message = findFirstUnread(pagingState.visibilityRules, lastSeen) ?: return this
    return MessagesPage(messages, skippedPositions, labels + (message.internalId to ChatMessage.Metadata.FirstUnreadMessageLabel))
}

/**
 * Same as [addFirstUnreadLabel] for the fixed last seen message, and also for newer pages: when the
 * init page ends before the first unread message, the state remembers it and the next newer page
 * labels its first visible message after the fixed last seen one.
 */
internal fun MessagesPage.addFixedFirstUnreadLabel(pagingState: MessagesPagingState): MessagesPage {
    val lastSeen = pagingState.fetchSpec.fixedLastSeenMessage ?: return this
    val rules = pagingState.visibilityRules
    val message = if (pagingState.isNotFoundFixedFirstUnreadMessage) {
        messages.firstOrNull { it.position > lastSeen.position && rules.isVisible(it) }
    } else {
        findFirstUnread(rules, lastSeen)
    }
    if (message == null) {
        // Every message of the page is seen: the first unread one can only come in a newer page.
        if (messages.isNotEmpty() && messages.all { it.position <= lastSeen.position }) {
            pagingState.isNotFoundFixedFirstUnreadMessage = true
        }
        return this
    }
    pagingState.isNotFoundFixedFirstUnreadMessage = false
    return MessagesPage(messages, skippedPositions, labels + (message.internalId to ChatMessage.Metadata.FixedFirstUnreadMessageLabel))
}

private fun MessagesPage.findFirstUnread(
    rules: MessagesVisibilityRules,
    lastSeen: MessageIdWithPosition,
): Message? {
    val message = messages.firstOrNull { it.position > lastSeen.position && rules.isVisible(it) } ?: return null
    val reachesLastSeen = message.position == lastSeen.position + 1
        || messages.any { it.position <= lastSeen.position }
        || skippedPositions.any { it <= lastSeen.position }
    return message.takeIf { reachesLastSeen }
}
