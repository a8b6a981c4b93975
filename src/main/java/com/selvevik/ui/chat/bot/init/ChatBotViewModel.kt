/*
 * Exposes the bot behind one chat and lets the screen send it a "/start" command. The bot flow
 * keeps only P2P chats whose opponent is a BotUser, reports failures through the injected handler,
 * and is shared while collectors are active. Its null starting value is filtered out, so
 * collectors wait for a real bot.
 */
package com.selvevik.ui.chat.bot.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.BotUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Toothpick supplies every dependency; chatStateId selects the chat for both the bot flow and
 * startChat.
 */
@InjectConstructor
class ChatBotViewModel(
    private val chatStateId: ChatStateId,
    private val getChatUseCase: GetChatUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val sendNewMessageUseCase: SendNewMessageUseCase
) : ViewModel() {
    // The bot on the other side of this P2P chat, if the opponent is a bot
    val bot: Flow<BotUser> = getChatUseCase(chatStateId)
        .filterIsInstance<P2P>()
        .map { it.opponent }
        .filterIsInstance<BotUser>()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Sends "/start" to this chat without returning a result; failures go to
     * ExceptionHandlers.default, not the injected handler.
     */
    fun startChat() {
        viewModelScope.launch(
            ExceptionHandlers.default
        ) {
            val messageText = MessageText("/start", emptyList())
            sendNewMessageUseCase(
                chatStateId,
                messageText,
                null
            )
        }
    }
}
