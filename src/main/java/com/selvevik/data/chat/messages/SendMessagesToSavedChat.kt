/*
 * Forwards messages to a saved chat by sending one multiforward request through the repository's
 * messages API. The request names the source chat, a single recipient built from the target chat
 * and globalspace ids, and the global message ids.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.network.api.models.ForwardRecipient
import com.selvevik.network.api.models.MultiforwardMessagesRequest
import com.selvevik.network.api.models.MultiforwardMessagesResponse

/**
 * This suspends until the API call returns, and any exception it throws reaches the caller
 * unchanged.
 */
internal suspend fun ChatMessagesRepositoryImpl.sendMessagesToSavedChat(
    fromChatId: ChatId,
    toChatId: Long,
    globalspaceId: Long,
    globalMessageIds: List<Long>
): MultiforwardMessagesResponse = messagesControllerApi.multiforwardMessages(
    MultiforwardMessagesRequest(
        fromChatId.value,
        listOf(ForwardRecipient(toChatId, globalspaceId)),
        globalMessageIds
    )
)
