/*
 * Handles a tap on an existing reaction chip. The user's own reaction is removed. Any other
 * reaction is added only if the chat's rules allow it, and a failure event goes to the UI router
 * when they do not. The work runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared, and errors go to the default exception handler.
 */
package com.selvevik.ui.chat.messages.component.reaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.RemoveReactionUseCase
import com.selvevik.ui.events.UIEventRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ReactionsViewModel(
    val environment: Environment,
    private val chatStateId: ChatStateId,
    private val canAddReactionUseCase: CanAddReactionUseCase,
    private val addReactionUseCase: AddReactionUseCase,
    private val removeReactionUseCase: RemoveReactionUseCase,
    private val uiEventRouter: UIEventRouter
) : ViewModel() {

    fun onReactionClick(reaction: MessageReaction, messageId: InternalMessageId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // isMy marks the user's own reaction, so tapping it toggles it off instead of adding a
            // duplicate.
            if (reaction.isMy) {
                removeReactionUseCase(messageId, reaction.symbol)
            } else {
                // Permission is checked against the chat state this ViewModel was created for, not
                // against the individual message.
                val addReactionAllowed = canAddReactionUseCase(chatStateId)

                if (addReactionAllowed) {
                    addReactionUseCase(messageId, reaction.symbol)
                } else {
                    uiEventRouter.onAddReactionFailed()
                }
            }
        }
    }
}
