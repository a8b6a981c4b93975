/*
 * Holds the multi-select state for one chat's message list: which messages are selected, which of
 * them belong to the user, and whether selection mode is on. Taps call onSelectClick and
 * onUnSelectClick, which swap in a new immutable SelectedMessages value. The first selection turns
 * the mode on, and removing the last one resets everything. selectedMessagesState combines that
 * set with the chat's permission flows to decide which bulk actions are enabled. The forward, pin,
 * save and delete methods read the selected ids, pass them with chatStateId to the matching router
 * or use case, then call resetState to leave selection mode.
 */
package com.selvevik.ui.chat.messages.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.actions.DeleteAnyMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.DeleteMyMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteNotMyMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.SelectedMessages
import com.selvevik.ui.chat.messages.select.model.SelectedMessagesState
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class SelectMessagesViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val canDeleteNotMyMessageUseCase: CanDeleteNotMyMessageUseCase,
    private val canDeleteMyMessageUseCase: CanDeleteMyMessageUseCase,
    canPinMessageUseCase: CanPinMessageUseCase,
    private val dialogRouter: DialogRouter,
    private val pinMessagesUseCase: PinMessagesUseCase,
    private val deleteAnyMessagesUseCase: DeleteAnyMessagesUseCase,
    private val deleteMyMessagesUseCase: DeleteMyMessagesUseCase,
    private val sendMessagesToSavedChatUseCase: SendMessagesToSavedChatUseCase,
    private val actionRouter: ActionRouter,
    private val canForwardMessageUseCase: CanForwardMessageUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
) : ViewModel() {

    /**
     * Holds two sets: every selected id, and the subset from the user's own messages. The subset
     * exists so that delete permission can depend on ownership.
     */
    private val _selectedMessages =
        MutableStateFlow(SelectedMessages(emptySet(), emptySet()))
    val selectedMessages: StateFlow<SelectedMessages> = _selectedMessages.asStateFlow()

    /**
     * With rights to delete only their own messages (canDeleteNotMyMessage false,
     * canDeleteMyMessage true), selecting three messages where one is the user's gives
     * canDeleteMessages true; if none are theirs, it is false. The null initial value and
     * filterNotNull mean collectors see nothing until every source has emitted. WhileSubscribed
     * stops the upstream flows when nobody collects.
     */
    internal val selectedMessagesState: Flow<SelectedMessagesState> = combine(
        selectedMessages,
        canDeleteNotMyMessageUseCase.invoke(chatStateId),
        canDeleteMyMessageUseCase.invoke(chatStateId),
        canPinMessageUseCase.invoke(chatStateId),
        canForwardMessageUseCase.invoke(chatStateId)
    ) { messages, canDeleteNotMyMessage, canDeleteMyMessage, canPinMessage, canForwardMessage ->
        SelectedMessagesState(
            numberOfSelectedMessages = messages.allSelectedMessages.size,
            canDeleteMessages = canDeleteNotMyMessage && canDeleteMyMessage ||
                    (canDeleteMyMessage && messages.mySelectedMessages.isNotEmpty()),
            canPinMessages = canPinMessage,
            canForwardMessages = canForwardMessage
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null).filterNotNull()

    /**
     * Tracked apart from the set; it turns ON when the first message is added and OFF only in
     * resetState.
     */
    private val _selectMode = MutableStateFlow(SelectMode.OFF)
    val selectMode: StateFlow<SelectMode> = _selectMode.asStateFlow()

    fun onSelectClick(messageId: InternalMessageId, isMyMessage: Boolean) {
        val oldSelectedMessages = _selectedMessages.value
        // Only the first add, when the set was empty, switches the mode on.
        if (oldSelectedMessages.allSelectedMessages.isEmpty()) _selectMode.value = SelectMode.ON
        // Set addition makes re-selecting an id a no-op. isMyMessage should match the value later
        // given to onUnSelectClick, or the own-messages subset drifts from the full set.
        _selectedMessages.value = SelectedMessages(
            allSelectedMessages = oldSelectedMessages.allSelectedMessages + messageId,
            mySelectedMessages = if (isMyMessage) {
                oldSelectedMessages.mySelectedMessages + messageId
            } else {
                oldSelectedMessages.mySelectedMessages
            }
        )
    }

    fun onUnSelectClick(messageId: InternalMessageId, isMyMessage: Boolean) {
        val oldSelectedMessages = _selectedMessages.value
        val newSelectedMessages = oldSelectedMessages.allSelectedMessages - messageId

        // Dropping the last selection leaves selection mode entirely rather than keeping ON with
        // an empty set.
        if (newSelectedMessages.isEmpty()) {
            resetState()
        } else {
            _selectedMessages.value = SelectedMessages(
                allSelectedMessages = newSelectedMessages,
                mySelectedMessages = if (isMyMessage) {
                    oldSelectedMessages.mySelectedMessages - messageId
                } else {
                    oldSelectedMessages.mySelectedMessages
                }
            )
        }
    }

    fun onCancelClick() {
        resetState()
    }

    /**
     * Check order matters: an already selected message reports SELECTED even at the limit, so it
     * can still be unselected. Failed or sending messages cannot be picked. With 10 selected, any
     * other message gets LIMIT_IS_EXCEEDED. The result reads the current value once and does not
     * update by itself.
     */
    fun getSelectedState(messageId: InternalMessageId, messageStatus: MessageState.Status): SelectMessageState {
        val isAlreadySelected = selectedMessages.value.allSelectedMessages.contains(messageId)
        return when {
            isAlreadySelected -> SelectMessageState.SELECTED
            messageStatus == MessageState.Status.FAILED -> SelectMessageState.UNAVAILABLE_SELECT
            messageStatus == MessageState.Status.SENDING -> SelectMessageState.UNAVAILABLE_SELECT
            selectedMessages.value.allSelectedMessages.size >= MAX_SELECTED_MESSAGE -> SelectMessageState.LIMIT_IS_EXCEEDED
            else -> SelectMessageState.AVAILABLE_SELECT
        }
    }

    private fun resetState() {
        _selectMode.value = SelectMode.OFF
        _selectedMessages.value = SelectedMessages(emptySet(), emptySet())
    }

    fun onForwardClick() {
        // The selection is cleared right after the dialog is opened, without waiting for its
        // outcome.
        dialogRouter.openForward(chatStateId, selectedMessages.value.allSelectedMessages.toList())
        resetState()
    }

    fun onPinClick() {
        // If the use case throws, the handler catches it, so resetState and the toast are skipped
        // and the selection stays as it was.
        viewModelScope.launch(ExceptionHandlers.default) {
            val messages = selectedMessages.value.allSelectedMessages
            pinMessagesUseCase.invoke(chatStateId, messages)
            resetState()
            actionRouter.showToast(R.string.mobile_chats_pin_alert)
        }
    }

    /**
     * Works like onPinClick: the ids are read when the coroutine runs, and the selection is reset
     * only after the save returns.
     */
    fun onSaveClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            val messages = selectedMessages.value.allSelectedMessages
            sendMessagesToSavedChatUseCase.invoke(chatStateId, messages)
            resetState()
            actionRouter.showToast(R.string.mobile_chats_save_alert)
        }
    }

    /**
     * These helpers take the first value of each flow, giving a single current answer for a
     * one-off decision instead of an ongoing stream.
     */
    suspend fun getChat() = getChatStateUseCase.invoke(chatStateId).first().chat

    suspend fun canDeleteNotMyMessage() = canDeleteNotMyMessageUseCase.invoke(chatStateId).first()

    suspend fun canDeleteMyMessage() = canDeleteMyMessageUseCase.invoke(chatStateId).first()

    /**
     * The caller passes the ids explicitly. Selection is cleared only after the use case returns,
     * so a thrown exception leaves it intact.
     */
    internal suspend fun deleteAnyMessages(messages: Set<InternalMessageId>) {
        deleteAnyMessagesUseCase.invoke(chatStateId, messages)
        resetState()
    }

    internal suspend fun deleteMyMessages(messages: Set<InternalMessageId>) {
        deleteMyMessagesUseCase.invoke(chatStateId, messages)
        resetState()
    }

    suspend fun getChatById(id: ChatStateId): Chat = getChatUseCase(id).first()

    /**
     * Group comments count only when there is at least one. Channel comments always count, and a
     * null comments field means none.
     */
    suspend fun isMessageWithComments(id: InternalMessageId): Boolean =
        when (val comments = getUserMessageOnceUseCase(id).comments) {
            is MessageCommentsByGroup -> comments.numberOfComments > 0
            is MessageCommentsByChannel -> true
            null -> false
        }

    private companion object {
        /**
         * This cap is applied only through getSelectedState's LIMIT_IS_EXCEEDED result.
         */
        const val MAX_SELECTED_MESSAGE = 10
    }
}
