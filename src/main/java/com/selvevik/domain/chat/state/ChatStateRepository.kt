/*
 * Declares the operations on per-chat state. Lookups turn a ChatId or a P2P opponent's UserId into
 * a ChatStateId, and reads return a Flow of ChatState that can emit many times. Each change takes
 * the ChatStateId. Most changes are suspend calls, but saveDraft is a plain function and
 * getChatStateIdOld returns an RxJava Single.
 */
package com.selvevik.domain.chat.state

import com.selvevik.common.Duration
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface ChatStateRepository {
    fun getChatState(id: ChatStateId): Flow<ChatState>

    fun getChatState(chatId: ChatId): Flow<ChatState>

    suspend fun getChatStateId(chatId: ChatId): ChatStateId

    fun getChatStateIdOld(groupId: ChatId): Single<ChatStateId>

    suspend fun getP2PChatStateId(opponentId: UserId): ChatStateId

    fun getP2PChatState(opponentId: UserId): Flow<ChatState>

    /**
     * The outcome comes back as a ChangeNotificationsEnabledResult, either SUCCESS or
     * CONNECTION_PROBLEM. The other state changes return Unit.
     */
    suspend fun disableChatNotifications(chatStateId: ChatStateId): ChangeNotificationsEnabledResult

    suspend fun enableChatNotifications(chatStateId: ChatStateId): ChangeNotificationsEnabledResult

    suspend fun markChatAsRead(chatStateId: ChatStateId)

    suspend fun markChatAsUnread(chatStateId: ChatStateId)

    suspend fun pinChat(chatStateId: ChatStateId)

    suspend fun unpinChat(chatStateId: ChatStateId)

    suspend fun hideP2PChat(chatStateId: ChatStateId)

    suspend fun enableAutoDeleteMessages(chatStateId: ChatStateId, duration: Duration)

    suspend fun disableAutoDeleteMessages(chatStateId: ChatStateId)

    suspend fun syncChat(id: ChatId): SyncChatResult

    /**
     * This is not a suspend function, so it can be called outside a coroutine. The draft parameter
     * accepts null.
     */
    fun saveDraft(chatStateId: ChatStateId, draft: Draft?)

    suspend fun notifyTyping(chatStateId: ChatStateId)

    suspend fun trackActivityInChat(chatStateId: ChatStateId)
}
