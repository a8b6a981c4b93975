/*
 * Declares the chat operations the domain layer depends on, leaving how they are carried out to an
 * implementation. Chat state and events arrive as Kotlin Flows, plus one RxJava Single, and every
 * action is a suspend function. Creation calls return the new chat's ChatStateId. Joining a group
 * and transferring ownership instead return sealed results whose Failure enums name the reason.
 */
package com.selvevik.domain.environment.chats

import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.JoinGroupResult
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.entity.UpdateChannel
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface EnvironmentChatsRepository {

    /**
     * Exposes the saved chat's state id as an RxJava Single, alongside the suspend
     * getSavedChatStateId for coroutine callers.
     */
    val savedChatStateIdRx: Single<ChatStateId>

    val secretChatAppearedEvents: Flow<ChatId>
    val secretChatDeletedEvents: Flow<ChatId>
    val availableChats: Flow<List<AvailableChat>>
    val trackedChats: Flow<List<ChatState>>

    /**
     * Nullable, unlike getSavedChatStateId, so callers must handle having no app news chat.
     */
    suspend fun getAppNewsChatStateId(): ChatStateId?
    suspend fun getSavedChatStateId(): ChatStateId

    suspend fun joinToGroup(groupId: GroupId): JoinGroupResult

    suspend fun transferOwnership(chatId: ChatId, userId: UserId): TransferOwnershipResult

    suspend fun createSecretP2P(opponentId: UserId): ChatStateId
    /**
     * Two overloads accept either a ChatId or a ChatStateId, whichever the caller holds.
     */
    suspend fun deleteChat(chatId: ChatId)
    suspend fun deleteChat(chatStateId: ChatStateId)

    suspend fun createCommentsChat(
        chatStateIdOfCommentedMessage: ChatStateId,
        commentedMessageId: InternalMessageId,
    ): ChatStateId

    suspend fun createGroup(chat: NewGroup): ChatStateId
    suspend fun updateGroup(group: UpdateGroup)
    suspend fun leaveGroup(id: GroupId)
    suspend fun updateChatStateNotification(chatId: ChatId, isEnabled: Boolean)

    suspend fun createChannel(channel: NewChannel): ChatStateId
    suspend fun updateChannel(channel: UpdateChannel)
    suspend fun leaveChat(chatId: ChatId)
}
