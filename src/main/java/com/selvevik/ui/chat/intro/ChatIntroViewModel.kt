/*
 * Supplies the intro screen with the chat for one chat state id, and records that the intro for
 * that chat's kind was shown. The chat flow and setIntroAsShowed both read GetChatStateUseCase for
 * the same injected id: the flow keeps following it, while setIntroAsShowed takes one value.
 * Failures in both paths are passed to the ExceptionHandler, through catchAll and runSafe.
 */
package com.selvevik.ui.chat.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.ChatIntroType
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class ChatIntroViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val setChatIntroAsShowedUseCase: SetChatIntroAsShowedUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * Repeats are dropped at the state level, so the same chat can be emitted again when other
     * state fields change. stateIn shares one upstream collection while there are subscribers and
     * starts at null. filterNotNull hides that null, so collectors receive nothing until the first
     * chat arrives.
     */
    val chat: Flow<Chat> = getChatStateUseCase(chatStateId)
        .distinctUntilChanged()
        .map { it.chat }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    suspend fun setIntroAsShowed() {
        exceptionHandler.runSafe {
            // Takes a fresh single value from the use case instead of the shared chat flow, so
            // this works even when nothing collects chat.
            when (val chat = getChatStateUseCase(chatStateId).first().chat) {
                is Group -> when (chat.type) {
                    // Ordinary groups have no intro type, so this case fails inside runSafe
                    // instead of recording anything.
                    Group.Type.ORDINARY -> throw RuntimeException("Unsupported group type ${chat.type}")
                    Group.Type.GENERAL -> setChatIntroAsShowedUseCase(ChatIntroType.GENERAL_CHAT)
                    Group.Type.RANDOM -> setChatIntroAsShowedUseCase(ChatIntroType.RANDOM_CHAT)
                }
                is Saved -> setChatIntroAsShowedUseCase(ChatIntroType.SAVED_CHAT)
                is SecretP2P -> setChatIntroAsShowedUseCase(ChatIntroType.SECRET_CHAT)
                else -> throw RuntimeException("Unsupported chat ${chat::class.java.simpleName}")
            }

        }
    }
}
