/*
 * Unblocks the opponent of the current chat. It reads one snapshot of the chat state for the
 * injected ChatStateId and picks the user ID according to the chat type. Only person-to-person
 * chats, plain or secret, are accepted.
 */
package com.selvevik.ui.user.blocking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.usecase.UnblockUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class UserBlockingViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
) : ViewModel() {
    fun onUnblockClick() {
        // The work runs on the Default dispatcher in viewModelScope, so it is cancelled when the
        // view model is cleared. Callers return at once, without waiting for the unblock.
        viewModelScope.launch(Dispatchers.Default) {
            // first() suspends until the state flow emits once and then stops collecting. Later
            // state changes do not trigger another unblock.
            val chat = getChatStateUseCase(chatStateId).first().chat

            when (chat) {
                is Channel, is Comments, is Group, LoadingErrorChat, is Saved -> {
                    // For channels, comments, groups, saved chats or a failed chat load, the
                    // exception is thrown inside the launched coroutine, not to the click caller.
                    throw IllegalStateException("Unsupported chat type ${chat::class.java.simpleName}!")
                }

                is P2P -> {
                    // P2P and SecretP2P are separate types, so each needs its own branch, even
                    // though both unblock the opponent's ID.
                    unblockUserUseCase(chat.opponent.id)
                }

                is SecretP2P -> {
                    unblockUserUseCase(chat.opponent.id)
                }
            }
        }
    }
}
