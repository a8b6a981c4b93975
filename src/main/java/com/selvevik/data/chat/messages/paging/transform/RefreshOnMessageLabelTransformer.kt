/*
 * Labels the message named by the spec's refresh-on-message request, passing the whole request
 * into the label. A page gains at most one such label and is otherwise returned as is.
 */
package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.FetchSpec
import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.data.chat.messages.paging.MessagesVisibilityRules
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message

fun MessagesPage.addRefreshOnMessageLabel(pagingState: MessagesPagingState) : MessagesPage {
    findRefreshOnMessageLabel(pagingState.visibilityRules, messages, pagingState.fetchSpec)?.let {
        return MessagesPage(messages, skippedPositions, labels + it)
    }
    return this
}

private fun findRefreshOnMessageLabel(
    rules: MessagesVisibilityRules,
    messages: List<Message>,
    fetchSpec: FetchSpec
) : Pair<InternalMessageId, ChatMessage.Metadata.RefreshOnMessageLabel>? {
    // No request means no label.
    val refreshOnMessageRequest = fetchSpec.refreshOnMessageRequest ?: return null

    // The first message with the requested id is used; if the page lacks it, nothing is added.
    val message = messages.firstOrNull { it.internalId == refreshOnMessageRequest.message } ?: return null

    // A hidden target yields no label, and unlike the last-message label there is no fallback to
    // another visible message.
    if (rules.isVisible(message)) {
        return message.internalId to ChatMessage.Metadata.RefreshOnMessageLabel(refreshOnMessageRequest)
    } else {
        return null
    }
}
