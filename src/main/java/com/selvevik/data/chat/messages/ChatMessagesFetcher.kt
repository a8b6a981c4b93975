/*
 * Builds a paged stream of messages for one chat state and decides where each load is anchored.
 * The chat state, go-to and refresh requests and, for some chats, newly inserted messages are
 * combined into a FetchSpec whose target depends on the chat's fetch way (NORMAL, UNCERTAIN or
 * BLOCKED). fetch() turns each new spec, update event or non-contact preview change into a fresh
 * Pager whose MessagesPagingSource is built from that spec. The code keeps state between calls:
 * the previous spec, the last-seen message recorded on the first fetch, and the latest paging
 * source, whose loader parameters are handed to the next one.
 */
package com.selvevik.data.chat.messages

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.chat.messages.paging.CertainMessage
import com.selvevik.data.chat.messages.paging.FetchSpec
import com.selvevik.data.chat.messages.paging.FetchTarget
import com.selvevik.data.chat.messages.paging.InternalMessageIdWithPosition
import com.selvevik.data.chat.messages.paging.MessagesPagingKey
import com.selvevik.data.chat.messages.paging.MessagesPagingSource
import com.selvevik.data.chat.messages.paging.load.InitLoaderParams
import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chat.messages.source.MessagePositionSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.FixedLastSeenMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.entity.RefreshOnMessageRequest
import com.selvevik.domain.chat.messages.entity.VisibleMessagesRange
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class ChatMessagesFetcher(
    params: GetChatMessagesParams,

    private val environment: Environment,

    private val messagePicker: MessagePicker,
    private val chatsPicker: ChatsPicker,

    internal val messageDao: MessageDao,

    private val exceptionHandler: ExceptionHandler,

    private val missingMessagesLoader: MissingMessagesLoader,

    private val lastMessagesStateCache: LastMessagesStateCache,

    private val messagesLoader: MessageLoader,

    private val freshMessagesSource: FreshMessagesSource,
    private val userForceUpdateRequestsSource: UserForceUpdateRequestsSource,
    private val messagesDBSource: MessagesDBSource,
    messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    userUpdatedEventsDataSource: UserUpdatedEventsDataSource,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource
) {

    /**
     * One instance is passed to every paging source this fetcher creates, so successive sources
     * share it.
     */
    private val messagePositionSource = MessagePositionSource()

    /**
     * Also read from outside the class, for example by the flow wrappers that receive this
     * fetcher.
     */
    internal val chatStateId: ChatStateId = params.chatStateId

    private val visibleMessagesRange: VisibleMessagesRange = params.visibleMessagesRange
    private val fixedLastSeenMessage: FixedLastSeenMessage = params.fixedLastSeenMessage

    /**
     * Holds the newest source built by createPagingSource; the next source takes its
     * initLoaderParams from here.
     */
    internal val lastPagingSource = MutableStateFlow<MessagesPagingSource?>(null)

    /**
     * Set on the first NORMAL fetch that targets the chat's last-seen message. Later specs fall
     * back to it when no visible range is known, so the list stays at the first read position.
     */
    private var initLastSeenMessage: MessageIdWithPosition? = null

    /**
     * Any emission from this flow makes fetch() build a new Pager with the current spec.
     */
    private val updateEvent: Flow<Unit>

    private val lastNewUnloadedMessageAppeared: Flow<NewUnloadedMessage?>

    /**
     * Every value maps the latest chat state and requests to a FetchSpec through createFetchSpec.
     */
    private val fetchSpec: Flow<FetchSpec>

    init {
        // Gives a signal when the chat's last message is the user's own and lies past the loaded
        // range, which forces a rebuild.
        val missingMessages = takeMissingPositionsEvents(
            chatState = chatsPicker.pickChatState(chatStateId)
        )

        val dbUpdatedEvents = messageUpdatedEventsDataSource.getMessageUpdatedEventsFor(environment)
        val userUpdatedEvents = userUpdatedEventsDataSource.userUpdatedEvents

        // Refresh events first drop the chat's fresh messages, so the pager rebuilt by this event
        // does not show them again.
        this.updateEvent = merge(
            dbUpdatedEvents,
            userUpdatedEvents,
            params.refreshEvents.onEach { freshMessagesSource.removeFreshMessages(chatStateId) },
            missingMessages
        )

        val goToMessageRequest = params.goToMessageRequest
        val refreshOnMessageRequest = params
            .refreshOnMessageRequest
            .onEach {
                // Only a real refresh request clears fresh messages; the null values of this flow
                // pass through unchanged.
                if (it != null) {
                    freshMessagesSource.removeFreshMessages(chatStateId)
                }
            }

        // Only UNCERTAIN chats watch the newly stored messages. Other fetch ways never report a new
        // unloaded message.
        this.lastNewUnloadedMessageAppeared = takeFetchWay(chatsPicker.pickChatState(chatStateId))
            .flatMapLatest<FetchWay, NewUnloadedMessage?> { fetchWay ->
                when (fetchWay) {
                    FetchWay.UNCERTAIN -> takeNewUnloadedMessagesInChat(messageDao.insertedMessages)
                    FetchWay.NORMAL, FetchWay.BLOCKED -> emptyFlow()
                }
            }
            .onStart { emit(null) }
            .distinctUntilChanged()

        // distinctUntilChanged with areEquivalent stops a request that has been cleared back to
        // null from producing a new spec, so a spec is rebuilt only when something that affects it
        // changes.
        this.fetchSpec = combine(
            takeUsefulPart(chatsPicker.pickChatState(chatStateId)),
            goToMessageRequest,
            lastNewUnloadedMessageAppeared,
            refreshOnMessageRequest
        ) { a, b, c, d -> CombinedData(a, b, c, d) }
            .distinctUntilChanged { old, data -> areEquivalent(old, data) }
            .map { data ->
                createFetchSpec(
                    data.chatState,
                    data.goToMessageRequest,
                    data.newUnloadedMessageAppeared,
                    data.refreshOnMessageRequest
                )
            }
    }

    /**
     * Each call returns a new flow. flatMapLatest cancels the previous pager's flow when a new
     * Pager is emitted, so only the newest paging source feeds the UI.
     */
    fun fetch(): Flow<PagingData<ChatMessage>> {
        // Fresh messages are cleared when collection is set up, before the first pager is built.
        freshMessagesSource.removeFreshMessages(chatStateId)
        return combine(
            // A spec's last message compares by id alone, yet its position bounds the pages: one that moved (a sent
            // line takes the server's position) takes a new pager.
            fetchSpec.distinctUntilChanged { old, new -> old == new && old.getLastMessagePosition() == new.getLastMessagePosition() },
            showNonContactAsContactDataSource.getNonContactAsContactPreview(environment.getAccountEnvironment()),
            updateEvent.onStart { emit(Unit) }
        ) { a, _, _ ->
            val lastVisible = if (a.canOverrideUncertainLast()) visibleMessagesRange.obtainImmutable() else null
            // When the spec targets the generic last message and the range that is visible now is
            // known, the load is anchored at the last visible message, so a rebuild does not move
            // the user away from what they were reading.
            val newFetchSpec = lastVisible?.let { a.copy(fetchTarget = it.lastMessage.toFetchTarget()) } ?: a
            Pager(
                config = PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = PREFETCH_DISTANCE,
                    enablePlaceholders = false,
                    initialLoadSize = INITIAL_PAGE_SIZE
                ),
                pagingSourceFactory = {
                    newFetchSpec.createPagingSource()
                }
            )
        }.flatMapLatest { pager -> pager.flow }
    }

    /**
     * Dispatches on the chat's fetch way and records the result as previousFetchSpec. That makes
     * the order of calls matter: the NORMAL branch treats only the first call as the first fetch
     * and carries the last-seen value forward from the spec built before.
     */
    internal suspend fun createFetchSpec(
        chatState: UsefulChatState,
        goToMessageRequest: GoToMessageRequest?,
        newUnloadedMessageAppeared: NewUnloadedMessage?,
        refreshOnMessageRequest: RefreshOnMessageRequest?
    ): FetchSpec {
        val newFetchSpec = when (chatState.fetchWay) {
            FetchWay.UNCERTAIN -> createUncertainFetchSpec(chatState, goToMessageRequest, newUnloadedMessageAppeared, refreshOnMessageRequest)
            FetchWay.NORMAL -> createNormalFetchSpec(chatState, goToMessageRequest)
            // A blocked chat loads nothing. Only the clear-history boundary is kept, and every
            // other field is null.
            FetchWay.BLOCKED -> FetchSpec(
                chatStateId,
                FetchTarget.Empty,
                chatState.lastMessageBeforeClearHistory,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
        // Assigned after building, so createNormalFetchSpec still sees the spec from the previous
        // call while it runs.
        previousFetchSpec = newFetchSpec
        return newFetchSpec
    }

    /**
     * Null until the first spec is built. createNormalFetchSpec reads it to detect the first fetch
     * and to reuse its fixedLastSeenMessage.
     */
    private var previousFetchSpec: FetchSpec? = null


    /**
     * Chooses the target for chats whose message list is not certain. The order of checks sets
     * priority: a refresh request comes first, then a valid go-to request, then the latest message
     * when nothing new has been inserted, then an inserted message or the visible range.
     */
    private suspend fun createUncertainFetchSpec(
        chatState: UsefulChatState,
        goToMessageRequest: GoToMessageRequest?,
        newUnloadedMessageAppeared: NewUnloadedMessage?,
        refreshOnMessageRequest: RefreshOnMessageRequest?
    ): FetchSpec {
        val clearLastMessage = chatState.lastMessageBeforeClearHistory

        // Every UNCERTAIN spec shares the same fields and leaves the last-message and last-seen
        // fields null. Only the target and the optional own-message marker differ between them.
        fun newFetchSpec(
            fetchTarget: FetchTarget,
            internalMessageIdWithPosition: InternalMessageIdWithPosition? = null
        ): FetchSpec {
            return FetchSpec(
                chatStateId = chatStateId,
                fetchTarget = fetchTarget,
                lastMessageBeforeClearHistory = clearLastMessage,
                goToMessageRequest = goToMessageRequest,
                lastMessage = null,
                skippedLastMessagePosition = null,
                myNewLastMessage = internalMessageIdWithPosition,
                refreshOnMessageRequest = refreshOnMessageRequest,
                initLastSeenMessage = null,
                fixedLastSeenMessage = null,
                uncertainLastMessage = newUnloadedMessageAppeared?.idWithPosition()
            )
        }

        // No certain last message is passed, so a go-to request for the Last message resolves to
        // FetchTarget.LastMessage.
        var target = goToMessageRequest?.tryBuildFetchTarget(certainLastMessage = null)

        if (refreshOnMessageRequest != null) {
            return newFetchSpec(fetchTarget = refreshOnMessageRequest.message.toFetchTarget())
        }

        // A go-to request is followed only if a target could be built and the message lies after
        // the clear-history boundary; otherwise the checks continue.
        if (goToMessageRequest != null && target != null && chatState.isNotClearedMessage(goToMessageRequest.message)) {
            return newFetchSpec(fetchTarget = target)
        }

        if (newUnloadedMessageAppeared == null) {
            return newFetchSpec(
                fetchTarget = FetchTarget.LastMessage,
                internalMessageIdWithPosition = null
            )
        }

        val immutableVisibleMessagesRange = visibleMessagesRange.obtainImmutable()
        val range = immutableVisibleMessagesRange?.obtainVisiblePositions()

        // A message without a global id has not been sent yet. The list jumps to it and marks it
        // as the user's new last message.
        if (newUnloadedMessageAppeared.isNewMyLastMessage()) {
            return newFetchSpec(
                fetchTarget = newUnloadedMessageAppeared.id.toFetchTarget(),
                internalMessageIdWithPosition = newUnloadedMessageAppeared.idWithPosition()
            )
        }

        // A sent message is targeted when it would fall into the pages loaded around the visible
        // range. For example, with visible positions 100..130 a message at 144 is targeted; one at
        // 145 keeps the list at the last visible message.
        target = when {
            immutableVisibleMessagesRange == null || range == null -> newUnloadedMessageAppeared.id.toFetchTarget()
            newUnloadedMessageAppeared.position.inPotentialFetchRange(range) -> newUnloadedMessageAppeared.id.toFetchTarget()
            else -> immutableVisibleMessagesRange.lastMessage.toFetchTarget()
        }

        return newFetchSpec(
            fetchTarget = target
        )
    }

    /**
     * Builds the spec for chats that are read normally, using the go-to request, the chat's last
     * message, its last-seen message and the visible range.
     */
    private suspend fun createNormalFetchSpec(
        chatState: UsefulChatState,
        goToMessageRequest: GoToMessageRequest?
    ): FetchSpec {

        val firstFetch = previousFetchSpec == null
        var lastSeenMessage = chatState.lastSeenMessage

        var needGoToNewChat = false

        val lastMessage = chatState.lastMessage

        val certainLastMessage = lastMessage?.toCertainMessage()
        var newMyLastMessage: InternalMessageIdWithPosition? = null

        // A go-to target is used only when it can be built and is not in cleared history. If it
        // cannot be built, the fetchTarget stays null and the branches below choose the target
        // instead.
        var fetchTarget: FetchTarget? = when {
            goToMessageRequest != null -> {
                val target = goToMessageRequest.tryBuildFetchTarget(certainLastMessage)
                if (target != null && chatState.isNotClearedMessage(goToMessageRequest.message)) {
                    needGoToNewChat = true
                    target
                } else {
                    null
                }
            }
            else -> null
        }

        when {
            needGoToNewChat -> { /* do nothing */ }
            // On the first fetch an own last message wins over the last-seen position. isMyMessage
            // returning true ensures the message is Loaded, so the position lookup below yields a
            // value.
            firstFetch && lastMessage.isMyMessage() -> {
                val lastMessageWithPosition = lastMessage!!.internalMessageIdWithPosition()!!
                fetchTarget = lastMessageWithPosition.id.toFetchTarget()
            }
            // On the first fetch the list opens at the last-seen message if that message lies
            // after the clear-history boundary, and the value is recorded for later specs.
            firstFetch && lastSeenMessage != null && chatState.isNotClearedMessage(lastSeenMessage) -> {
                fetchTarget = lastSeenMessage.toFetchTarget()
                initLastSeenMessage = chatState.lastSeenMessage
            }
            // After the first fetch, a new own last message is both targeted and reported as
            // myNewLastMessage.
            lastMessage.isMyMessage() -> {
                val lastMessageWithPosition = lastMessage!!.internalMessageIdWithPosition()!!
                newMyLastMessage = lastMessageWithPosition
                fetchTarget = lastMessageWithPosition.id.toFetchTarget()
            }
            // For someone else's loaded last message, the list follows it only when it is near the
            // visible range, so reading older messages is not interrupted.
            lastMessage is LastMessage.Loaded -> {
                val immutableVisibleMessagesRange = visibleMessagesRange.obtainImmutable()

                val range = immutableVisibleMessagesRange?.obtainVisiblePositions()

                val lastMessagePosition = lastMessage.message.internalId.obtainMessagePosition()

                val initLastSeen = initLastSeenMessage

                fetchTarget = when {
                    // With no visible range yet, the recorded first last-seen message is kept as
                    // the anchor.
                    range == null && initLastSeen != null && chatState.isNotClearedMessage(initLastSeen) -> {
                        initLastSeen.toFetchTarget()
                    }
                    range == null -> {
                        lastMessage.toFetchTarget()
                    }
                    // When the last message lies outside the potential fetch range, the last
                    // visible message is kept as the anchor, unless that message lies before the
                    // clear-history boundary.
                    !lastMessagePosition.inPotentialFetchRange(range) -> {
                        if (chatState.isNotClearedMessage(immutableVisibleMessagesRange!!.lastMessage)) {
                            immutableVisibleMessagesRange.lastMessage.toFetchTarget()
                        } else {
                            lastMessage.toFetchTarget()
                        }
                    }
                    else -> {
                        lastMessage.toFetchTarget()
                    }
                }
            }

            // A skipped last message has no stored position to compare, so the list targets it
            // unless the first last-seen message still applies.
            lastMessage is LastMessage.Skipped -> {
                val immutableVisibleMessagesRange = visibleMessagesRange.obtainImmutable()

                val range = immutableVisibleMessagesRange?.obtainVisiblePositions()

                val initLastSeen = initLastSeenMessage

                fetchTarget = when {
                    range == null && initLastSeen != null && chatState.isNotClearedMessage(initLastSeen) -> {
                        initLastSeen.toFetchTarget()
                    }
                    else -> {
                        lastMessage.toFetchTarget()
                    }
                }
            }
            else -> {
                // This branch covers no last message, CanNotLoad and LoadingError, and nothing is
                // loaded.
                fetchTarget = FetchTarget.Empty
            }
        }

        // The last-seen marker sent to the pager prefers the caller's fixed value. If there is
        // none, it falls back to the previous spec's marker when the chat has no last-seen
        // message, when the last message is the user's own, or when everything up to the last
        // message has been read.
        lastSeenMessage = when {
            fixedLastSeenMessage.message != null -> fixedLastSeenMessage.message
            lastSeenMessage == null -> previousFetchSpec?.fixedLastSeenMessage
            lastMessage.isMyMessage() -> previousFetchSpec?.fixedLastSeenMessage
            lastMessage?.globalMessageId() == lastSeenMessage.id -> previousFetchSpec?.fixedLastSeenMessage
            else -> lastSeenMessage
        }

        // lastMessage is set only for a Loaded last message and skippedLastMessagePosition only
        // for a Skipped one. A null target means no branch chose one.
        return FetchSpec(
            chatStateId = chatStateId,
            fetchTarget = fetchTarget ?: FetchTarget.Empty,
            lastMessageBeforeClearHistory = chatState.lastMessageBeforeClearHistory,
            goToMessageRequest = goToMessageRequest,
            lastMessage = lastMessage?.internalMessageIdWithPosition(),
            skippedLastMessagePosition = lastMessage.skippedLastMessagePosition(),
            myNewLastMessage = newMyLastMessage,
            refreshOnMessageRequest = null,
            initLastSeenMessage = initLastSeenMessage,
            fixedLastSeenMessage = lastSeenMessage,
            uncertainLastMessage = null
        )
    }

    /**
     * Turns a go-to request into a page target, or null when the message cannot be placed.
     */
    private suspend fun GoToMessageRequest.tryBuildFetchTarget(certainLastMessage: CertainMessage?): FetchTarget? {
        return when (val goToMessage = this.message) {
            is GoToMessageRequest.Message.ByInternalId -> {
                goToMessage.internalId.toFetchTarget()
            }
            GoToMessageRequest.Message.Last -> {
                certainLastMessage?.toFetchTarget() ?: FetchTarget.LastMessage
            }
            is GoToMessageRequest.Message.ByGlobalId -> {
                exceptionHandler.runSafe {
                    val chatId = chatsPicker.pickChatId(chatStateId)
                    val globalMessageId = GlobalMessageId(chatId.value, goToMessage.messageInChatId)
                    val message = messagePicker.pickInternalMessageId(chatStateId, globalMessageId)
                    when (message) {
                        is ReferencedMessageId.Loaded -> {
                            message.internalMessageId.toFetchTarget()
                        }
                        ReferencedMessageId.Skipped -> {
                            null
                        }
                    }
                }.onErrorNull()
            }
        }
    }

    /**
     * The range runs from the first to the last visible message, using the positions stored for
     * them.
     */
    private suspend fun VisibleMessagesRange.Immutable.obtainVisiblePositions(): LongRange {
        val firstMessagePosition = firstMessage.obtainMessagePosition()
        val lastMessagePosition = lastMessage.obtainMessagePosition()

        return LongRange(firstMessagePosition, lastMessagePosition)
    }

    /**
     * Reads the stored row once and requires the message to be present; a missing row throws
     * through the non-null assertion.
     */
    private suspend fun InternalMessageId.obtainMessagePosition(): Long {
        return messagesDBSource.getMessageWithAttachmentsOnce(value)!!.message.position
    }

    /**
     * With both page sizes at 20, the first two checks are covered by the last two. A position
     * counts as in range when first minus 15 < position < last plus 15; for range 100..130, 86
     * through 144 pass.
     */
    private fun Long.inPotentialFetchRange(range: LongRange): Boolean {
        return !(this >= range.last + INITIAL_PAGE_SIZE ||
                this <= range.first - INITIAL_PAGE_SIZE ||
                this >= range.last + PAGE_SIZE - 5 ||
                this <= range.first - PAGE_SIZE + 5)
    }

    /**
     * Emits whenever the chat's last message is the user's own and lies past the loaded range, so
     * the positions before it are missing from the pager. Merged into updateEvent, this rebuilds
     * the pager.
     */
    private fun takeMissingPositionsEvents(chatState: Flow<ChatState>): Flow<Unit> {
        val useful = takeUsefulPart(chatState)

        // Each stage wraps the one before: the useful state is mapped, filtered with this fetcher
        // passed in, and reduced to Unit emissions.
        return MissingPositionsUnitFlow(MissingPositionsFilterFlow(MissingPositionsMapFlow(useful), this))
    }

    /**
     * Keeps the messages of this chat that lie past the loaded range, or have no global id yet.
     */
    internal fun takeNewUnloadedMessagesInChat(messages: Flow<MessageDto>): Flow<NewUnloadedMessage> {
        // distinctUntilChanged drops a repeat of the same id, position and global id.
        return NewUnloadedMessageFlow(
            NewUnloadedTripleFilterFlow(NewUnloadedMessageTripleFlow(NewUnloadedMessagesFilterFlow(messages, this)), this)
        ).distinctUntilChanged()
    }

    /**
     * Sent is judged by the presence of a global id alone, so any message that is not yet sent
     * counts as the user's new last message.
     */
    private fun NewUnloadedMessage.isNewMyLastMessage(): Boolean {
        val sent = globalId != null
        return !sent
    }

    /**
     * An unsent message counts as the user's own. A sent one counts only when it is a UserMessage
     * from a user flagged isMe; all other states and senders give false.
     */
    internal fun LastMessage?.isMyMessage(): Boolean {
        if (this == null) {
            return false
        }

        return when (val lastMessage: LastMessage = this) {
            is LastMessage.Loaded -> {
                val message = lastMessage.message
                when {
                    message.globalId == null -> true
                    message is UserMessage -> when (val sender = message.sender) {
                        is UserSender -> sender.user.isMe
                        ChatItselfSender -> false
                    }
                    else -> false
                }
            }
            is LastMessage.Skipped -> false
            LastMessage.CanNotLoad -> false
            LastMessage.LoadingError -> false
        }
    }

    /**
     * Gives the last message as a certain anchor: a loaded one by internal id, a skipped one by
     * global id and position. CanNotLoad and LoadingError give null.
     */
    private fun LastMessage.toCertainMessage(): CertainMessage? {
        return when (this) {
            is LastMessage.Loaded -> message.internalId.toCertain()
            is LastMessage.Skipped -> globalMessageId.toCertain(position)
            is LastMessage.CanNotLoad -> null
            is LastMessage.LoadingError -> null
        }
    }

    private fun LastMessage?.skippedLastMessagePosition(): Long? {
        return when (val lastMessage = this) {
            is LastMessage.Loaded -> null
            is LastMessage.Skipped -> lastMessage.position
            is LastMessage.CanNotLoad -> null
            is LastMessage.LoadingError -> null
            null -> null
        }
    }

    /**
     * Only a loaded last message has an internal id with a position; other states give null.
     */
    private fun LastMessage.internalMessageIdWithPosition(): InternalMessageIdWithPosition? {
        return when (val lastMessage = this) {
            is LastMessage.Loaded -> InternalMessageIdWithPosition(lastMessage.message.internalId, lastMessage.message.position)
            is LastMessage.Skipped -> null
            is LastMessage.CanNotLoad -> null
            is LastMessage.LoadingError -> null
        }
    }

    /**
     * Used to detect that the last-seen message is the chat's last message.
     */
    private fun LastMessage.globalMessageId(): GlobalMessageId? {
        return when (val lastMessage = this) {
            is LastMessage.Loaded -> lastMessage.message.globalId
            is LastMessage.Skipped -> lastMessage.globalMessageId
            is LastMessage.CanNotLoad -> null
            LastMessage.LoadingError -> null
        }
    }

    private fun NewUnloadedMessage.idWithPosition(): InternalMessageIdWithPosition {
        return InternalMessageIdWithPosition(id, position)
    }

    /**
     * A message is hidden by clear history unless its in-chat number is strictly greater than the
     * boundary's. With a boundary at 50, message 50 is cleared and 51 is not.
     */
    private fun UsefulChatState.isNotClearedMessage(message: MessageIdWithPosition): Boolean {
        return when {
            lastMessageBeforeClearHistory == null -> true
            else -> message.id.messageIdInChat > lastMessageBeforeClearHistory.id.messageIdInChat
        }
    }

    /**
     * The go-to form checks a global id by its number and an internal id by its stored row. A
     * request for the Last message always passes.
     */
    private suspend fun UsefulChatState.isNotClearedMessage(
        goToMessage: GoToMessageRequest.Message
    ): Boolean {
        if (lastMessageBeforeClearHistory == null) {
            return true
        }

        return when (goToMessage) {
            is GoToMessageRequest.Message.ByGlobalId -> goToMessage.messageInChatId > lastMessageBeforeClearHistory.id.messageIdInChat
            is GoToMessageRequest.Message.ByInternalId -> {
                val message = messagesDBSource.getMessageWithAttachmentsOnce(goToMessage.internalId.value)
                message!!.message.notInClearedHistory(lastMessageBeforeClearHistory)
            }
            GoToMessageRequest.Message.Last -> true
        }
    }

    /**
     * Looks up the stored row to compare it with the boundary; the row must exist when a boundary
     * is set.
     */
    private suspend fun UsefulChatState.isNotClearedMessage(internalMessageId: InternalMessageId): Boolean {
        if (lastMessageBeforeClearHistory == null) {
            return true
        }

        val message = messagesDBSource.getMessageWithAttachmentsOnce(internalMessageId.value)
        return message!!.message.notInClearedHistory(lastMessageBeforeClearHistory)
    }

    /**
     * Reduces the chat state to the fields specs depend on, so changes to other chat fields do not
     * cause a rebuild.
     */
    private fun takeUsefulPart(chatState: Flow<ChatState>): Flow<UsefulChatState> {
        return chatState
            .map { state ->
                UsefulChatState(
                    lastMessage = state.lastMessage,
                    lastSeenMessage = state.lastSeenMessage,
                    lastMessageBeforeClearHistory = state.lastMessageBeforeClearHistory,
                    fetchWay = determineFetchWay(state)
                )
            }
            .distinctUntilChanged()
    }

    private fun takeFetchWay(chatState: Flow<ChatState>): Flow<FetchWay> {
        return chatState.map { state -> determineFetchWay(state) }.distinctUntilChanged()
    }

    /**
     * Members of channels and groups, P2P, Saved chats and chats that failed to load are read
     * normally. Public channels and groups the user has not joined, and comments, are UNCERTAIN.
     * Private channels and groups without membership, and secret chats whose access is revoked or
     * pending, are BLOCKED.
     */
    internal fun determineFetchWay(chatState: ChatState): FetchWay {
        return when (val chat = chatState.chat) {
            is Channel -> {
                when {
                    chat.asMember -> FetchWay.NORMAL
                    chat.isPublic -> FetchWay.UNCERTAIN
                    else -> FetchWay.BLOCKED
                }
            }
            LoadingErrorChat -> FetchWay.NORMAL
            is Group -> {
                when {
                    chat.asMember -> FetchWay.NORMAL
                    chat.isPublic -> FetchWay.UNCERTAIN
                    else -> FetchWay.BLOCKED
                }
            }
            is P2P -> FetchWay.NORMAL
            is SecretP2P -> {
                when (chat.accessToMessages) {
                    SecretP2P.Access.GRANTED -> FetchWay.NORMAL
                    SecretP2P.Access.REVOKED -> FetchWay.BLOCKED
                    SecretP2P.Access.PENDING -> FetchWay.BLOCKED
                }
            }
            is Saved -> FetchWay.NORMAL
            is Comments -> FetchWay.UNCERTAIN
        }
    }

    /**
     * A go-to or refresh request that goes from set to null counts as no change, because the old
     * value is blanked before comparing. A request that appears or changes, or a change in any
     * other field, counts as a change.
     */
    internal fun areEquivalent(old: CombinedData, data: CombinedData): Boolean {
        val oldRequest = old.goToMessageRequest
        val dataRequest = data.goToMessageRequest
        val goToRequest = if (oldRequest != null && dataRequest != null) oldRequest else null
        val oldRefresh = old.refreshOnMessageRequest
        val dataRefresh = data.refreshOnMessageRequest
        val refreshRequest = if (oldRefresh != null && dataRefresh != null) oldRefresh else null
        return old.copy(goToMessageRequest = goToRequest, refreshOnMessageRequest = refreshRequest) == data
    }

    /**
     * Only a spec aimed at the generic last message may be redirected to the visible range, and
     * not when the user explicitly asked to go to the Last message.
     */
    private fun FetchSpec.canOverrideUncertainLast(): Boolean {
        return when (this.fetchTarget) {
            FetchTarget.Empty -> false
            is FetchTarget.Message -> false
            FetchTarget.LastMessage -> this.goToMessageRequest?.message != GoToMessageRequest.Message.Last
        }
    }

    private fun FetchSpec.createPagingSource(): PagingSource<MessagesPagingKey, ChatMessage> {
        // A new source continues with the loader parameters of the one it replaces. The first
        // source uses the defaults.
        val initLoaderParams = lastPagingSource.value?.initLoaderParams ?: InitLoaderParams.Default
        val newSource = MessagesPagingSource(
            environment = environment,
            fetchSpec = this,
            messagePositionSource = messagePositionSource,
            initLoaderParams = initLoaderParams,
            messagePicker = messagePicker,
            chatsPicker = chatsPicker,
            exceptionHandler = exceptionHandler,
            missingMessagesLoader = missingMessagesLoader,
            lastMessagesStateCache = lastMessagesStateCache,
            messageLoader = messagesLoader,
            freshMessagesSource = freshMessagesSource,
            userForceUpdateRequestsSource = userForceUpdateRequestsSource,
            messagesDBSource = messagesDBSource
        )
        // Recorded before it is returned. Pager calls this factory again on each invalidation, so
        // each replacement also becomes the latest source.
        lastPagingSource.value = newSource
        return newSource
    }

    /**
     * A message inserted for this chat outside the loaded pages. A null globalId means it has not
     * been sent.
     */
    data class NewUnloadedMessage(
        val id: InternalMessageId,
        val position: Long,
        val globalId: GlobalMessageIdDto?
    )

    /**
     * The four inputs to a spec, gathered so areEquivalent can compare them as one value.
     */
    internal data class CombinedData(
        val chatState: UsefulChatState,
        val goToMessageRequest: GoToMessageRequest?,
        val newUnloadedMessageAppeared: NewUnloadedMessage?,
        val refreshOnMessageRequest: RefreshOnMessageRequest?
    )

    /**
     * Page sizes passed to PagingConfig. inPotentialFetchRange also uses them to measure how far
     * from the visible range a message may lie.
     */
    private companion object {
        private const val INITIAL_PAGE_SIZE = 20
        private const val PAGE_SIZE = 20
        private const val PREFETCH_DISTANCE = 50
    }

    /**
     * The subset of ChatState that specs are built from. Its equality decides when a state change
     * reaches createFetchSpec.
     */
    internal data class UsefulChatState(
        val lastMessage: LastMessage?,
        val lastSeenMessage: MessageIdWithPosition?,
        val lastMessageBeforeClearHistory: MessageIdWithPosition?,
        val fetchWay: FetchWay
    )

    /**
     * How messages of a chat are fetched, as chosen by determineFetchWay.
     */
    internal enum class FetchWay {
        NORMAL,
        UNCERTAIN,
        BLOCKED
    }
}
