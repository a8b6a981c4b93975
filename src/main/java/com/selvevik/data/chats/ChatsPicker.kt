/*
 * Declares suspend lookups that convert between chat ids and chat state ids, resolve the saved,
 * peer-to-peer and group chats, and expose chat state as flows, which the membership check reads
 * once through first().
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId

import kotlinx.coroutines.flow.Flow

interface ChatsPicker {
    /**
     * Returns a nullable raw Long, unlike pickChatId, which returns a ChatId.
     */
    suspend fun pickOptionalChatId(chatStateId: ChatStateId): Long?
    suspend fun pickChatId(chatStateId: ChatStateId): ChatId
    suspend fun pickChatStateId(id: ChatId): ChatStateId
    suspend fun pickSavedChatStateId(): ChatStateId
    suspend fun pickP2PChatStateId(opponentId: UserId): ChatStateId
    suspend fun pickMessagesCanBeOutdated(chatStateId: ChatStateId): Boolean
    /**
     * The ChatId overload suspends, while the ChatStateId overload below returns its flow without
     * suspending.
     */
    suspend fun pickChatState(id: ChatId): Flow<ChatState>
    fun pickChatState(id: ChatStateId): Flow<ChatState>

    suspend fun pickLastSeenMessagePinId(chatStateId: ChatStateId): Long
    suspend fun pickGroup(chatStateId: ChatStateId): Group

    fun pickTrackedChatsState(): Flow<List<ChatState>>
}
