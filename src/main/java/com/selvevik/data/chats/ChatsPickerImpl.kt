package com.selvevik.data.chats

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.withState
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.chats.mapper.toGroup
import com.selvevik.data.db.app.dao.UserStateDao
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.Message
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.isLoadingError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

import toothpick.InjectConstructor

@InjectConstructor
internal class ChatsPickerImpl(
    private val environment: Environment,
    private val chatStateDao: ChatStateDao,
    private val groupDao: GroupDao,
    private val trackedChatsStateCache: TrackedChatsStateCache,
    private val trackedChatStateDtoCache: TrackedChatsStateDtoCache,
    private val userPicker: UserPicker,
    private val messagePicker: MessagePicker,
    private val chatLoader: ChatLoader,
    private val callStatusDataSource: CallStatusDataSource,
    private val userStateDao: UserStateDao,
    private val exceptionHandler: ExceptionHandler,
    private val groupDtoCache: GroupDtoCache,
    private val channelDtoCache: ChannelDtoCache,
    private val channelDao: ChannelDao,
    private val messageDao: MessageDao,
    private val messageEncryptor: MessageEncryptor,
    private val networkStateHelper: NetworkStateHelper,
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
): ChatsPicker {

    /**
     * One shared flow is kept per environment, so every caller reuses the same pipeline. An empty
     * tracked list emits nothing. A loading error is reported and the pipeline restarts. Any other
     * error is reported and then rethrown to collectors.
     */
    override fun pickTrackedChatsState(): Flow<List<ChatState>> {
        return trackedChatsStateCache.getOrPut(environment) {
            trackedChatStateDtoCache.getOrPut(environment) {
                chatStateDao.getTrackedChats()
            }.filterNotNull()
                .map { chatStateDtos -> chatStateDtos.map { chatStateDto -> chatStateDto.internalId } }
                .filter { chatStatesIds -> chatStatesIds.isNotEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { chatStatesIds -> trackChatStates(chatStatesIds) }
                .retry { exception ->
                    exceptionHandler.handleException(exception)
                    // The retry predicate decides whether the pipeline resubscribes. Only loading
                    // errors return true.
                    exception.isLoadingError()
                }
        }.filterNotNull()
    }

    /**
     * When the chat enters or leaves the shared tracked list, flatMapLatest cancels the old source
     * and switches. Tracked chats are read from the shared list; other chats get a pipeline of
     * their own.
     */
    override fun pickChatState(id: ChatStateId): Flow<ChatState> {
        return pickTrackedChatsState()
            .map { states -> states.any { state -> state.id == id } }
            .distinctUntilChanged()
            .flatMapLatest { isTracked ->
                // Tracked chats are taken from the shared list, others are tracked separately
                if (isTracked) {
                    // This resubscribes to the shared list and picks out this chat. Emissions
                    // where it is absent are skipped.
                    pickTrackedChatsState().map { states -> states.firstOrNull { state -> state.id == id } }
                        .filterNotNull()
                } else {
                    trackChatState(id.value)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Lookup order is the cached DTO list, then the database, then a load through chatLoader when
     * neither has the chat.
     */
    override suspend fun pickChatStateId(id: ChatId): ChatStateId {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatStateDto ->
            chatStateDto.chatId == id.value
        }
        val chatStateDto = fromCache ?: chatStateDao.getChatStateByChatIdOnce(id.value)
        return if (chatStateDto != null) {
            ChatStateId(chatStateDto.internalId)
        } else {
            chatLoader.loadChat(id)
        }
    }

    /**
     * Secret chats are skipped, so this resolves only the ordinary P2P chat with the opponent. If
     * nothing is found, the user is synced before the state is created.
     */
    override suspend fun pickP2PChatStateId(opponentId: UserId): ChatStateId {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatStateDto ->
            chatStateDto.opponentId == opponentId.value && !chatStateDto.isSecretChat
        }
        val chatStateDto = fromCache ?: chatStateDao.getP2PChatStateByOpponentIdOnce(opponentId.value)
        return if (chatStateDto != null) {
            ChatStateId(chatStateDto.internalId)
        } else {
            try {
                userPicker.sync(opponentId)
                val stateDto = chatStateDao.getOrCreateP2PState(opponentId.value, null)
                ChatStateId(stateDto.internalId)
            } catch (exception: Throwable) {
                // Only loading errors are absorbed here. They produce a loading-error placeholder
                // state, so callers still get an id.
                if (!exception.isLoadingError()) throw exception
                exceptionHandler.handleException(ChatLoadingException(exception))
                val stateDto = chatStateDao.getOrCreateLoadingErrorP2PChatStateByOpponent(opponentId.value, null)
                ChatStateId(stateDto.internalId)
            }
        }
    }

    override suspend fun pickSavedChatStateId(): ChatStateId {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatStateDto ->
            chatStateDto.type == ChatStateDto.Type.SAVED
        }
        // Throws if the cache misses and there is no saved chat row in the database.
        val chatStateDto = fromCache ?: chatStateDao.getSavedChat()!!
        return ChatStateId(chatStateDto.internalId)
    }

    override suspend fun pickChatState(id: ChatId): Flow<ChatState> {
        val chatStateId = pickChatStateId(id)
        return pickChatState(chatStateId)
    }

    /**
     * A cached chat is used only if it is a Group. Otherwise the database is read. That read
     * throws if the state has no chatId or the group row is missing.
     */
    override suspend fun pickGroup(chatStateId: ChatStateId): Group {
        val fromCache = trackedChatsStateCache.get(environment)?.value?.firstOrNull { chatState -> chatState.id == chatStateId }?.chat
        if (fromCache is Group) {
            return fromCache
        }
        val dto = chatStateDao.getChatStateOnce(chatStateId.value)
        return groupDao.getGroupOnce(dto.chatId!!)!!.toGroup(dto.isJoined)
    }

    override suspend fun pickChatId(chatStateId: ChatStateId): ChatId? {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState -> chatState.internalId == chatStateId.value }?.toChatId()
        if (fromCache != null) {
            return fromCache
        }
        val dto = chatStateDao.getChatStateOnce(chatStateId.value)
        return dto.toChatId()
    }

    /**
     * When the state is in the cache, its chatId is returned as is, even if it is null. The DAO is
     * asked only when the state is missing from the cache.
     */
    override suspend fun pickOptionalChatId(chatStateId: ChatStateId): Long? {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        return if (fromCache != null) fromCache.chatId else chatStateDao.getChatId(chatStateId.value)
    }

    override suspend fun pickMessagesCanBeOutdated(chatStateId: ChatStateId): Boolean {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        return fromCache?.messagesCanBeOutdated
            ?: chatStateDao.getChatStateOnce(chatStateId.value).messagesCanBeOutdated
    }

    override suspend fun pickLastSeenMessagePinId(chatStateId: ChatStateId): Long {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        return fromCache?.lastSeenMessagePinId
            ?: chatStateDao.getChatStateOnce(chatStateId.value).lastSeenMessagePinId
    }

    /**
     * Whether to use the cached list or the DAO is decided once, from the cache snapshot at call
     * time. A chat added to the cache later keeps reading from the DAO flow.
     */
    private fun trackChatState(chatStateId: Long): Flow<ChatState> {
        // A miss in the cache snapshot, or no cache for the environment, falls back to the DAO
        // flow for this single state.
        val dtoFlow = with(trackedChatStateDtoCache.get(environment)) {
            val chatState = this?.value?.firstOrNull { chatState -> chatState.internalId == chatStateId }
            if (this != null && chatState != null) {
                filterNotNull()
                    .map { chatStates -> chatStates.firstOrNull { cachedState -> cachedState.internalId == chatStateId } }
                    .filterNotNull()
            } else chatStateDao.getChatState(chatStateId).filterNotNull()
        }.distinctUntilChanged()

        val lastMessagesFlow = trackLastMessagesChatStateDto(dtoFlow)
        val chatFlow = trackChatsChatStateDto(dtoFlow)
        val otherPartsFlow = trackOtherPartsChatStateDto(dtoFlow)
        val draftFlow = trackDraftChatStateDto(dtoFlow)
        val callFlow = trackCallStatusDto(dtoFlow)

        // Each emission re-reads the latest DTO and builds one ChatState from the five part maps.
        // If the DTO has a draft id whose draft hasn't arrived yet, or a last message id whose
        // message hasn't resolved yet, it returns null, and filterNotNull drops it. This keeps
        // half-built states from reaching collectors.
        return combine(lastMessagesFlow, chatFlow, otherPartsFlow, draftFlow, callFlow) { lastMessages, chats, otherParts, drafts, hasCalls ->
            val data = dtoFlow.first()
            if (
                data.draftId != null && drafts[data.internalId] == null
                || data.lastMessageInternalId != null && lastMessages[data.internalId] == null
            ) {
                return@combine null
            }
            ChatState(
                id = ChatStateId(data.internalId),
                chat = chats[data.internalId],
                notificationsIsEnabled = otherParts[data.internalId]?.notificationsIsEnabled,
                unreadMentionsGlobalMessagesIds = otherParts[data.internalId]?.unreadMentionsGlobalMessagesIds ?: emptyList(),
                numberOfUnreadMessages = otherParts[data.internalId]?.numberOfUnreadMessagesInChat ?: 0,
                lastReadMessageByRecipients = data.lastReadMessageByRecipients,
                lastReadMessageByRecipientsDateInMillis = data.lastReadMessageByRecipientsDateInMillis,
                lastSeenMessage = otherParts[data.internalId]?.lastSeenMessage,
                outdated = data.outdated,
                isPinnedChat = otherParts[data.internalId]?.pinnedChat ?: false,
                lastMessage = lastMessages[data.internalId],
                lastUpdatedDateInMillis = otherParts[data.internalId]?.lastUpdatedDateInMillis,
                draft = drafts[data.internalId],
                lastMessageBeforeClearHistory = otherParts[data.internalId]?.lastMessageBeforeClearHistory,
                hasCall = hasCalls[data.internalId],
                isUnreadChat = otherParts[data.internalId]?.unreadChat ?: false,
                typingState = trackTypingState(chatStateId),
                pinnedMessages = otherParts[data.internalId]?.pinnedMessagesStatus,
                autoDeletionMode = otherParts[data.internalId]?.autoMessagesDeletionMode,
                messagesCanBeOutdated = data.messagesCanBeOutdated,
                lastSeenMessagePinId = data.lastSeenMessagePinId
            )
        }.filterNotNull().distinctUntilChanged()
    }

    /**
     * This waits until every requested id is present in the cached DTO list. It then keeps only
     * those ids and orders them by their position in chatStatesIds. With ids [7, 3], the DTOs for
     * 7 and 3 come out in that order whatever the cache order is.
     */
    private fun trackChatStates(chatStatesIds: List<Long>): Flow<List<ChatState>> {
        val result = trackedChatStateDtoCache.getOrPut(environment) { chatStateDao.getTrackedChats() }
            .filterNotNull()
            .filter { dtoList -> chatStatesIds.all { id -> dtoList.any { data -> data.internalId == id } } }
            .map { dtoList ->
                dtoList
                    .filter { data -> data.internalId in chatStatesIds }
                    .sortedBy { chatStatesIds.indexOf(it.internalId) }
            }
            .distinctUntilChanged()

        val lastMessagesFlow = trackLastMessages(result)
        val chatFlow = trackChats(result)
        val otherPartsFlow = trackOtherParts(result)
        val draftFlow = trackDraft(result)
        val callFlow = trackCallStatus(result)

        // The list version has two levels of dropping. One unresolved draft anywhere suppresses
        // the whole list emission. A chat whose last message hasn't resolved is left out of the
        // list on its own, so the list can briefly be shorter than chatStatesIds.
        return combine(lastMessagesFlow, chatFlow, otherPartsFlow, draftFlow, callFlow) { lastMessages, chats, otherParts, drafts, callStates ->
            val dtos = result.first()
            if (dtos.any { dto -> dto.draftId != null && drafts[dto.internalId] == null }) {
                return@combine null
            }

            dtos.mapNotNull { data ->
                if (
                    data.draftId != null && drafts[data.internalId] == null
                    || data.lastMessageInternalId != null && lastMessages[data.internalId] == null
                ) {
                    return@mapNotNull null
                }
                ChatState(
                    id = ChatStateId(data.internalId),
                    chat = chats[data.internalId],
                    lastSeenMessage = otherParts[data.internalId]?.lastSeenMessage,
                    lastReadMessageByRecipients = data.lastReadMessageByRecipients,
                    lastReadMessageByRecipientsDateInMillis = data.lastReadMessageByRecipientsDateInMillis,
                    notificationsIsEnabled = otherParts[data.internalId]?.notificationsIsEnabled,
                    unreadMentionsGlobalMessagesIds = otherParts[data.internalId]?.unreadMentionsGlobalMessagesIds
                        ?: emptyList(),
                    numberOfUnreadMessages = otherParts[data.internalId]?.numberOfUnreadMessagesInChat ?: 0,
                    outdated = data.outdated,
                    isPinnedChat = otherParts[data.internalId]?.pinnedChat ?: false,
                    lastMessage = lastMessages[data.internalId],
                    lastUpdatedDateInMillis = otherParts[data.internalId]?.lastUpdatedDateInMillis,
                    draft = drafts[data.internalId],
                    lastMessageBeforeClearHistory = otherParts[data.internalId]?.lastMessageBeforeClearHistory,
                    hasCall = callStates[data.internalId],
                    isUnreadChat = otherParts[data.internalId]?.unreadChat ?: false,
                    typingState = trackTypingState(data.internalId),
                    pinnedMessages = otherParts[data.internalId]?.pinnedMessagesStatus,
                    autoDeletionMode = otherParts[data.internalId]?.autoMessagesDeletionMode,
                    messagesCanBeOutdated = data.messagesCanBeOutdated,
                    lastSeenMessagePinId = data.lastSeenMessagePinId
                )
            }
        }.filterNotNull().distinctUntilChanged()
    }

    /**
     * This wraps the single DTO as a one-element list to reuse the list pipeline. The result map
     * then has at most one key, the DTO's internalId.
     */
    private fun trackLastMessagesChatStateDto(
        chatStateDtos: Flow<ChatStateDto>
    ): Flow<Map<Long, LastMessage?>> {
        return trackLastMessages(
            chatStateDtos.map { chatStateDto -> listOf(chatStateDto) }
        )
    }

    /**
     * This works in two stages. Messages are first fetched by internal id; last messages without
     * an internal id add no id. Each chat's last message is then matched against the fetched list
     * with compareWith. A chat whose message isn't found maps to null, so trackChatState still
     * treats it as unresolved.
     */
    private fun trackLastMessages(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, LastMessage?>> {
        val lastMessagesWithMessagesFlow = chatStateDtos
            .map { dtos ->
                dtos.mapNotNull { dto ->
                    dto.lastMessage?.let { lastMessage ->
                        LastMessageWithChatStateType(dto.internalId, dto.type, lastMessage)
                    }
                }
            }
            .distinctUntilChanged()
            .flatMapLatest { lastMessages ->
                val internalMessageIds = lastMessages.mapNotNull { lastMessage -> lastMessage.lastMessage.internalId }
                    .map { internalId -> InternalMessageId(internalId) }
                messagePicker.pickMessages(internalMessageIds).map { messages -> lastMessages to messages }
            }

        return lastMessagesWithMessagesFlow
            .map { (lastMessages, messages) ->
                lastMessages.associate { lastMessage ->
                    lastMessage.chatStateId to messages.firstOrNull { message ->
                        lastMessage.lastMessage.compareWith(message)
                    }
                }
            }
            .distinctUntilChanged()
            .flatMapLatest { messagesByChatStateId -> messagePicker.pickLastMessages(messagesByChatStateId) }
            .distinctUntilChanged()
    }

    /**
     * This is the same single-DTO adapter as for last messages.
     */
    private fun trackChatsChatStateDto(
        chatStateDtos: Flow<ChatStateDto>
    ): Flow<Map<Long, Chat>> {
        return trackChats(
            chatStateDtos.map { chatStateDto -> listOf(chatStateDto) }
        )
    }

    private fun trackChats(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, Chat>> {
        return chatStateDtos
            .map { dtos ->
                dtos.map { dto ->
                    ChatSpecificState(
                        internalChatStateId = dto.internalId,
                        chatId = dto.chatId,
                        opponentId = dto.opponentId,
                        type = dto.type,
                        isJoined = dto.isJoined,
                        hidden = dto.hidden,
                        deleted = dto.deleted,
                        deletedByUserId = dto.deletedByUserId
                    )
                }
            }
            .distinctUntilChanged()
            .flatMapLatest { chatSpecificStates ->
                val groupIds = chatSpecificStates.mapNotNull { state -> state.chatId }
                // Only chat states with a chatId are looked up. A state whose group row is missing
                // is left out of the map, so its ChatState gets a null chat.
                groupDao.getGroups(groupIds).map { groups ->
                    chatSpecificStates.mapNotNull { state ->
                        val group = groups.firstOrNull { group -> group.id == state.chatId } ?: return@mapNotNull null
                        state.internalChatStateId to group.toGroup(state.isJoined)
                    }.toMap()
                }
            }
            .distinctUntilChanged()
    }

    /**
     * This is the same single-DTO adapter, keyed by internalId.
     */
    private fun trackOtherPartsChatStateDto(
        chatStateDtos: Flow<ChatStateDto>
    ): Flow<Map<Long, OtherChatStateParts>> {
        return trackOtherParts(
            chatStateDtos.map { chatStateDto -> listOf(chatStateDto) }
        )
    }

    private fun trackOtherParts(
        chatStateDtos: Flow<List<ChatStateDto>>
    ): Flow<Map<Long, OtherChatStateParts>> {
        return chatStateDtos
            .map { dtos ->
                dtos.associate { dto ->
                    dto.internalId to OtherChatStateParts(
                        pinnedChat = dto.pinnedChat,
                        unreadChat = dto.unreadChat,
                        numberOfUnreadMessagesInChat = dto.numberOfUnreadMessagesInChat,
                        lastUpdatedDateInMillis = dto.lastUpdatedDateInMillis,
                        notificationsIsEnabled = dto.notificationsIsEnabled,
                        unreadMentionsGlobalMessagesIds = dto.unreadMentionsGlobalMessagesIds,
                        lastMessage = dto.lastMessage,
                        lastSeenMessage = dto.lastSeenMessage,
                        lastMessageBeforeClearHistory = dto.lastMessageBeforeClearHistory,
                        pinnedMessagesStatus = dto.pinnedMessagesStatus,
                        autoMessagesDeletionMode = dto.autoMessagesDeletionMode
                    )
                }
            }
            .distinctUntilChanged()
    }

    /**
     * This is the same single-DTO adapter; the map is empty when the DTO has no draftId.
     */
    private fun trackDraftChatStateDto(
        chatStateDtos: Flow<ChatStateDto>
    ): Flow<Map<Long, Draft?>> {
        return trackDraft(
            chatStateDtos.map { chatStateDto -> listOf(chatStateDto) }
        )
    }

    /**
     * Only DTOs with a draftId contribute an entry. Chats without a draft are absent from the map
     * rather than mapped to null.
     */
    private fun trackDraft(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, Draft?>> {
        return chatStateDtos
            .map { dtos -> dtos.mapNotNull { dto -> dto.draftId?.let { draftId -> dto.internalId to draftId } }.toMap() }
            .distinctUntilChanged()
            .flatMapLatest { draftIds ->
                messagePicker.pickDrafts(draftIds)
            }
            .distinctUntilChanged()
    }

    /**
     * This is the same single-DTO adapter for call status.
     */
    private fun trackCallStatusDto(
        chatStateDtos: Flow<ChatStateDto>
    ): Flow<Map<Long, HasCall?>> {
        return trackCallStatus(
            chatStateDtos.map { chatStateDto -> listOf(chatStateDto) }
        )
    }

    /**
     * If both the P2P and group call flags are off, an empty map is emitted, so every hasCall is
     * null. Turning a flag on re-subscribes through flatMapLatest.
     */
    private fun trackCallStatus(
        chatStateDtos: Flow<List<ChatStateDto>>
    ): Flow<Map<Long, HasCall?>> {
        return combine(
            chatStateDtos,
            featureFlagDataSource.p2pCallEnabled,
            featureFlagDataSource.groupCallEnabled
        ) { dtos, isP2pEnabled, isGroupEnabled -> dtos to (isP2pEnabled || isGroupEnabled) }
            .distinctUntilChanged()
            .flatMapLatest { (dtos, isCallEnabled) ->
                if (isCallEnabled) {
                    callStatusDataSource.trackHasCall(dtos.map { dto -> dto.internalId })
                } else {
                    flowOf(emptyMap<Long, HasCall?>())
                }
            }
    }

    /**
     * Loading errors are reported and turned into a final LoadingError value. Other errors are
     * reported and the flow ends with no further value. Collectors start from an empty Typing list
     * until the DAO emits.
     */
    private fun trackTypingState(chatStateId: Long): StateFlow<TypingState> {
        return with(trackedChatStateDtoCache.get(environment)) {
            val chatState = this?.value?.firstOrNull { chatState -> chatState.internalId == chatStateId }
            if (this != null && chatState != null) {
                filterNotNull()
                    .map { chatStates -> chatStates.firstOrNull { cachedState -> cachedState.internalId == chatStateId } }
                    .filterNotNull()
            } else chatStateDao.getChatState(chatStateId).filterNotNull()
        }
            .map { chatStateDto -> chatStateDto.chatId }
            .distinctUntilChanged()
            .flatMapLatest { chatId ->
                userStateDao.getTypingUserIds(chatId).map { userIds -> TypingState.Typing(userIds) }
            }
            .catch<TypingState> { exception ->
                if (exception.isLoadingError()) {
                    exceptionHandler.handleException(TypingLoadingException(exception))
                    emit(TypingState.LoadingError)
                } else exceptionHandler.handleException(exception)
            }
            .withState(
                TypingState.Typing(
                    userIds = listOf()
                )
            )
    }

    // Messages match by global id when both have one, otherwise by internal id
    private fun LastMessageDto?.compareWith(other: Message?): Boolean {
        // Two absent messages count as the same. Otherwise both must be present and match on chat
        // id plus in-chat id, or on internal id.
        if (this == null && other == null) {
            return true
        }
        if (this != null && other != null) {
            // The global id is checked first, but only when both sides have one.
            if (globalId != null && other.globalId != null
                && globalId!!.chatId == other.globalId!!.chatId
                && globalId!!.messageInChatId == other.globalId!!.messageIdInChat
            ) {
                return true
            }
            if (internalId != null && internalId == other.internalId.value) {
                return true
            }
        }
        return false
    }

    /**
     * This is the distinctUntilChanged key for group lookups. Groups are re-queried only when one
     * of these fields changes, not on every DTO update.
     */
    internal data class ChatSpecificState(
        val internalChatStateId: Long,
        val chatId: Long?,
        val opponentId: Long?,
        val type: ChatStateDto.Type,
        val isJoined: Boolean,
        val hidden: Boolean,
        val deleted: Boolean,
        val deletedByUserId: Long?
    )

    /**
     * This pairs a last message DTO with the chat state it belongs to, so fetched messages can be
     * mapped back by chatStateId.
     */
    internal data class LastMessageWithChatStateType(
        val chatStateId: Long,
        val chatStateType: ChatStateDto.Type,
        val lastMessage: LastMessageDto
    )

    internal data class LastMessagesSpec(
        val internalMessageIds: Set<InternalMessageId>,
        val chatStatesWithLoadingErrorLastMessage: Set<Long>,
        val chatStatesWithCantLoadLastMessage: Set<Long>,
        val chatStatesWithSkippedLastMessage: Set<SkippedLastMessage>
    )

    /**
     * These are fields copied straight from the DTO, kept together so that equal values compare
     * equal across emissions.
     */
    internal data class OtherChatStateParts(
        val pinnedChat: Boolean,
        val unreadChat: Boolean,
        val numberOfUnreadMessagesInChat: Long,
        val lastUpdatedDateInMillis: Long,
        val notificationsIsEnabled: Boolean,
        val unreadMentionsGlobalMessagesIds: List<Long>,
        val lastMessage: LastMessageDto?,
        val lastSeenMessage: MessageIdWithPosition?,
        val lastMessageBeforeClearHistory: MessageIdWithPosition?,
        val pinnedMessagesStatus: PinnedMessagesStatus,
        val autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode
    )

    private data class SkippedLastMessage(
        val chatStateId: Long,
        val globalMessageId: GlobalMessageId,
        val position: Long
    )
}
