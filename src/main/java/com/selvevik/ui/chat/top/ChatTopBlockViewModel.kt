/*
 * Builds the top block's state for one chat by combining three flows: the chat itself, whether
 * that chat has a call, and whether the voice player is active. Each chat kind maps to its own UI
 * model carrying both panel flags. P2P and secret chats also carry whether to offer adding the
 * opponent to contacts. The result is deduplicated, and errors go to the exception handler. It is
 * then shared in the view model scope while anyone collects it.
 */
package com.selvevik.ui.chat.top

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.hasCall
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.voice.entity.VoiceStatus
import com.selvevik.domain.voice.usecase.GetVoiceStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Maps one chat's state, its call and the voice player to the top block's state. The call panel is
 * up while the chat has a call going; the voice panel while any voice message plays; the opponent's
 * add-to-contacts panel while the opponent is to be asked and is not a contact.
 */
class ChatTopBlockViewModel(
    chatStateId: ChatStateId,
    exceptionHandler: ExceptionHandler,
    getChatStateUseCase: GetChatStateUseCase,
    getCallStatusUseCase: GetCallStatusUseCase,
    getVoiceStatusUseCase: GetVoiceStatusUseCase,
) : ViewModel() {

    /**
     * combine emits only after all three sources have emitted once, then again on any change.
     * stateIn starts from null and filterNotNull drops it, so collectors see only real states.
     * WhileSubscribed stops the upstream flows once the last collector leaves.
     */
    val chatState: Flow<ChatTopStateUIModel> = combine(
        getChatStateUseCase(chatStateId).map { it.chat },
        getCallStatusUseCase(chatStateId).map { it.hasCall() },
        getVoiceStatusUseCase().map { it is VoiceStatus.Active },
    ) { chat, hasCall, hasVoice ->
        when (chat) {
            is Channel -> ChannelUIModel(chat.isPublic, chat.asMember, hasCall, hasVoice)
            is Group -> GroupUIModel(chat.isPublic, chat.asMember, hasCall, hasVoice)
            is Comments -> CommentsUIModel(hasCall, hasVoice)
            // LoadingErrorChat is a single object, so it is matched by value without is.
            LoadingErrorChat -> LoadingErrorChatUIModel(hasCall, hasVoice)
            is P2P -> P2PUIModel(hasCall, hasVoice, chat.opponent.run { needToAskAboutAddingToContact && !inContacts })
            is Saved -> SavedUIModel(hasCall, hasVoice)
            is SecretP2P -> SecretP2PUIModel(hasCall, hasVoice, chat.opponent.run { needToAskAboutAddingToContact && !inContacts })
        }
    }
        .distinctUntilChanged()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()
}
