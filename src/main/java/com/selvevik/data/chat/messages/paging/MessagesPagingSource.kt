/*
 * Adapts one chat's message history to the Paging library: a refresh loads an initial page, an
 * append loads newer messages and a prepend loads older ones, all through MessagesPageLoader. Each
 * page then runs through a chain of transforms that read and update one MessagesPagingState,
 * created with the source and shared by every load. The page is turned into ChatMessage items with
 * labels and a snapshot time. Its first and last messages with a global id become the keys for the
 * next loads, unless the page already reaches a known end.
 */
package com.selvevik.data.chat.messages.paging

import android.os.SystemClock
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chat.messages.paging.load.InitLoaderParams
import com.selvevik.data.chat.messages.paging.load.MessagesPageLoader
import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.paging.transform.addFirstUnreadLabel
import com.selvevik.data.chat.messages.paging.transform.addFixedFirstUnreadLabel
import com.selvevik.data.chat.messages.paging.transform.addGoToMessageLabel
import com.selvevik.data.chat.messages.paging.transform.addLastMessageLabelInitPage
import com.selvevik.data.chat.messages.paging.transform.addLastMessageLabelNewerPage
import com.selvevik.data.chat.messages.paging.transform.addRefreshOnMessageLabel
import com.selvevik.data.chat.messages.paging.transform.addToGivenMessages
import com.selvevik.data.chat.messages.paging.transform.filterGivenMessages
import com.selvevik.data.chat.messages.paging.transform.filterNotAnyoneEmpty
import com.selvevik.data.chat.messages.paging.transform.restoreInitPositions
import com.selvevik.data.chat.messages.paging.transform.setToGivenMessages
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chat.messages.source.MessagePositionSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.Message

