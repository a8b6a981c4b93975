/*
 * Forwards messages from one chat state to targets in a given space and returns a
 * ForwardMessagesResult. Each overload names the destination differently: an existing chat state,
 * a user, or several of both.
 */
package com.selvevik.domain.chat.messages

import com.selvevik.domain.chat.messages.entity.ForwardMessagesResult
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId

interface ForwardMessagesRepository {
    suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateId: ChatStateId,
    ): ForwardMessagesResult

    suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toUserId: UserId,
    ): ForwardMessagesResult

    /**
     * Batch overload: chat-state targets and user targets come in separate lists and share the
     * same space.
     */
    suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateIds: List<ChatStateId>,
        toUserIds: List<UserId>,
    ): ForwardMessagesResult
}
