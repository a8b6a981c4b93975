/*
 * Builds live ChatState values for the active environment by joining chat-state DTOs from the
 * database with last messages, chat entities, drafts, call status and other per-chat parts, and
 * answers one-off id lookups. The tracked chat list has one shared pipeline, kept per environment
 * in trackedChatsStateCache and fed by the DTO list kept in trackedChatStateDtoCache. Both caches
 * are filled through getOrPut with a builder. The suspend pick methods search the cached DTO list
 * first, then fall back to DAO queries, and load or create a state when none exists. A single chat
 * reuses the same part pipelines over a one-element list, and any combined state whose parts are
 * not yet consistent is dropped.
 */
package com.selvevik.data.chats

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.withState
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.chats.ChatsPickerImpl.ChatSpecificState
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.chats.mapper.toGroup
import com.selvevik.data.db.app.dao.UserStateDao
import com.selvevik.data.db.app.dto.UserStateDto
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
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
import com.selvevik.domain.user.entity.User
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
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

/**
 * The caches, DAOs and data sources are all scoped to the injected environment, which is the key
 * for every cache lookup below.
 */
@InjectConstructor
internal class ChatsPickerImpl(
    internal val environment: Environment,
    internal val chatStateDao: ChatStateDao,
    internal val groupDao: GroupDao,
    internal val trackedChatsStateCache: TrackedChatsStateCache,
    internal val trackedChatStateDtoCache: TrackedChatsStateDtoCache,
    internal val userPicker: UserPicker,
    internal val messagePicker: MessagePicker,
    internal val chatLoader: ChatLoader,
    internal val callStatusDataSource: CallStatusDataSource,
    internal val userStateDao: UserStateDao,
    internal val exceptionHandler: ExceptionHandler,
    internal val groupDtoCache: GroupDtoCache,
    internal val channelDtoCache: ChannelDtoCache,
    internal val channelDao: ChannelDao,
    internal val messageDao: MessageDao,
    internal val messageEncryptor: MessageEncryptor,
    internal val networkStateHelper: NetworkStateHelper,
    internal val featureFlagDataSource: FeatureFlagDataSource,
    internal val activeEnvironmentDataSource: ActiveEnvironmentDataSource
): ChatsPicker {

    /**
     * The cached flow is not rebuilt per call, so repeated and nested calls, as in pickChatState,
     * share one pipeline per environment.
     */
    override fun pickTrackedChatsState(): Flow<List<ChatState>> {
        return trackedChatsStateCache.getOrPut(environment) {
            trackedChatStateDtoCache.getOrPut(environment) {
                // This DAO flow of tracked chats is the builder for the DTO cache entry that
                // trackChatStates, trackChatStateDto and the id lookups also read.
                chatStateDao.getTrackedChats()
            }.filterNotNull()
                .map { chatStateDtos -> chatStateDtos.map { chatStateDto -> chatStateDto.internalId } }
                .filter { chatStatesIds -> chatStatesIds.isNotEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { chatStatesIds -> trackChatStates(chatStatesIds) }
                .retry { exception ->
                    exceptionHandler.handleException(exception)
                    // Every exception reaches the handler, but the upstream is resubscribed only
                    // for loading errors. Any other error ends the shared flow. Because empty id
                    // lists are filtered out above, having no tracked chats means no emission at
                    // all, not an empty list. Only a change in the ordered id list restarts
                    // trackChatStates, and DTO content changes flow through inside it.
                    exception.isLoadingError()
                }
        }.filterNotNull()
    }

    /**
     * The tracked check runs on every list emission, but distinctUntilChanged lets flatMapLatest
     * switch only when the chat enters or leaves the tracked list. For example, when it leaves,
     * the shared-list branch is cancelled and a separate trackChatState pipeline starts.
     */
    override fun pickChatState(id: ChatStateId): Flow<ChatState> {
        return pickTrackedChatsState()
            .map { states -> states.any { state -> state.id == id } }
            .distinctUntilChanged()
            .flatMapLatest { isTracked ->
                // Tracked chats are taken from the shared list, others are tracked separately
                if (isTracked) {
                    // filterNotNull skips emissions of the shared list in which this chat is
                    // briefly missing, so collectors never see a gap.
                    pickTrackedChatsState().map { states -> states.firstOrNull { state -> state.id == id } }
                        .filterNotNull()
                } else {
                    trackChatState(id.value)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * The lookup order is the cached DTO list, then one database read, then a load through
     * chatLoader, whose result is returned as the id.
     */
    override suspend fun pickChatStateId(id: ChatId): ChatStateId {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatStateDto ->
            chatStateDto.chatId == id.value
        }
        // The DAO is queried only on a cache miss, so a chat already in the tracked list costs no
        // database access.
        val chatStateDto = fromCache ?: chatStateDao.getChatStateByChatIdOnce(id.value)
        return if (chatStateDto != null) {
            ChatStateId(chatStateDto.internalId)
        } else {
            chatLoader.loadChat(id)
        }
    }

    override suspend fun pickP2PChatStateId(opponentId: UserId): ChatStateId {
        // The cache match excludes secret chats, so a secret chat with the same opponent is never
        // returned as the regular P2P state.
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatStateDto ->
            chatStateDto.opponentId == opponentId.value && !chatStateDto.isSecretChat
        }
        val chatStateDto = fromCache ?: chatStateDao.getP2PChatStateByOpponentIdOnce(opponentId.value)
        return if (chatStateDto != null) {
            ChatStateId(chatStateDto.internalId)
        } else {
            // When no state exists, the opponent is synced before the P2P state is fetched or
            // created.
            try {
                userPicker.sync(opponentId)
                val stateDto = chatStateDao.getOrCreateP2PState(opponentId.value, null)
                ChatStateId(stateDto.internalId)
            } catch (exception: Throwable) {
                // Non-loading errors propagate to the caller. For a loading error, the wrapped
                // exception is reported and a loading-error P2P state is created instead, so the
                // caller still receives an id.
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
        // Throws a NullPointerException if neither the cache nor the database holds a saved chat.
        val chatStateDto = fromCache ?: chatStateDao.getSavedChat()!!
        return ChatStateId(chatStateDto.internalId)
    }

    override suspend fun pickChatState(id: ChatId): Flow<ChatState> {
        val chatStateId = pickChatStateId(id)
        return pickChatState(chatStateId)
    }

    override suspend fun pickGroup(chatStateId: ChatStateId): Group {
        // A cached state is used only when its chat is a Group. Any other chat type, or a cache
        // miss, falls through to the database, where either non-null assertion throws if the state
        // has no chatId or no stored group.
        val fromCache = trackedChatsStateCache.get(environment)?.value?.firstOrNull { chatState -> chatState.id == chatStateId }?.chat
        if (fromCache is Group) {
            return fromCache
        }
        val dto = chatStateDao.getChatStateOnce(chatStateId.value)
        return groupDao.getGroupOnce(dto.chatId!!)!!.toGroup(dto.isJoined)
    }

    override suspend fun pickChatId(chatStateId: ChatStateId): ChatId {
        // The cached DTO is converted with the same toChatId mapper as the database path, so both
        // sources give the same result.
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState -> chatState.internalId == chatStateId.value }?.toChatId()
        if (fromCache != null) {
            return fromCache
        }
        val dto = chatStateDao.getChatStateOnce(chatStateId.value)
        return dto.toChatId()
    }

    override suspend fun pickOptionalChatId(chatStateId: ChatStateId): Long? {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        // A cached entry is returned as is, so a tracked chat state without a chatId yields null
        // without asking the DAO.
        return if (fromCache != null) fromCache.chatId else chatStateDao.getChatId(chatStateId.value)
    }

    override suspend fun pickMessagesCanBeOutdated(chatStateId: ChatStateId): Boolean {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        // On a cache miss, the flag is read once from the stored chat state.
        return fromCache?.messagesCanBeOutdated
            ?: chatStateDao.getChatStateOnce(chatStateId.value).messagesCanBeOutdated
    }

    override suspend fun pickLastSeenMessagePinId(chatStateId: ChatStateId): Long {
        val fromCache = trackedChatStateDtoCache.get(environment)?.value?.firstOrNull { chatState ->
            chatState.internalId == chatStateId.value
        }
        // Same lookup order as pickMessagesCanBeOutdated, falling back to a single database read
        // of the chat state.
        return fromCache?.lastSeenMessagePinId
            ?: chatStateDao.getChatStateOnce(chatStateId.value).lastSeenMessagePinId
    }

    internal fun trackChatState(chatStateId: Long): Flow<ChatState> {
        // tracked = true selects TrackChatStateFindFlow inside trackChatStateDto when the chat is
        // in the cached list.
        val chatState = TrackChatStateJoinedFlow(trackChatStateDto(chatStateId, tracked = true)).distinctUntilChanged()
        // The combiner keeps this chat's id and a back reference to this picker for turning the
        // five part maps into one ChatState.
        val combiner = TrackChatStateCombiner(chatStateId, this)

        // The parts come from the same pipelines as for the tracked list, each over a one-element
        // list. A state whose parts are not yet consistent is dropped.
        return combine(
            trackLastMessages(ChatStatesFlow(chatState)),
            trackChats(TrackChatsMapFlow1(chatState)),
            chatState.otherPartsListFlow().otherPartsMapFlow(),
            trackDraft(TrackDraftChatStates(chatState)),
            trackCallStatus(TrackCallStatusMap(chatState)),
        ) { lastMessages, chats, otherParts, drafts, hasCalls ->
            combiner.combine(lastMessages, chats, otherParts, drafts, hasCalls)
        }.filterNotNull().distinctUntilChanged()
    }

    /**
     * The source is chosen once, when the call is made. If the cache holds this id now, the cached
     * list is searched; otherwise the per-chat DAO flow is used. A chat that later joins or leaves
     * the cached list does not move this flow to the other source.
     */
    private fun trackChatStateDto(chatStateId: Long, tracked: Boolean): Flow<ChatStateDto> {
        val cache = trackedChatStateDtoCache.get(environment)
        if (cache == null || cache.value?.any { it.internalId == chatStateId } != true) {
            return chatStateDao.getChatState(chatStateId).filterNotNull()
        }
        // The tracked flag only picks which find flow is used over the cached DTO list.
        val found = if (tracked) TrackChatStateFindFlow(cache.filterNotNull(), chatStateId)
        else cache.filterNotNull().chatStateFindFlow(chatStateId)
        return found.filterNotNull()
    }

    /**
     * This waits until every requested id is present in the cached DTO list, and builds the states
     * in the order of chatStatesIds. One chat whose parts are not yet consistent holds back the
     * whole list.
     */
    internal fun trackChatStates(chatStatesIds: List<Long>): Flow<List<ChatState>> {
        // The same cached DTO flow as pickTrackedChatsState is narrowed to the requested ids and
        // mapped in their order. distinctUntilChanged keeps the five part pipelines from
        // restarting on identical lists.
        val chatStates = TrackChatStatesMapFlow(
            TrackChatStatesFilterFlow(
                trackedChatStateDtoCache.getOrPut(environment) { chatStateDao.getTrackedChats() }.filterNotNull(),
                chatStatesIds,
            ),
            chatStatesIds,
        ).distinctUntilChanged()

        // combine re-runs whenever any part map emits. combineChatStates returns null while some
        // chat still lacks a consistent part, and filterNotNull drops those rounds.
        return combine(
            trackLastMessages(chatStates),
            trackChats(chatStates),
            chatStates.otherPartsMapFlow(),
            trackDraft(chatStates),
            trackCallStatus(chatStates),
        ) { lastMessages, chats, otherParts, drafts, hasCalls ->
            combineChatStates(chatStatesIds, lastMessages, chats, otherParts, drafts, hasCalls)
        }.filterNotNull().distinctUntilChanged()
    }

    /**
     * Last messages with an internal id are picked directly; the others are looked up by global id
     * first, unless they belong to a secret chat without keys. Each chat maps to Loaded, Skipped,
     * CanNotLoad or LoadingError.
     */
    private fun trackLastMessages(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, LastMessage>> =
        TrackLastMessagesFlow(
            LastMessagesFlow(chatStateDtos)
                .distinctUntilChanged()
                .transformLatest { briefChatStates -> ChatIdsFlatMapLatest(this@ChatsPickerImpl)(this, briefChatStates) },
            this,
        )
            .distinctUntilChanged()
            .transformLatest { spec -> LastMessagesFlatMapLatest(this@ChatsPickerImpl)(this, spec) }
            .distinctUntilChanged()

    /**
     * transformLatest cancels building chats for the previous set of chat-specific states as soon
     * as a different set arrives, so only the latest set produces a map.
     */
    private fun trackChats(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, Chat>> =
        ChatSpecificStatesFlow(chatStateDtos)
            .distinctUntilChanged()
            .transformLatest { chatSpecificStates -> ChatsPickerTrackChatsFlatMapLatest(this@ChatsPickerImpl)(this, chatSpecificStates) }
            .distinctUntilChanged()

    /**
     * Only chats with a draft message contribute an entry. Chats without a draft are absent from
     * the map rather than mapped to null.
     */
    private fun trackDraft(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, Draft>> =
        TrackDraftPairs(chatStateDtos)
            .distinctUntilChanged()
            .transformLatest { drafts -> TrackDraftTransform(this@ChatsPickerImpl).transform(this, drafts) }
            .distinctUntilChanged()

    /**
     * Re-subscribes to the call statuses whenever the chats or a call feature flag change.
     */
    private fun trackCallStatus(chatStateDtos: Flow<List<ChatStateDto>>): Flow<Map<Long, HasCall>> =
        combine(
            chatStateDtos,
            featureFlagDataSource.p2pCallEnabled,
            featureFlagDataSource.groupCallEnabled,
            TrackCallStatusTransform(),
        )
            .distinctUntilChanged()
            .transformLatest(TrackCallStatusFlatMapLatest(this))

    /**
     * Loading errors are reported and turned into a final LoadingError value. Other errors are
     * reported and the flow ends with no further value. Collectors start from an empty Typing list
     * until the typing users are picked.
     */
    internal fun trackTypingState(chatStateId: Long): StateFlow<TypingState> {
        // tracked = false selects the plain find flow when the chat is in the cached list.
        // Otherwise the DAO flow for this chat is used.
        return trackChatStateDto(chatStateId, tracked = false)
            .typingUserIdsFlow()
            .distinctUntilChanged()
            .flatMapLatest { userIds -> typingStateFlatMap(userIds) }
            .catch<TypingState> { exception ->
                if (exception.isLoadingError()) {
                    // Loading errors are wrapped before reporting, which separates typing failures
                    // from the raw exception passed in the other branch.
                    exceptionHandler.handleException(TypingLoadingException(exception))
                    emit(TypingState.LoadingError)
                } else exceptionHandler.handleException(exception)
            }
            .withState(
                TypingState.Typing(
                    users = listOf()
                )
            )
    }

    /**
     * Builds the group DTO flow through GroupsFlowFunction with this picker as its context.
     */
    internal fun createGroupsFlow(): Flow<List<GroupDto>> = GroupsFlowFunction(this)()

    /**
     * Builds the channel DTO flow through ChannelsFlowFunction with this picker as its context.
     */
    internal fun createChannelsFlow(): Flow<List<ChannelDto>> = ChannelsFlowFunction(this)()

    /**
     * The chat states arrive already split into sets by type, with comments keyed by chat state
     * id. The users, user states, groups, channels and key sets are passed to the invocation of
     * CreateChats, and the type sets are passed to its constructor.
     */
    internal suspend fun createChats(
        users: List<User>,
        userStates: List<UserStateDto>,
        groups: List<GroupDto>,
        channels: List<ChannelDto>,
        chatsIdsWithKeys: Set<ChatIdWithKeysDto>,
        p2pChatStates: Set<ChatSpecificState>,
        secretP2PChatStates: Set<ChatSpecificState>,
        groupChatStates: Set<ChatSpecificState>,
        channelChatStates: Set<ChatSpecificState>,
        savedChatStates: Set<ChatSpecificState>,
        loadingErrorChatStates: MutableSet<ChatSpecificState>,
        commentsByChatStateId: Map<Long, Comments>,
    ): Map<Long, Chat> = CreateChats(
        p2pChatStates,
        secretP2PChatStates,
        groupChatStates,
        channelChatStates,
        savedChatStates,
        loadingErrorChatStates,
        commentsByChatStateId,
        this,
    )(users, userStates, groups, channels, chatsIdsWithKeys)

    // Messages match by global id when both have one, otherwise by internal id
    internal fun compareWith(lastMessage: LastMessageDto?, other: Message?): Boolean {
        // Two missing messages count as equal, so a chat whose last message stays absent is not
        // treated as changed.
        if (lastMessage == null && other == null) {
            return true
        }
        // If only one side is null, this block is skipped and the result is false.
        if (lastMessage != null && other != null) {
            val globalId = lastMessage.globalId
            val otherGlobalId = other.globalId
            // Global ids match on chat id and in-chat id together. If they differ, the internal id
            // is still checked. For example, globalIds (5, 10) and (5, 11) with both internal ids
            // 42 still return true below.
            if (globalId != null && otherGlobalId != null
                && globalId.chatId == otherGlobalId.chatId
                && globalId.messageInChatId == otherGlobalId.messageIdInChat
            ) {
                return true
            }
            val internalId = lastMessage.internalId
            if (internalId != null && internalId == other.internalId.value) {
                return true
            }
        }
        return false
    }

    /**
     * Holds only the chat state fields that building the chat depends on. Value equality lets
     * these states sit in sets and lets distinctUntilChanged skip emissions where none of these
     * fields changed.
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
     * Pairs a last message with its chat state id and type, so that processing can depend on the
     * chat type, such as secret chats.
     */
    internal data class LastMessageWithChatStateType(
        val chatStateId: Long,
        val chatStateType: ChatStateDto.Type,
        val lastMessage: LastMessageDto
    )

    /**
     * Sorts the last messages by outcome: internal ids to pick directly, and chat state ids whose
     * last message failed to load, cannot be loaded, or was skipped.
     */
    internal data class LastMessagesSpec(
        val internalMessageIds: Set<InternalMessageId>,
        val chatStatesWithLoadingErrorLastMessage: Set<Long>,
        val chatStatesWithCantLoadLastMessage: Set<Long>,
        val chatStatesWithSkippedLastMessage: Set<SkippedLastMessage>
    )

    /**
     * The remaining chat state fields that need no extra lookup and are taken directly from the
     * DTO when the state is combined.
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

    /**
     * A last message left unloaded, kept with its chat state id, global id and position so the
     * chat state can still refer to it.
     */
    internal data class SkippedLastMessage(
        val chatStateId: Long,
        val globalMessageId: GlobalMessageId,
        val position: Long
    )
}
