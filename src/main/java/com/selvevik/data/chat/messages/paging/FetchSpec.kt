/*
 * Bundles what one message-page fetch needs: the chat state, what to fetch toward, and optional
 * anchors such as the last, skipped, own new, uncertain or last-seen message, and pending go-to or
 * refresh requests.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.entity.RefreshOnMessageRequest
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.MessageIdWithPosition

/**
 * The last position falls back from lastMessage to skippedLastMessagePosition: lastMessage null
 * with skipped 42 gives 42, and both null gives null.
 */
data class FetchSpec(
    val chatStateId: ChatStateId,
    val fetchTarget: FetchTarget,
    val lastMessageBeforeClearHistory: MessageIdWithPosition?,
    val goToMessageRequest: GoToMessageRequest?,
    val lastMessage: InternalMessageIdWithPosition?,
    val skippedLastMessagePosition: Long?,
    val myNewLastMessage: InternalMessageIdWithPosition?,
    val refreshOnMessageRequest: RefreshOnMessageRequest?,
    val initLastSeenMessage: MessageIdWithPosition?,
    val fixedLastSeenMessage: MessageIdWithPosition?,
    val uncertainLastMessage: InternalMessageIdWithPosition?
) {
    // It may be a skipped message
    fun getLastMessagePosition() = lastMessage?.position ?: skippedLastMessagePosition
}
