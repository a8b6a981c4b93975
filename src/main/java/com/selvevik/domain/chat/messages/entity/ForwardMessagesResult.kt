/*
 * Outcome of forwarding messages as a closed set: four singleton cases, plus a single-chat success
 * carrying that chat's space and chat-state ids.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.SpaceId

sealed class ForwardMessagesResult {
    object ForwardFromChatError : ForwardMessagesResult()

    object ForwardToChatError : ForwardMessagesResult()

    object NoConnection : ForwardMessagesResult()

    object SuccessForwardedToChats : ForwardMessagesResult()

    data class SuccessForwardedToChat(
        val spaceId: SpaceId,
        val chatStateId: ChatStateId,
    ) : ForwardMessagesResult()
}
