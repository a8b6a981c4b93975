/*
 * Keeps the chat list's scroll position in step with labels carried in paged message metadata, and
 * reports which messages the user has seen. When the paging refresh state changes to NotLoading,
 * refreshScroll scans all loaded items for labeled messages. It then tries, in priority order, a
 * refresh-on request, a go-to request, the first unread message and the last message, and the
 * first handler that claims the pass ends it. Handlers record progress in ChatMessagesViewModel
 * (lastHandledSnapshotTime, handledGoToRequests, handledLastMessages, isFirstUnreadHandled), so
 * later passes skip work already done. isScrollHandling stays true from the start of a pass until
 * its handler finishes, which may be after the next layout, and waitHandlingComplete suspends
 * until then.
 */
package com.selvevik.ui.chat.messages.list

import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.FirstUnreadMessageLabel
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.GoToMessageLabel
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.LastMessageLabel
import com.selvevik.domain.chat.messages.entity.ChatMessage.Metadata.RefreshOnMessageLabel
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.ChatMessagesViewModel
import com.selvevik.ui.chat.messages.model.ChatMessageMetadataUIModel
import com.selvevik.ui.chat.messages.model.EmptyMetadata
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getDp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MessagesScrollManager(
    private val rvMessages: RecyclerView,
    private val messagesAdapter: PagingDataDelegationAdapter<*>,
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val chatMessagesViewModel: ChatMessagesViewModel,
    private val onSeenMessage: (MessageUIModel) -> Unit,
) {

    private companion object {
        /**
         * Zero offset, so scrollToPositionWithOffset aligns the target item flush with the list's
         * start edge.
         */
        val TOP_MESSAGES_OFFSET = 0.getDp()
    }

    /**
     * Lazy so that the very instance added in init is the one removed in destroy. On every scroll
     * it reports the seen message and stores the first and last fully visible messages of the
     * current chat state, or null when there is none.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshLastSeenPosition()
                chatMessagesViewModel.visibleMessagesRange.firstMessage = getFirstVisibleMessage()?.internalId
                chatMessagesViewModel.visibleMessagesRange.lastMessage = getLastVisibleMessage()?.internalId
            }
        }
    }
    /**
     * The RecyclerView must already have a LinearLayoutManager when this class is built, or this
     * cast throws.
     */
    private val layoutManager = rvMessages.layoutManager as LinearLayoutManager

    /**
     * Starts false, so waitHandlingComplete returns at once if no pass has begun.
     */
    private val isScrollHandling: MutableStateFlow<Boolean> = MutableStateFlow(false)


    init {
        // Re-evaluate the scroll position whenever the list finishes loading
        lifecycleCoroutineScope.launch {
            // Only transitions of the refresh state count: with distinctUntilChanged, Loading
            // followed by NotLoading triggers one pass, while later emissions that change only
            // append or prepend state while refresh stays NotLoading trigger none.
            messagesAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .filter { it is LoadState.NotLoading }
                .collect { refreshScroll() }
        }
        rvMessages.addOnScrollListener(scrollListener)
    }

    /**
     * StateFlow.first checks the current value first, so this does not suspend when no pass is
     * running.
     */
    suspend fun waitHandlingComplete() {
        isScrollHandling.first { !it }
    }

    private fun refreshScroll() {
        onStartHandling()
        // With no labels there is nothing to scroll to, so the pass ends right away.
        val labeledMessages = messagesAdapter.extractLabeledMessages()
        if (labeledMessages.isEmpty()) {
            return onStopHandling()
        }

        // Go-to and first-unread take the earliest labeled item in adapter order, while refresh-on
        // and last-message take the latest.
        val goToMessage = labeledMessages.findFirstBy<GoToMessageLabel>()
        val refreshOnMessage = labeledMessages.findLastBy<RefreshOnMessageLabel>()
        val firstUnread = labeledMessages.findFirstBy<FirstUnreadMessageLabel>()
        val lastMessage = labeledMessages.findLastBy<LastMessageLabel>()

        // A handler returns false when its label does not apply, which hands the pass to the next
        // branch. When one of the first three claims it, the last message is also recorded as
        // handled so a later pass does not jump to it.
        if (refreshOnMessage != null && handleRefreshRequest(refreshOnMessage)) {
            return markLastMessageHandled(lastMessage)
        } else if (goToMessage != null && handleGoToRequest(goToMessage, lastMessage)) {
            return markLastMessageHandled(lastMessage)
        } else if (firstUnread != null && handleFirstUnreadRequest(firstUnread)) {
            return markLastMessageHandled(lastMessage)
        } else if (lastMessage != null && handleLastMessage(lastMessage)) {
            return
        } else {
            onStopHandling()
        }
    }

    /**
     * Returns true when the pass is claimed. A snapshot already handled just stops handling. A
     * request id already handled returns false so lower-priority labels can act.
     */
    private fun handleGoToRequest(goToMessage: LabeledMessage, lastMessage: LabeledMessage?): Boolean {
        if (goToMessage.isHandledSnapshot) {
            onStopHandling()
            return true
        }

        val request = goToMessage.requireLabel<GoToMessageLabel>()
        if (request.isHandledRequest) return false

        // Runs at once when the target is fully visible, otherwise after the layout that follows
        // the scroll. It resolves the request, remembers its id and snapshot time, and ends
        // handling.
        val scrollCompleteCallback = {
            chatMessagesViewModel.onResolveGoToRequest(request.request)
            chatMessagesViewModel.handledGoToRequests += request.request.requestId
            chatMessagesViewModel.lastHandledSnapshotTime = goToMessage.metadata.snapshotTime
            onStopHandling()
        }

        // When the go-to target is itself the last message, scrollToPosition brings it into view
        // with minimal movement instead of aligning it to the top.
        if (lastMessage != null && goToMessage.message.internalId == lastMessage.message.internalId) {
            // Case to go the last created message
            val position = lastMessage.adapterPosition
            if (position.isCompletelyVisible()) {
                scrollCompleteCallback()
            } else {
                layoutManager.scrollToPosition(position)
                rvMessages.doOnNextLayout { scrollCompleteCallback() }
            }
        } else {
            val position = goToMessage.adapterPosition
            if (position.isCompletelyVisible()) {
                scrollCompleteCallback()
            } else {
                layoutManager.scrollToPositionWithOffset(position, TOP_MESSAGES_OFFSET)
                rvMessages.doOnNextLayout { scrollCompleteCallback() }
            }
        }
        return true
    }

    /**
     * Performs no scrolling. It claims the pass only while the view model still reports an
     * unresolved refresh-on request, and it marks that request and snapshot as handled.
     */
    private fun handleRefreshRequest(refreshOnMessage: LabeledMessage): Boolean {
        if (refreshOnMessage.isHandledSnapshot) {
            onStopHandling()
            return true
        }
        if (chatMessagesViewModel.hasUnresolvedRefreshOnMessageRequest()) {
            val request = refreshOnMessage.requireLabel<RefreshOnMessageLabel>()
            chatMessagesViewModel.onResolveRefreshOnMessageRequest(request.request)
            chatMessagesViewModel.lastHandledSnapshotTime = refreshOnMessage.metadata.snapshotTime
            onStopHandling()
            return true
        }
        return false
    }

    /**
     * Scrolls to the first unread message only on the first snapshot and only once per view model,
     * since isFirstUnreadHandled stays set afterwards.
     */
    private fun handleFirstUnreadRequest(firstUnread: LabeledMessage): Boolean {
        if (firstUnread.isHandledSnapshot) {
            onStopHandling()
            return true
        }
        // The receiver does not matter here: the check is true only while lastHandledSnapshotTime
        // is still -1.
        if (firstUnread.isFirstSnapshot.not()) return false
        if (chatMessagesViewModel.isFirstUnreadHandled) return false
        val scrollCompleteCallback = {
            chatMessagesViewModel.isFirstUnreadHandled = true
            chatMessagesViewModel.lastHandledSnapshotTime = firstUnread.metadata.snapshotTime
            onStopHandling()
        }
        val position = firstUnread.adapterPosition
        if (position.isCompletelyVisible()) {
            scrollCompleteCallback()
        } else {
            layoutManager.scrollToPositionWithOffset(position, TOP_MESSAGES_OFFSET)
            rvMessages.doOnNextLayout { scrollCompleteCallback() }
        }
        return true
    }

    /**
     * This callback handle requirement to scroll to the last message(sending).
     * Attention: a lot of triggers, don't forget use flag for handled snapshot event
     *
     * return true if scroll manager has to stop handling
     */
    private fun handleLastMessage(lastMessage: LabeledMessage): Boolean {
        if (lastMessage.isHandledSnapshot) {
            onStopHandling()
            return true
        }

        // A message already handled returns false, so refreshScroll falls through to its final
        // branch and stops handling.
        val isHandledLastMessage = chatMessagesViewModel.handledLastMessages.contains(lastMessage.message.internalId)
        if (isHandledLastMessage) return false
        val label = lastMessage.requireLabel<LastMessageLabel>()

        val scrollCompleteCallback = {
            markLastMessageHandled(lastMessage)
            chatMessagesViewModel.lastHandledSnapshotTime = lastMessage.metadata.snapshotTime
            onStopHandling()
        }
        val position = lastMessage.adapterPosition
        // Already on screen, so it only records the message and snapshot without scrolling.
        if (position.isCompletelyVisible()) {
            // just complete
            scrollCompleteCallback()
            return true
        }

        when {
            label.isMyNew -> {
                // scroll to last message as always
                layoutManager.scrollToPosition(position)
                rvMessages.doOnNextLayout { scrollCompleteCallback() }
            }
            // Follows the bottom only if the message before it was the last visible one; otherwise
            // the reader is elsewhere and the view stays put.
            lastMessage.previousMessage.isLastVisible -> {
                // scroll to last message as always
                layoutManager.scrollToPosition(position)
                rvMessages.doOnNextLayout { scrollCompleteCallback() }
            }
            else -> {
                // just complete, cause we have gap
                scrollCompleteCallback()
            }
        }
        return true
    }

    /**
     * Null means the snapshot had no last-message label, so there is nothing to record.
     */
    private fun markLastMessageHandled(lastMessage: LabeledMessage?) {
        lastMessage ?: return
        chatMessagesViewModel.handledLastMessages.add(lastMessage.message.internalId)
    }

    /**
     * Inclusive range between the first and last fully visible positions. When no item is fully
     * visible both ends are RecyclerView.NO_POSITION (-1), so no adapter position passes.
     */
    private fun Int.isCompletelyVisible(): Boolean {
        return this <= getLastCompletelyVisiblePosition() && this >= getFirstCompletelyVisiblePosition()
    }

    /**
     * Picks the bottom-most position that counts as seen. A partially visible last item counts
     * only if its bottom does not exceed rvMessages.bottom; for example, with last fully visible 7
     * and last visible 8, item 8 counts only when its bottom lies within that bound, otherwise 7
     * is used.
     */
    private fun refreshLastSeenPosition() {
        val lastCompletelyVisiblePosition = getLastCompletelyVisiblePosition()
        val lastVisiblePosition = getLastVisiblePosition()
        val seenPosition = when {
            lastCompletelyVisiblePosition == lastVisiblePosition -> {
                getLastCompletelyVisiblePosition()
            }
            else -> {
                val bottom = layoutManager.findViewByPosition(getLastVisiblePosition())?.bottom
                when {
                    bottom == null -> getLastCompletelyVisiblePosition()
                    bottom > rvMessages.bottom -> getLastCompletelyVisiblePosition()
                    else -> getLastVisiblePosition()
                }
            }
        }
        // Non-message items at that position produce no callback.
        val lastVisibleMessage = messagesAdapter.getItemByPosition(seenPosition) as? MessageUIModel
        lastVisibleMessage?.apply { onSeenMessage(this) }
    }

    private fun getLastVisibleMessage(): MessageUIModel? {
        val lastMessage = messagesAdapter.getItemByPosition(getLastCompletelyVisiblePosition()) as? MessageUIModel

        if (lastMessage != null) {
            lastMessage.chatStateId == chatMessagesViewModel.chatStateId
        }

        // Walks backward from the last fully visible position to the first, returning the
        // lowest-placed message of the current chat state, so foreign-state items at the edge are
        // skipped.
        val lastCompletelyVisiblePosition = getLastCompletelyVisiblePosition()
        val lastVisibleMessage = messagesAdapter.getItemByPosition(lastCompletelyVisiblePosition) as? MessageUIModel
        if (lastVisibleMessage?.chatStateId == chatMessagesViewModel.chatStateId) return lastVisibleMessage
        for (i in lastCompletelyVisiblePosition - 1 downTo getFirstCompletelyVisiblePosition()) {
            val lastInnerVisibleMessage = messagesAdapter.getItemByPosition(i) as? MessageUIModel
            if (lastInnerVisibleMessage?.chatStateId == chatMessagesViewModel.chatStateId) return lastInnerVisibleMessage
        }
        return null
    }

    /**
     * Mirror of getLastVisibleMessage: walks forward from the first fully visible position and
     * returns the first message whose chatStateId matches the view model's.
     */
    private fun getFirstVisibleMessage(): MessageUIModel? {
        val firstCompletelyVisiblePosition = getFirstCompletelyVisiblePosition()
        val firstMessage = messagesAdapter.getItemByPosition(firstCompletelyVisiblePosition) as? MessageUIModel

        if (firstMessage?.chatStateId == chatMessagesViewModel.chatStateId) {
            return firstMessage
        }

        for (i in firstCompletelyVisiblePosition + 1..getLastCompletelyVisiblePosition()) {
            val firstInnerVisibleMessage = messagesAdapter.getItemByPosition(i) as? MessageUIModel
            if (firstInnerVisibleMessage?.chatStateId == chatMessagesViewModel.chatStateId) return firstInnerVisibleMessage
        }
        return null
    }

    /**
     * Scans every loaded item in adapter order, keeping only MessageUIModel items whose
     * ChatMessageMetadataUIModel has at least one label. Each is stored with its position and the
     * preceding message.
     */
    private fun PagingDataDelegationAdapter<*>.extractLabeledMessages(): List<LabeledMessage> {
        return buildList {
            for (i in 0 until itemCount) {
                val item = getItemByPosition(i) as? MessageUIModel ?: continue
                val metadata = item.metadata
                when (metadata) {
                    is ChatMessageMetadataUIModel -> {
                        if (metadata.original.labels.isNotEmpty()) {
                            val previousMessage = findPreviousMessage(
                                adapterPosition = i,
                                messageId = item.internalId
                            )
                            add(LabeledMessage(i, metadata.original, item, previousMessage))
                        }
                    }
                    EmptyMetadata -> Unit
                }
            }
        }
    }

    /**
     * Returns the nearest earlier message with a different internalId, skipping non-message items
     * and entries that share the id; for example, if items 5 and 4 share an id and item 3 differs,
     * position 5 yields item 3.
     */
    private fun PagingDataDelegationAdapter<*>.findPreviousMessage(
        adapterPosition: Int,
        messageId: InternalMessageId
    ): MessageUIModel? {
        if (adapterPosition == 0) return null
        for (i in adapterPosition - 1 downTo 0) {
            val item = getItemByPosition(i) as? MessageUIModel ?: continue
            if (item.internalId != messageId) {
                return item
            }
        }
        return null
    }

    /**
     * Reified T lets the is-check test the label's runtime type.
     */
    private inline fun <reified T : ChatMessage.Metadata.Label> List<LabeledMessage>.findFirstBy(): LabeledMessage? {
        return firstOrNull { labeledMessage ->
            labeledMessage.metadata.labels.any { it is T }
        }
    }

    private inline fun <reified T : ChatMessage.Metadata.Label> List<LabeledMessage>.findLastBy(): LabeledMessage? {
        return lastOrNull { labeledMessage ->
            labeledMessage.metadata.labels.any { it is T }
        }
    }

    /**
     * Callers use this only on a message found by findFirstBy or findLastBy with the same T, so a
     * matching label is present.
     */
    private inline fun <reified T : ChatMessage.Metadata.Label> LabeledMessage.requireLabel(): T {
        return metadata.labels.firstOrNull { it is T } as T
    }

    /**
     * A snapshot counts as handled when its time is at or below the last handled one; for example,
     * with 100 recorded, snapshots 90 and 100 are handled and 101 is not.
     */
    private val LabeledMessage.isHandledSnapshot: Boolean get() = metadata.snapshotTime <= chatMessagesViewModel.lastHandledSnapshotTime

    private val LabeledMessage.isFirstSnapshot: Boolean get() = chatMessagesViewModel.lastHandledSnapshotTime == -1L

    /**
     * A null message or one with EmptyMetadata counts as not last visible.
     */
    private val MessageUIModel?.isLastVisible: Boolean get() {
        this ?: return false
        return when (val metadata = metadata) {
            is ChatMessageMetadataUIModel -> metadata.isLastVisible
            EmptyMetadata -> false
        }
    }

    private fun getFirstVisiblePosition(): Int = layoutManager.findFirstVisibleItemPosition()

    private fun getLastVisiblePosition(): Int = layoutManager.findLastVisibleItemPosition()

    private fun getFirstCompletelyVisiblePosition(): Int = layoutManager.findFirstCompletelyVisibleItemPosition()

    private fun getLastCompletelyVisiblePosition(): Int = layoutManager.findLastCompletelyVisibleItemPosition()

    /**
     * Go-to requests are de-duplicated by request id, independent of snapshot time.
     */
    private val GoToMessageLabel.isHandledRequest: Boolean get() = request.requestId in chatMessagesViewModel.handledGoToRequests

    private fun onStartHandling() {
        isScrollHandling.value = true
    }

    private fun onStopHandling() {
        isScrollHandling.value = false
    }

    /**
     * Only the scroll listener is removed here; the load-state collector ends with the lifecycle
     * scope it was launched in.
     */
    fun destroy() {
        rvMessages.removeOnScrollListener(scrollListener)
    }

    /**
     * adapterPosition is captured at extraction time and holds for the pass that created it.
     */
    private data class LabeledMessage(
        val adapterPosition: Int,
        val metadata: ChatMessage.Metadata,
        val message: MessageUIModel,
        val previousMessage: MessageUIModel?,
    )
}