internal class MessagesPagingSource(
    environment: Environment,
    private val fetchSpec: FetchSpec,
    private val messagePositionSource: MessagePositionSource,
    initLoaderParams: InitLoaderParams,
    messagePicker: MessagePicker,
    chatsPicker: ChatsPicker,
    exceptionHandler: ExceptionHandler,
    missingMessagesLoader: MissingMessagesLoader,
    lastMessagesStateCache: LastMessagesStateCache,
    messageLoader: MessageLoader,
    freshMessagesSource: FreshMessagesSource,
    userForceUpdateRequestsSource: UserForceUpdateRequestsSource,
    messagesDBSource: MessagesDBSource,
) : PagingSource<MessagesPagingKey, ChatMessage>() {

    /**
     * Lives as long as this source instance. snapshotTime is read once, so every ChatMessage this
     * source emits carries the same value. givenMessages starts empty and is filled only by the
     * transforms in load.
     */
    private val state = MessagesPagingState(
        snapshotTime = SystemClock.elapsedRealtimeNanos(),
        fetchSpec = fetchSpec,
        visibilityRules = MessagesVisibilityRules(),
        isNotFoundFixedFirstUnreadMessage = false,
        givenMessages = mutableSetOf(),
    )

    private val pageLoader = MessagesPageLoader(
        environment = environment,
        fetchSpec = fetchSpec,
        initLoaderParams = initLoaderParams,
        freshMessagesSource = freshMessagesSource,
        userForceUpdateRequestsSource = userForceUpdateRequestsSource,
        messagePicker = messagePicker,
        exceptionHandler = exceptionHandler,
        messagesDBSource = messagesDBSource,
        chatsPicker = chatsPicker,
        missingMessagesLoader = missingMessagesLoader,
        lastMessagesStateCache = lastMessagesStateCache,
        messageLoader = messageLoader,
    )

    /**
     * Recomputed from pageLoader on each read, so it reflects whatever the loader has seen so far.
     */
    val initLoaderParams: InitLoaderParams
        get() = pageLoader.buildInitLoaderParams()

    override suspend fun load(
        params: LoadParams<MessagesPagingKey>,
    ): LoadResult<MessagesPagingKey, ChatMessage> {
        return when (params) {
            is LoadParams.Refresh -> {
                // params.key is not used here, and getRefreshKey always returns null, so a refresh
                // always starts from the loader's own initial position.
                val messagesPage = pageLoader.loadInitPage(params.loadSize)

                // The refresh sets the given-messages set from this page, while append and prepend
                // filter against it and add to it. Sorting runs before every label step.
                val messagesPageNew = messagesPage
                    .setToGivenMessages(state)
                    .filterNotAnyoneEmpty()
                    .sortReal()
                    .addLastMessageLabelInitPage(state)
                    .addFirstUnreadLabel(state)
                    .addFixedFirstUnreadLabel(state)
                    .addGoToMessageLabel(state)
                    .addRefreshOnMessageLabel(state)

                val result = messagesPageNew.toResultMessages()
                // An initial page carries both keys, so paging can then extend in both directions.
                LoadResult.Page(
                    data = result,
                    prevKey = messagesPageNew.buildPrevKey(),
                    nextKey = messagesPageNew.buildNextKey(),
                )
            }

            is LoadParams.Append -> {
                // When: newer page

                val messagesPage = pageLoader.loadNewerPage(params.key, params.loadSize)

                // Filtering runs before adding, so the check sees only ids recorded by earlier
                // loads and not this page's own ids.
                val messagesPageNew = messagesPage
                    .filterGivenMessages(state)
                    .addToGivenMessages(state)
                    .filterNotAnyoneEmpty()
                    .sortReal()
                    .addFixedFirstUnreadLabel(state)
                    .addLastMessageLabelNewerPage(state)

                val result = messagesPageNew.toResultMessages()
                // An append page only extends forward; the older side already belongs to earlier
                // pages.
                LoadResult.Page(
                    data = result,
                    prevKey = null,
                    nextKey = messagesPageNew.buildNextKey(),
                )
            }

            is LoadParams.Prepend -> {
                // When: older page

                val messagesPage = pageLoader.loadOlderPage(params.key, params.loadSize)

                val messagesPageNew = messagesPage
                    .filterGivenMessages(state)
                    .addToGivenMessages(state)
                    .filterNotAnyoneEmpty()
                    .sortReal()
                    // no fixed first unread label

                val result = messagesPageNew.toResultMessages()
                // A prepend page only extends backward; the newer side already belongs to later
                // pages.
                LoadResult.Page(
                    data = result,
                    prevKey = messagesPageNew.buildPrevKey(),
                    nextKey = null,
                )
            }
        }
    }

    private fun MessagesPage.toResultMessages(): List<ChatMessage> {
        // Labels are (message id, label) pairs. For example, [(a,X),(a,Y),(b,Z)] becomes a→[X,Y]
        // and b→[Z]. A message with no entry gets an empty set.
        val labelsByMessage = labels.groupBy { it.first }
            .mapValues { (_, messageLabels) -> messageLabels.map { it.second } }

        // Hidden messages are dropped only from the emitted list. The key builders work on the
        // unfiltered page messages and skippedPositions, so skipped entries still decide where
        // paging stops. After positions are restored, the list is re-sorted by position and then
        // by creation time.
        val messagesNew = messages.filterVisible()
            .map { message ->
                ChatMessage(
                    original = message,
                    metadata = ChatMessage.Metadata(
                        snapshotTime = state.snapshotTime,
                        labels = labelsByMessage.getOrDefault(message.internalId, emptyList()).toSet(),
                    )
                )
            }
            .restoreInitPositions(messagePositionSource)
            .sortNatural()

        return messagesNew
    }

    suspend fun moreThanMaxLoadedPosition(position: Long): Boolean {
        return pageLoader.moreThanMaxLoadedPosition(position)
    }

    /**
     * Returns null for an empty page. It also returns null when the page's first message, the
     * lowest position after sortReal, is the loader's oldest message, or when the oldest message's
     * position is among skippedPositions.
     */
    private fun MessagesPage.buildPrevKey(): MessagesPagingKey? {
        // Case: no messages
        val oldestPage = messages.firstOrNull() ?: return null
        // Case: reached oldest message
        val oldestMessage = pageLoader.oldestMessage
        when {
            // With no known oldest message, the end-of-history checks are skipped and a key is
            // always attempted.
            oldestMessage == null -> {
                // Case: oldest message is unknown.
            }

            oldestPage.internalId == oldestMessage.id -> return null

            skippedPositions.contains(oldestMessage.position) -> return null
        }
        // Case: fetch from the oldest message with a global id
        val oldestKey = messages.firstOrNull { it.globalId != null } ?: return null
        return MessagesPagingKey(
            globalMessageId = oldestKey.globalId!!,
            messagePosition = oldestKey.position,
        )
    }

    /**
     * Mirrors buildPrevKey for the newer side, using the fetch spec's last message instead of the
     * loader's oldest message.
     */
    private fun MessagesPage.buildNextKey(): MessagesPagingKey? {
        val lastMessage = fetchSpec.lastMessage
        when {
            lastMessage != null -> {
                // Case: fetched last_message, and it's in the page
                if (messages.find { it.internalId == lastMessage.id } != null) return null
                // Case: anything skipped in last_message's place
                if (skippedPositions.contains(lastMessage.position)) return null
            }
        }

        when {
            // Checked independently of lastMessage, so either condition alone can end appending.
            fetchSpec.skippedLastMessagePosition != null -> {
                // Case: last message position got skipped
                if (skippedPositions.contains(fetchSpec.skippedLastMessagePosition)) return null
            }
        }

        // Case: fetch from the newest message with a global id
        val newestKey = messages.lastOrNull { it.globalId != null } ?: return null
        return MessagesPagingKey(
            globalMessageId = newestKey.globalId!!,
            messagePosition = newestKey.position,
        )
    }

    /**
     * A null key means an invalidation reloads through loadInitPage and does not resume near the
     * items on screen.
     */
    override fun getRefreshKey(state: PagingState<MessagesPagingKey, ChatMessage>): MessagesPagingKey? {
        return null
    }

    private fun List<Message>.filterVisible(): List<Message> {
        return filter { message ->
            state.visibilityRules.isVisible(message)
        }
    }

    /**
     * Orders the emitted items. For example, two messages at position 5 created at 100 and 90 come
     * out as the 90 one, then the 100 one.
     */
    private fun List<ChatMessage>.sortNatural(): List<ChatMessage> {
        return sortedWith(
            compareBy(
                { it.original.position },
                { it.original.createdDateInMillis }
            )
        )
    }

    /**
     * The internalId tiebreak makes the order fully determined for equal positions. This order
     * fixes which messages are first and last for the key builders. Skipped positions and labels
     * are passed through unchanged.
     */
    private fun MessagesPage.sortReal(): MessagesPage {
        return MessagesPage(
            messages.sortedWith(
                compareBy(
                    { it.position },
                    { it.internalId.value },
                )
            ),
            skippedPositions,
            labels,
        )
    }

    companion object {
        const val GO_TO_TARGET_AROUND_SIZE = 15
    }
}
