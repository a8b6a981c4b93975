/*
 * Serves a message actions menu by turning taps on a reaction, pin, unpin, save or resend into
 * calls on domain use cases, and by exposing flows for a message's lifetime and the often used
 * reactions. The click handlers are suspend functions, so the caller supplies the coroutine and
 * gets any failure. The reactions flow is the only state held here, and it is shared in
 * viewModelScope.
 */
package com.selvevik.ui.message.actions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.messages.entity.MessageLifetime
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.usecase.GetMessageLifetimeUseCase
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ResendMessageUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase
import com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.GetOftenUsedReactionsUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class MessageActionsViewModel(
    val environment: Environment,
    private val getOftenUsedReactionsUseCase: GetOftenUsedReactionsUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val addReactionUseCase: AddReactionUseCase,
    private val pinMessageUseCase: PinMessagesUseCase,
    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val sendMessagesToSavedChatUseCase: SendMessagesToSavedChatUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    private val uiEventRouter: UIEventRouter,
    private val getMessageLifetimeUseCase: GetMessageLifetimeUseCase,
) : ViewModel() {

    /**
     * Returns the use case's flow unshared, so each collector starts its own upstream.
     */
    fun getMessageLifetime(internalMessageId: InternalMessageId): Flow<MessageLifetime> {
        return getMessageLifetimeUseCase(internalMessageId)
    }

    /**
     * The reaction goes to the original message's internal id, not to any id held in the menu
     * model itself.
     */
    suspend fun onReactionClick(messageActions: MessageActionsUIModel, reactionSymbol: String) {
        addReactionUseCase(messageActions.originalMessage.internalId, reactionSymbol)
    }

    suspend fun onPinClick(message: UserMessage) {
        // The pin use case takes a set of ids, so a single message is wrapped in a one-element
        // set.
        val pinnedMessageIds = setOf(message.internalId)
        pinMessageUseCase(message.chatStateId, pinnedMessageIds)
    }

    /**
     * Callers must only use this when the pinned state is Pinned: the cast throws otherwise, and
     * the id sent is the one from that Pinned state.
     */
    suspend fun onUnpinClick(messageActions: MessageActionsUIModel) {
        unpinMessageUseCase(
            messageActions.originalMessage.chatStateId,
            (messageActions.messagePinnedState as MessagePinnedState.Pinned).id
        )
    }

    suspend fun onSendMessageToSavedClick(message: UserMessage) {
        sendMessagesToSavedChatUseCase(message.chatStateId, setOf(message.internalId))
        // The router is notified only after the save call returns without throwing.
        uiEventRouter.onMessagesSaved()
    }

    suspend fun onResendMessageClick(message: UserMessage) {
        resendMessageUseCase(message.internalId)
    }

    /**
     * The null initial value is filtered out, so collectors wait for the first real list.
     * WhileSubscribed stops the upstream when nothing collects, while the last list stays cached
     * for new collectors.
     */
    val oftenUsedReaction: Flow<List<String>> = getOftenUsedReactionsUseCase()
        .map { emojis -> emojis.map { it.emojiString } }
        .catchAll(exceptionHandler)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        ).filterNotNull()
}
