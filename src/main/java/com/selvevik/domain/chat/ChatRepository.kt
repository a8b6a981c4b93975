/*
 * Declares the domain contract for chat data: ids resolved from a ChatStateId, a secret chat's key
 * hash, mention candidates, intro-shown flags, and group and channel details. Most Flow-returning
 * members are plain functions, except getChatIntroShowedState, which is suspend and also returns a
 * Flow.
 */
package com.selvevik.domain.chat

import androidx.paging.PagingData

import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.ChatIntroType
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId

import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    fun hasGroupAdmin(chatStateId: ChatStateId): Flow<Boolean>
    /**
     * Returns a typed ChatId, while getOptionalChatId returns a raw Long that may be null.
     */
    suspend fun getChatId(id: ChatStateId): ChatId
    /** Null for a P2P chat that no message has started yet. */
    suspend fun getOptionalChatId(id: ChatStateId): Long?
    suspend fun getSecretChatEncryptionKeyHash(chatStateId: ChatStateId): String

    // availability to mentions
    fun getAvailableToMentionChats(searchQuery: Flow<String>): Flow<PagingData<AvailableToMentionChat>>

    // chat intro messages
    suspend fun setChatIntroAsShowed(introType: ChatIntroType)
    suspend fun getChatIntroShowedState(introType: ChatIntroType): Flow<Boolean>

    // groups
    fun getGroup(id: GroupId): Flow<Group>
    /**
     * Overloads on GroupId and ChatStateId let callers that know only the chat state still stream
     * a Group.
     */
    fun getGroup(chatStateId: ChatStateId): Flow<Group>

    // channels
    fun getChannel(id: ChannelId): Flow<Channel>
    fun getChannel(chatStateId: ChatStateId): Flow<Channel>
}
