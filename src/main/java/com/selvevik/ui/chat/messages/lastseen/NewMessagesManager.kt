/*
 * Decides once per screen where to pin the "new messages" marker in a chat list. The manager
 * watches the paging adapter's load states and inspects the last loaded item. If that item is
 * someone else's message newer than lastSeenGlobalMessageId, it fixes that id in StackRules and
 * the view model and adds a NewMessagesDecoration to the RecyclerView. The caller must assign
 * lastSeenGlobalMessageId before data arrives, or no marker is ever fixed. setChat keeps the chat
 * config current for a decoration that exists now or is created later.
 */
package com.selvevik.ui.chat.messages.lastseen

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.ui.chat.messages.ChatMessagesViewModel
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.MessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import kotlinx.coroutines.launch

/**
 * Отвечает за обработку отметки о прочитанных сообщениях. Отображает плашку с последними непрочитанными сообщениями.
 */
class NewMessagesManager(
    private val rvMessages: RecyclerView,
    private val messagesAdapter: PagingDataDelegationAdapter<*>,
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val stackRules: StackRules,
    isFirstViewCreated: Boolean,
    private var chat: ChatUIModel?,
    private val chatMessagesViewModel: ChatMessagesViewModel,
) {

    /**
     * Once true, checkLastMessage returns at once. Only setupNewMessagesBlock sets it, and nothing
     * resets it, so the marker is fixed at most once per instance.
     */
    private var isLastSeenFixed = false
    private var newMessagesDecoration: NewMessagesDecoration? = null
    /**
     * Holds true until the first last-message check. While it is true, a qualifying message fixes
     * the marker whatever the scroll position.
     */
    private var isFirstData: Boolean = isFirstViewCreated
    var lastSeenGlobalMessageId: MessageIdWithPosition? = null

    /**
     * Both position getters cast the layout manager, so the RecyclerView must use a
     * LinearLayoutManager or these throw ClassCastException.
     */
    private val lastVisiblePosition: Int
        get() = (rvMessages.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

    private val firstVisiblePosition: Int
        get() = (rvMessages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    init {
        // An id already fixed in StackRules is restored and its decoration re-added right away.
        // This also sets isLastSeenFixed, so later loads never move the marker.
        stackRules.fixedLastSeenGlobalMessageId?.let {
            lastSeenGlobalMessageId = it
            setupNewMessagesBlock()
        }

        // The adapter may already hold items, so the check runs now instead of waiting for the
        // next load-state change.
        if (messagesAdapter.itemCount > 0) checkLastMessage()

        lifecycleCoroutineScope.launch {
            messagesAdapter.loadStateFlow.collect {
                // Проверяем последнее сообщение, только когда все загрузки завершены
                if (it.prepend is LoadState.NotLoading
                    && it.refresh is LoadState.NotLoading
                    && it.append is LoadState.NotLoading
                ) {
                    checkLastMessage()
                }
            }
        }
    }

    internal fun checkLastMessage() {
        if (isLastSeenFixed) return

        // An empty adapter gives -1 here, and the method returns without doing anything.
        val lastIndex = messagesAdapter.itemCount - 1
        if (lastIndex < 0) return

        // Items in comment threads, and anything that is not a MessageUIModel, never trigger the
        // marker.
        val lastMessage = when (val item = messagesAdapter.getItemByPosition(lastIndex)) {
            is PostInCommentsUIModel, is MessageInCommentsUIModel -> return
            is MessageUIModel -> item
            else -> return
        }
        handleLastLoadedMessage(lastMessage.id.value, lastIndex, lastMessage.isMy)
    }

    private fun handleLastLoadedMessage(
        globalMessageId: GlobalMessageId?,
        position: Int,
        isMyMessage: Boolean,
    ) {
        // Example: last seen id 40 and a last loaded message with id 45 from another user
        // qualifies. Id 45 sent by the current user, an id of 40 or less, or a null id all take
        // the else branch.
        if (!isLastSeenFixed && lastSeenGlobalMessageId != null && globalMessageId != null
            && globalMessageId.messageIdInChat > lastSeenGlobalMessageId!!.id.messageIdInChat
            && !isMyMessage
        ) {
            // The first qualifying data always fixes the marker, even if the new message is on
            // screen.
            if (isFirstData) {
                isFirstData = false
                setupNewMessagesBlock()
                return
            }
            // Later data fixes the marker only when the message lies outside a window around the
            // screen. Example: with first visible 10 and last visible 20, positions 9 to 26 count
            // as near, and position 27 fixes the marker.
            if (!isNearVisibleItems(position)) {
                setupNewMessagesBlock()
            }
        } else {
            isFirstData = false
        }
    }

    private fun setupNewMessagesBlock() {
        // The flag is set even when lastSeenGlobalMessageId is null. In that case checking stops
        // and no decoration is added.
        isLastSeenFixed = true
        lastSeenGlobalMessageId?.let { lastSeenGlobalMessageId ->
            stackRules.fixedLastSeenGlobalMessageId = lastSeenGlobalMessageId
            chatMessagesViewModel.fixedLastSeenMessage.message = lastSeenGlobalMessageId

            // Настройка декоратора
            newMessagesDecoration = NewMessagesDecoration(rvMessages.context, stackRules, chat)
            // Called at most once, because every call path is blocked by isLastSeenFixed
            // afterwards, so only one decoration is ever added.
            rvMessages.addItemDecoration(newMessagesDecoration!!)
        }
    }

    /**
     * Нужно, чтобы показывать конфиг чата актуальный
     */
    fun setChat(chat: ChatUIModel) {
        // Stored so that a decoration created later in setupNewMessagesBlock gets the current chat
        // and not the one from construction.
        this.chat = chat
        newMessagesDecoration?.setChat(chat)
    }

    private fun isNearVisibleItems(position: Int) =
        position <= lastVisiblePosition + 6 && position >= firstVisiblePosition - 1
}
