/*
 * Loads pages of chat messages for one chat state, combining the local message database, a cache
 * of last-message states and network fetches for gaps or outdated messages. The fetch target
 * decides how the initial page is built. Older and newer pages are then read around a paging key.
 * Each DB range first loses its outdatable messages that are not yet marked fresh, then goes to
 * MissingMessagesLoader, which fills the gaps. Every public load drops duplicate ids and then
 * dispatches the page: this widens the tracked loaded range, marks the page's messages fresh and
 * requests updates for contact users. The loaded bounds and the oldest message can be exported
 * with buildInitLoaderParams and fed back into a new instance.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.chat.messages.dto.LastMessagesDto
import com.selvevik.data.chat.messages.paging.CertainMessage
import com.selvevik.data.chat.messages.paging.FetchSpec
import com.selvevik.data.chat.messages.paging.FetchTarget
import com.selvevik.data.chat.messages.paging.InternalMessageIdWithPosition
import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingKey
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.UserMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlin.comparisons.compareBy

internal class MessagesPageLoader(
    private val environment: Environment,
    private val initLoaderParams: InitLoaderParams,
    internal val fetchSpec: FetchSpec,
    private val freshMessagesSource: FreshMessagesSource,
    private val userForceUpdateRequestsSource: UserForceUpdateRequestsSource,
    private val messagePicker: MessagePicker,
    private val exceptionHandler: ExceptionHandler,
    internal val messagesDBSource: MessagesDBSource,
    internal val chatsPicker: ChatsPicker,
    private val missingMessagesLoader: MissingMessagesLoader,
    private val lastMessagesStateCache: LastMessagesStateCache,
    internal val messageLoader: MessageLoader
) {
    companion object {
        private const val FRESH_MESSAGES_PAGE_SIZE = 30
        /**
         * Fixed count requested for the last-messages initial page, whatever pageSize the caller
         * passed.
         */
        private const val LAST_MESSAGES_PAGE_SIZE = 15
    }

    internal val chatStateId: ChatStateId = fetchSpec.chatStateId

    /**
     * Stays Empty after a reset until a page is dispatched, then mirrors minLoadedPosition and
     * maxLoadedPosition as Data.
     */
    private val loadedRange = MutableStateFlow<LoadedRange>(LoadedRange.Empty)
    /**
     * Restored from the previous loader; a max of -1 means nothing has been loaded yet (see
     * isFirstLoading).
     */
    private var minLoadedPosition: Long = initLoaderParams.minLoadedPosition
    private var maxLoadedPosition: Long = initLoaderParams.maxLoadedPosition

    /**
     * The chat's first message, set at most once by updateFirstMessage and carried over through
     * InitLoaderParams.
     */
    var oldestMessage: InternalMessageIdWithPosition? = initLoaderParams.oldestMessage
        private set

    fun buildInitLoaderParams(): InitLoaderParams = InitLoaderParams(minLoadedPosition, maxLoadedPosition, oldestMessage)

    // Suspends until some range has been loaded
    suspend fun moreThanMaxLoadedPosition(position: Long): Boolean {
        // filterIsInstance skips Empty values and first() takes the earliest Data seen, so the
        // comparison uses that range's max.
        val loadedRange = this.loadedRange.filterIsInstance<LoadedRange.Data>().first()
        this.loadedRange.value
        return position > loadedRange.maxLoadedPosition
    }

    suspend fun loadInitPage(pageSize: Int): MessagesPage = internalLoadInitPage(pageSize)
            .let(::removeDuplicates)
            .also(::dispatchNewPage)

    private suspend fun internalLoadInitPage(pageSize: Int): MessagesPage {
        if (fetchSpec.fetchTarget is FetchTarget.Empty)
            return loadEmptyInitPage()

        // The cache is consulted only while maxLoadedPosition is -1, so a loader restored with
        // loaded positions always goes to the database or network.
        if (isFirstLoading())
            tryLoadInitPageFromCache()?.let { return it }

        if (fetchSpec.fetchTarget == FetchTarget.LastMessage)
            return loadInitPageAsLastMessages()

        val targetMessage = fetchSpec.fetchTarget as? FetchTarget.Message ?: return loadEmptyInitPage()

        // If the target is stored but not fresh, and this chat's messages can be outdated, the
        // range around it is fetched from the network. Otherwise the page comes from the database
        // plus the missing-message loader.
        return if (targetMessage.isNotFresh() && chatsPicker.pickMessagesCanBeOutdated(chatStateId)) {
            loadInitPageAsFreshMessagesAround(targetMessage.message)
        } else {
            targetMessage.message
                    .toLoadTargetMessage()
                    .let { loadInitPageByTarget(it, pageSize) }
        }
    }

    suspend fun loadOlderPage(key: MessagesPagingKey, pageSize: Int): MessagesPage {
        // Lower bound is one past the last message before history was cleared, e.g. 41 if that
        // message was at 40, or 1 when there is none.
        val minPossiblePosition = obtainStartHistoryPosition()
        return messagesDBSource.getMessagesOlder(chatStateId.value, key.messagePosition, pageSize, minPossiblePosition)
                .filterNotFresh()
                .loadMissingMessagesOlder(key.toLoadTargetMessage(), pageSize, minPossiblePosition)
                .toMessagesPage()
                .let(::removeDuplicates)
                .also(::dispatchNewPage)
    }

    suspend fun loadNewerPage(key: MessagesPagingKey, pageSize: Int): MessagesPage {
        // Upper bound from the fetch spec; when null, no upper limit is passed on.
        val maxPossiblePosition = fetchSpec.getLastMessagePosition()
        return messagesDBSource.getMessagesNewer(chatStateId.value, key.messagePosition, pageSize)
                .filterNotFresh()
                .loadMissingMessagesNewer(key.toLoadTargetMessage(), pageSize, maxPossiblePosition)
                .toMessagesPage()
                .let(::removeDuplicates)
                .also(::dispatchNewPage)
    }

    private fun tryLoadInitPageFromCache(): MessagesPage? {
        // Each early null falls back to a normal load: no cached state, a different clear-history
        // mark, a target not in the cache, or a different last message.
        val cache = lastMessagesStateCache.get(environment)?.value?.get(chatStateId) ?: return null

        if (cache.lastMessageBeforeClearHistory != fetchSpec.lastMessageBeforeClearHistory)
            return null

        if (!cache.contains(fetchSpec.fetchTarget))
            return null

        if (!cache.sameLastMessage(fetchSpec.lastMessage, fetchSpec.skippedLastMessagePosition))
            return null

        // Nothing is added to the range here; loadInitPage's dispatch rebuilds min and max from
        // these cached messages.
        resetLoadedRange()

        return MessagesPage(
            messages = cache.messages,
            skippedPositions = cache.skippedPositions,
            labels = emptySet()
        )
    }

    private suspend fun loadInitPageAsLastMessages() : MessagesPage {
        resetLoadedRange()

        val lastMessagesState = exceptionHandler.runSafe {
            // Uses LAST_MESSAGES_PAGE_SIZE instead of the caller's pageSize, then reads the
            // returned positions range back from the database.
            val lastMessagesRange = messageLoader.loadLastMessages(
                chatsPicker.pickChatId(chatStateId),
                chatStateId,
                LAST_MESSAGES_PAGE_SIZE,
                chatsPicker.pickMessagesCanBeOutdated(chatStateId)
            )
            messagesDBSource.getMessagesByPositionsRange(chatStateId.value, lastMessagesRange)
        }.onErrorValue(MessagesRangeDto.Empty)

        lastMessagesState.updateFirstMessage()

        return lastMessagesState.toMessagesPage()
    }

    private suspend fun loadInitPageAsFreshMessagesAround(targetMessage: CertainMessage) : MessagesPage {
        val chatId = chatsPicker.pickChatId(chatStateId)

        // The id inside the chat is needed; for an internal id it is looked up in the DB, and a
        // null result leads to an empty page.
        val targetId: Long? = when (targetMessage) {
            is CertainMessage.ByGlobalId -> targetMessage.globalMessageId.messageIdInChat
            is CertainMessage.ByInternalId -> messagesDBSource.getGlobalId(targetMessage.internalId.value)
        }

        if (targetId == null) return loadEmptyInitPage()

        resetLoadedRange()

        return exceptionHandler.runSafe {
            fetchMessagesRange(this@MessagesPageLoader, chatId, targetId)
        }
                .onErrorValue(MessagesRangeDto.Empty)
                .also { it.updateFirstMessage() }
                .toMessagesPage()
    }

    private fun loadEmptyInitPage() : MessagesPage {
        resetLoadedRange()
        return MessagesPage.Empty
    }

    private suspend fun loadInitPageByTarget(targetMessage: LoadTargetMessage, pageSize: Int): MessagesPage {
        // Both parts read minLoadedPosition and maxLoadedPosition to choose their bounds, so the
        // reset must come after them. Resetting first would make both computations see the empty
        // sentinels.
        val olderPart = loadInitByTargetOlderPart(targetMessage, pageSize)
        val newerPart = loadInitByTargetNewerPart(targetMessage, pageSize)

        resetLoadedRange()

        // The older part is concatenated before the newer one; any message returned by both is
        // dropped later by removeDuplicates.
        return olderPart.plus(newerPart).toMessagesPage()
    }

    private suspend fun loadInitByTargetOlderPart(targetMessage: LoadTargetMessage, pageSize: Int): MessagesRangeDto {
        val startHistoryPosition = obtainStartHistoryPosition()
        // Example: target 100 and pageSize 20 give a window starting at 81. If maxLoadedPosition
        // is 90, the window reaches the loaded range and minLoadedPosition is passed as an extra
        // bound; otherwise null is passed.
        val maxPossiblePosition = if (targetMessage.position - pageSize + 1 <= maxLoadedPosition) minLoadedPosition else null

        return messagesDBSource.getMessagesOlder(chatStateId.value, targetMessage.position, pageSize, startHistoryPosition, maxPossiblePosition)
                .filterNotFresh()
                .loadMissingMessagesOlder(targetMessage, pageSize, startHistoryPosition)
                .also { it.updateFirstMessage() }
    }

    private suspend fun loadInitByTargetNewerPart(targetMessage: LoadTargetMessage, pageSize: Int): MessagesRangeDto {
        val maxPossiblePosition = fetchSpec.getLastMessagePosition()
        // A target past the chat's last known position has nothing newer to load.
        if (maxPossiblePosition != null && targetMessage.position > maxPossiblePosition)
            return MessagesRangeDto.Empty

        // The newer side asks for twice the page size.
        val additionalPartSize = pageSize * 2
        // Example: target 100 and pageSize 20 give 40 items up to position 139. If
        // minLoadedPosition is 120, the window reaches the loaded range and maxLoadedPosition is
        // passed as a bound; otherwise null is passed.
        val minPossiblePosition = if (targetMessage.position + additionalPartSize - 1 >= minLoadedPosition) maxLoadedPosition else null

        return messagesDBSource.getMessagesNewer(chatStateId.value, targetMessage.position, additionalPartSize, maxPossiblePosition, minPossiblePosition)
                .filterNotFresh()
                .loadMissingMessagesNewer(targetMessage, additionalPartSize, maxPossiblePosition)
    }

    private suspend fun MessagesRangeDto.loadMissingMessagesOlder(
            targetMessage: LoadTargetMessage,
            preferLimit: Int,
            minPossiblePosition: Long
    ) = exceptionHandler.runSafe {
        // Receives the DB range and the outdated flag. On any failure the whole range, including
        // rows already read from the DB, is replaced by an empty one.
        missingMessagesLoader.loadMissingMessagesOlder(chatStateId, this@loadMissingMessagesOlder, targetMessage, preferLimit, minPossiblePosition,
                chatsPicker.pickMessagesCanBeOutdated(chatStateId))
    }.onErrorValue(MessagesRangeDto.Empty)

    private suspend fun MessagesRangeDto.loadMissingMessagesNewer(
            targetMessage: LoadTargetMessage,
            preferLimit: Int,
            maxPossiblePosition: Long?
    ) = exceptionHandler.runSafe {
        // Same failure rule as the older side: an error discards the DB rows along with the
        // missing ones.
        missingMessagesLoader.loadMissingMessagesNewer(chatStateId, this@loadMissingMessagesNewer, targetMessage,
                preferLimit, maxPossiblePosition, chatsPicker.pickMessagesCanBeOutdated(chatStateId))
    }.onErrorValue(MessagesRangeDto.Empty)

    /**
     * Keeps the first message for each internal id, in order, so ids 1,2,1,3 become 1,2,3; skipped
     * positions and labels pass through unchanged.
     */
    private fun removeDuplicates(page: MessagesPage): MessagesPage {
        val uniqueIds = HashSet<InternalMessageId>()
        val uniqueMessages = page.messages
                .mapNotNull {
                    if (uniqueIds.add(it.internalId))
                        it
                    else
                        null
                }
        return MessagesPage(uniqueMessages, page.skippedPositions, page.labels)
    }

    private fun obtainStartHistoryPosition() = (fetchSpec.lastMessageBeforeClearHistory?.position ?: 0L) + 1

    private fun MessagesRangeDto.plus(other: MessagesRangeDto) = MessagesRangeDto(
            messages = this.messages + other.messages,
            skippedPositions = this.skippedPositions + other.skippedPositions
    )

    private suspend fun MessagesRangeDto.toMessagesPage() = MessagesPage(
            messages = toEntities(messages),
            skippedPositions = skippedPositions,
            labels = emptySet()
    )

    private suspend fun toEntities(messages: List<MessageWithAttachmentsDto>) = messagePicker.pick(messages)

    private fun MessagesPagingKey.toLoadTargetMessage() = LoadTargetMessage.ByGlobalId(globalMessageId, messagePosition)

    private suspend fun CertainMessage.toLoadTargetMessage(): LoadTargetMessage = when (this) {
        is CertainMessage.ByGlobalId -> LoadTargetMessage.ByGlobalId(globalMessageId, position)
        is CertainMessage.ByInternalId -> messagesDBSource.getMessageWithAttachmentsOnce(internalId.value)!!
                .let { LoadTargetMessage.ByInternalId(internalId, it.message.position) }
    }

    /**
     * resetLoadedRange also stores -1, so this is true again after any reset until a page with
     * messages is dispatched.
     */
    private fun isFirstLoading() = maxLoadedPosition == -1L

    /**
     * A global-id target also matches when its position is among the cached skipped positions; an
     * internal-id target must be among the cached messages.
     */
    private fun LastMessagesDto.contains(target: FetchTarget): Boolean = when (target) {
        is FetchTarget.Message -> when (val message = target.message) {
            is CertainMessage.ByGlobalId ->
                messages.find { it.globalId?.messageIdInChat == message.globalMessageId.messageIdInChat } != null ||
                        skippedPositions.contains(message.position)
            is CertainMessage.ByInternalId ->
                messages.find { it.internalId == message.internalId } != null
        }
        // LastMessage and Empty targets never match, so they are never served from the cache.
        FetchTarget.Empty, FetchTarget.LastMessage -> false
    }

    /**
     * With no stored last message, the cache matches if skippedLastMessagePosition is null or
     * equals the cache's highest skipped position.
     */
    private fun LastMessagesDto.sameLastMessage(internalLastMessage: InternalMessageIdWithPosition?, skippedLastMessagePosition: Long?): Boolean {
        if (internalLastMessage == null) {
            return skippedLastMessagePosition == null ||
                    (skippedPositions.isNotEmpty() && skippedPositions.max() == skippedLastMessagePosition)
        }

        // Otherwise the cache's last message, ordered by position and then internal id, must have
        // the stored id, or the cache's highest skipped position must equal the stored position.
        return messages.sortedWith(compareBy<Message>({ it.position }, { it.internalId.value }))
                .lastOrNull()
                ?.internalId == internalLastMessage.id ||
                (skippedPositions.isNotEmpty() && skippedPositions.max() == internalLastMessage.position)
    }

    private fun dispatchNewPage(page: MessagesPage) {
        // The range is updated first, so waiters in moreThanMaxLoadedPosition resume with the new
        // max. Marking messages fresh keeps them through filterNotFresh on later loads.
        updateLoadedRange(page)
        page.markMessagesFresh()
        page.requestUsersUpdate()
    }

    private fun updateLoadedRange(page: MessagesPage) {
        // Bounds only widen: with min 50 and max 80, a page spanning 40..60 gives min 40 and max
        // 80. An empty page still publishes Data with the current values.
        page.messages.maxByOrNull { it.position }
                ?.takeIf { it.position > maxLoadedPosition }
                ?.let { maxLoadedPosition = it.position }
        page.messages.minByOrNull { it.position }
                ?.takeIf { it.position < minLoadedPosition }
                ?.let { minLoadedPosition = it.position }
        loadedRange.value = LoadedRange.Data(minLoadedPosition, maxLoadedPosition)
    }

    private fun resetLoadedRange() {
        // With these values, any message position between -1 and Long.MAX_VALUE replaces both
        // bounds on the next dispatch.
        minLoadedPosition = Long.MAX_VALUE
        maxLoadedPosition = -1L
        loadedRange.value = LoadedRange.Empty
    }

    private suspend fun FetchTarget.Message.isNotFresh(): Boolean {
        // A global id with no stored internal id counts as fresh, so the caller takes the database
        // path.
        val internalMessageId: Long = when (val message = message) {
            is CertainMessage.ByGlobalId ->
                messagesDBSource.getInternalIdByGlobalIdAndChatStateId(chatStateId.value, message.globalMessageId.messageIdInChat)
            is CertainMessage.ByInternalId ->
                message.internalId.value
        } ?: return false

        val possiblyOutdatedMessage = messagesDBSource.getMessageWithAttachmentsOnce(internalMessageId)
        // Assumes a row exists for the id found above; the !! throws otherwise.
        return !possiblyOutdatedMessage!!.isFresh(chatStateId)
    }

    private fun MessagesRangeDto.filterNotFresh() = MessagesRangeDto(
        messages = messages.filter { it.isFresh(chatStateId) },
        skippedPositions = skippedPositions
    )

    /**
     * Messages that cannot be outdated are always fresh; others count as fresh only once recorded
     * in freshMessagesSource.
     */
    private fun MessageWithAttachmentsDto.isFresh(chatStateId: ChatStateId) = !message.canBeOutdated ||
            freshMessagesSource.isFreshMessage(chatStateId, message.internalId)

    private fun MessagesPage.markMessagesFresh() = messages.onEach {
        freshMessagesSource.addFreshMessage(it.chatStateId, it.internalId)
    }

    private fun MessagesPage.requestUsersUpdate() {
        // Collects ids of registered, non-deactivated contacts attached to user messages. The set
        // removes repeats, and no request is sent when it is empty.
        val usersForUpdate = messages.asSequence()
                .filterIsInstance<UserMessage>()
                .mapNotNull { it.contact }
                .filterIsInstance<MessageContact.Registered>()
                .filterNot { it.value.deactivated }
                .map { it.value.id }
                .toSet()

        if (usersForUpdate.isNotEmpty())
            userForceUpdateRequestsSource.requestUpdate(usersForUpdate)
    }

    private fun MessagesRangeDto.updateFirstMessage() {
        // Set only once per loader state, and a value restored from InitLoaderParams is never
        // replaced.
        if (oldestMessage != null) {
            return
        }

        messages.firstOrNull { it.message.isFirstMessageInChat }?.also { first ->
            this@MessagesPageLoader.oldestMessage = InternalMessageIdWithPosition(
                InternalMessageId(first.message.internalId),
                first.message.position
            )
        }
    }
}
