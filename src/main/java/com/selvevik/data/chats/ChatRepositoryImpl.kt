/*
 * Serves chat data to the domain layer by resolving ids through ChatsPicker into live streams of
 * groups, channels and admin flags. It also reads and sets per-type intro "shown" flags, gets the
 * key hash for secret chats, and pages mention candidates from full-text search. Most lookups
 * resolve an id once inside a one-shot suspend flow, then switch to a live stream with
 * transformLatest. Later updates therefore come from that stream, and the id is not resolved
 * again.
 */
package com.selvevik.data.chats

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.source.ChatIntroDataSource
import com.selvevik.data.chats.source.ChatsPagingSource
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.ChatIntroType
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
internal class ChatRepositoryImpl(
    private val environment: Environment,
    private val chatsPicker: ChatsPicker,
    private val groupDao: GroupDao,
    private val chatIntroDataSource: ChatIntroDataSource,
    private val messageEncryptor: MessageEncryptor,
    private val fullTextSearchV2SpaceControllerApi: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
) : ChatRepository {

    /**
     * The cast expects the chat state behind this id to hold a Group. distinctUntilChanged
     * suppresses consecutive equal groups, so collectors only see real changes.
     */
    override fun getGroup(id: GroupId): Flow<Group> = suspend { chatsPicker.pickChatStateId(id) }.asFlow()
        .transformLatest { emitAll(chatsPicker.pickChatState(it)) }
        .map { it.chat as Group }
        .distinctUntilChanged()

    /**
     * Unlike the GroupId overload, this applies no distinctUntilChanged, so repeated equal groups
     * from the picker reach collectors.
     */
    override fun getGroup(chatStateId: ChatStateId): Flow<Group> {
        return chatsPicker.pickChatState(chatStateId).map { it.chat as Group }
    }

    /**
     * Resolves the channel id to its chat-state id once, then delegates to the ChatStateId
     * overload below.
     */
    override fun getChannel(id: ChannelId): Flow<Channel> = suspend {
        chatsPicker.pickChatStateId(id)
    }.asFlow().transformLatest {
        emitAll(getChannel(it))
    }

    override fun getChannel(chatStateId: ChatStateId): Flow<Channel> {
        return chatsPicker.pickChatState(chatStateId).map { it.chat as Channel }
    }

    override suspend fun getChatId(id: ChatStateId): ChatId {
        return chatsPicker.pickChatId(id)
    }

    /**
     * Passes the picker's nullable value through as a raw Long, without wrapping it in ChatId.
     */
    override suspend fun getOptionalChatId(id: ChatStateId): Long? = chatsPicker.pickOptionalChatId(id)

    override suspend fun getChatIntroShowedState(introType: ChatIntroType): Flow<Boolean> {
        // The when is exhaustive over ChatIntroType, so a new constant needs a branch here and in
        // setChatIntroAsShowed.
        return when (introType) {
            ChatIntroType.SAVED_CHAT -> chatIntroDataSource.getSavedIntroShowedState
            ChatIntroType.RANDOM_CHAT -> chatIntroDataSource.getRandomGroupIntroShowedState
            ChatIntroType.GENERAL_CHAT -> chatIntroDataSource.getGeneralGroupIntroShowedState
            ChatIntroType.SECRET_CHAT -> chatIntroDataSource.getSecretChatIntroShowedState
        }
    }

    override suspend fun setChatIntroAsShowed(introType: ChatIntroType) {
        when (introType) {
            ChatIntroType.SAVED_CHAT -> chatIntroDataSource.setSavedIntroAsShowed()
            ChatIntroType.RANDOM_CHAT -> chatIntroDataSource.setRandomGroupIntroAsShowed()
            ChatIntroType.GENERAL_CHAT -> chatIntroDataSource.setGeneralGroupIntroAsShowed()
            ChatIntroType.SECRET_CHAT -> chatIntroDataSource.setSecretChatIntroAsShowed()
        }
    }

    override suspend fun getSecretChatEncryptionKeyHash(chatStateId: ChatStateId): String {
        // The encryptor is keyed by the numeric chat id, so the chat-state id must be resolved to
        // a ChatId first.
        return messageEncryptor.getKeysHash(chatsPicker.pickChatId(chatStateId).value)
    }

    override fun hasGroupAdmin(chatStateId: ChatStateId): Flow<Boolean> = suspend { chatsPicker.pickChatId(chatStateId) }.asFlow()
        .transformLatest { emitAll(groupDao.getGroup(it.value)) }
        .filterNotNull()
        .map { it.hasAdmin }
        .distinctUntilChanged()

    override fun getAvailableToMentionChats(
        searchQuery: Flow<String>
    ): Flow<PagingData<AvailableToMentionChat>> =
        searchQuery.transformLatest { query ->
            emitAll(
                Pager(
                    config = PagingConfig(
                        pageSize = 30
                    ),
                    pagingSourceFactory = {
                        ChatsPagingSource(
                            environment,
                            query,
                            fullTextSearchV2SpaceControllerApi,
                            exceptionHandler,
                        )
                    },
                ).flow
            )
        }
}
