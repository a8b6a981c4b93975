/*
 * Turns a bot button tap into a message sent to the chat state this view model was built for. Each
 * tap launches a coroutine in viewModelScope that first asks the rule use case whether sending is
 * allowed, and only then sends the button's id.
 */
package com.selvevik.ui.message.component.bot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ChatStateId

import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class BotButtonsViewModel(
    private val chatStateId: ChatStateId,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    private val canSendSelectedBotButtonMessageUseCase: CanSendSelectedBotButtonMessageUseCase,
) : ViewModel() {

    fun onButtonClick(id: BotButtonId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The rule is checked again on every tap, so a tap is silently dropped when sending is
            // not allowed.
            if (canSendSelectedBotButtonMessageUseCase(chatStateId)) {
                sendNewMessageUseCase(chatStateId, id)
            }
        }
    }

}
