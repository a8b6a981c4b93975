/*
 * Attaches a last-message label to one message of a freshly loaded page, or trims the page when no
 * label can be placed. The two public extensions differ only in lookup: the init-page variant
 * first honours a LastMessage fetch target, while the newer-page variant goes straight to the
 * spec. Both resolve the spec's last message as lastMessage, else uncertainLastMessage. A found
 * label is appended to the page's labels, and its messages and skipped positions are kept.
 */
package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.FetchSpec
import com.selvevik.data.chat.messages.paging.FetchTarget
import com.selvevik.data.chat.messages.paging.InternalMessageIdWithPosition
import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.data.chat.messages.paging.MessagesVisibilityRules
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message

fun MessagesPage.addLastMessageLabelInitPage(pagingState: MessagesPagingState) : MessagesPage {
    // A found label leaves messages and skipped positions unchanged and adds one (id, label) pair
    // to the existing labels.
    findLastMessageLabelInitPage(pagingState.visibilityRules, messages, skippedPositions, pagingState.fetchSpec)?.let {
        return MessagesPage(messages, skippedPositions, labels + it)
    }
    // No label, but a known last message or skipped last-message position, means the page's end
    // could not be matched, so the tail is cut with dropLastVisible; with neither known, the page
    // is returned untouched.
    return if (pagingState.fetchSpec.getAnyLastMessage() != null
        || pagingState.fetchSpec.skippedLastMessagePosition != null) {
        dropLastVisible(pagingState.visibilityRules, this)
    } else {
        this
    }
}

fun MessagesPage.addLastMessageLabelNewerPage(pagingState: MessagesPagingState) : MessagesPage {
    // Same flow as the init-page variant; only the label search ignores the fetch target.
    findLastMessageLabelNewerPage(pagingState.visibilityRules, messages, skippedPositions, pagingState.fetchSpec)?.let {
        return MessagesPage(messages, skippedPositions, labels + it)
    }
    return if (pagingState.fetchSpec.getAnyLastMessage() != null
        || pagingState.fetchSpec.skippedLastMessagePosition != null) {
        dropLastVisible(pagingState.visibilityRules, this)
    } else {
        this
    }
}

// Strips trailing invisible messages, then drops the last visible one.
private fun dropLastVisible(rules: MessagesVisibilityRules, page: MessagesPage) : MessagesPage {
    // Example: [A visible, B visible, C hidden] becomes [A, B] here and [A] after dropLast(1). A
    // page with no visible message ends up empty, since dropLast on an empty list stays empty.
    // Skipped positions and labels are carried over as they are.
    val pageWithoutSkipped = page.messages.dropLastWhile { rules.isNotVisible(it) }

    return MessagesPage(pageWithoutSkipped.dropLast(1), page.skippedPositions, page.labels)
}

private fun findLastMessageLabelInitPage(
    rules: MessagesVisibilityRules,
    messages: List<Message>,
    skippedPositions: Set<Long>,
    fetchSpec: FetchSpec
) : Pair<InternalMessageId, ChatMessage.Metadata.LastMessageLabel>? {
    when(fetchSpec.fetchTarget) {
        // Checked before the spec's last message, so this target always labels the page's last
        // visible message, with isMyNew false.
        FetchTarget.LastMessage -> {
            // If the page has no visible message, nothing is returned here and the search falls
            // through to the spec-based lookup below.
            messages.lastOrNull { rules.isVisible(it) }?.let {
                return it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
            }
        }

        is FetchTarget.Message,
        FetchTarget.Empty -> {}
    }

    val anyLastMessage = fetchSpec.getAnyLastMessage()
    if (anyLastMessage == null) {
        // With no last message at all, only a skipped position can place a label: when this page
        // skipped that position, its last visible message takes the label.
        val skippedPosition = fetchSpec.skippedLastMessagePosition ?: return null
        if (skippedPosition in skippedPositions) {
            return messages.lastOrNull { rules.isVisible(it) }?.let {
                it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
            }
        }
    } else {
        // When the last message is here but invisible, the label moves to the last visible message
        // in the page. isMyNew can be true only when the label sits on the last message itself
        // and it matches myNewLastMessage.
        val message = messages.firstOrNull { anyLastMessage.id == it.internalId }
        // The id is not in the page. If its position is among this page's skipped positions, the
        // last visible message stands in; otherwise the search ends with null.
        if (message == null) {
            if (anyLastMessage.position in skippedPositions) {
                return messages.lastOrNull { rules.isVisible(it) }?.let {
                    it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
                }
            }
        } else {
            return if (rules.isVisible(message)) {
                message.internalId to ChatMessage.Metadata.LastMessageLabel(
                    isMyNew = fetchSpec.myNewLastMessage?.id == message.internalId
                )
            } else {
                messages.lastOrNull { rules.isVisible(it) }?.let {
                    it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
                }
            }
        }
    }

    // Reached when neither the last message nor its position is found in this page, so the caller
    // trims the page.
    return null
}

private fun findLastMessageLabelNewerPage(
    rules: MessagesVisibilityRules,
    messages: List<Message>,
    skippedPositions: Set<Long>,
    fetchSpec: FetchSpec
) : Pair<InternalMessageId, ChatMessage.Metadata.LastMessageLabel>? {
    // Mirrors the spec branch of findLastMessageLabelInitPage: it matches the last message by id,
    // then by skipped position, falls back to the last visible message, and sets isMyNew only on a
    // visible exact match.
    val anyLastMessage = fetchSpec.getAnyLastMessage()
    if (anyLastMessage == null) {
        val skippedPosition = fetchSpec.skippedLastMessagePosition
        if (skippedPosition == null) {
            return null
        }
        if (skippedPosition in skippedPositions) {
            return messages.lastOrNull { rules.isVisible(it) }?.let {
                it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
            }
        }
    } else {
        val message = messages.firstOrNull { anyLastMessage.id == it.internalId }
        if (message == null) {
            if (anyLastMessage.position in skippedPositions) {
                return messages.lastOrNull { rules.isVisible(it) }?.let {
                    it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
                }
            }
        } else {
            return if (rules.isVisible(message)) {
                message.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = fetchSpec.myNewLastMessage?.id == message.internalId)
            } else {
                messages.lastOrNull { rules.isVisible(it) }?.let {
                    it.internalId to ChatMessage.Metadata.LastMessageLabel(isMyNew = false)
                }
            }
        }
    }

    return null
}

private fun FetchSpec.getAnyLastMessage() : InternalMessageIdWithPosition? {
    // A confirmed lastMessage wins over uncertainLastMessage; the result is null only when neither
    // is set.
    return lastMessage ?: uncertainLastMessage
}
