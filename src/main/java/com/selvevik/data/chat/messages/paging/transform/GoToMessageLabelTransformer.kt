package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest

/**
 * Labels the requested message when it is in this page and visible; a request for the last message
 * labels the page's last visible message.
 */
internal fun MessagesPage.addGoToMessageLabel(pagingState: MessagesPagingState): MessagesPage {
    val request = pagingState.fetchSpec.goToMessageRequest ?: return this
    val rules = pagingState.visibilityRules
    val message = when (val target = request.message) {
        is GoToMessageRequest.Message.ByGlobalId -> messages.firstOrNull { it.globalId?.messageIdInChat == target.messageInChatId }
        is GoToMessageRequest.Message.ByInternalId -> messages.firstOrNull { it.internalId == target.internalId }
        GoToMessageRequest.Message.Last -> messages.lastOrNull { rules.isVisible(it) }
    }
    if (message == null || rules.isNotVisible(message)) return this
    return MessagesPage(messages, skippedPositions, labels + (message.internalId to ChatMessage.Metadata.GoToMessageLabel(request)))
}
