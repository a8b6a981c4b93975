/*
 * Turns the state stream of one chat into the UI model for the chat screen's center block. Each
 * update is reduced to the chat and whether it has a last message, and repeats are dropped. Each
 * new pair then switches to a flow picked by chat kind. Kinds with an intro read a shown flag and
 * show the intro only while it is false. Errors go to the exception handler, and the result is
 * shared while subscribed with its initial null removed.
 */
package com.selvevik.ui.chat.center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.ChatIntroType
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.Group.Type
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.BotUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class ChatCenterBlockViewModel(
    chatStateId: ChatStateId,
    exceptionHandler: ExceptionHandler,
    getChatStateUseCase: GetChatStateUseCase,
    private val getChatIntroShowedStateUseCase: GetChatIntroShowedStateUseCase,
) : ViewModel() {

    /**
     * Pairs are compared by equality, so a new message on a chat that already had one does not
     * restart the inner flow. When a pair does change, transformLatest cancels the running inner
     * flow first, so an old chat's intro flag can no longer emit.
     */
    internal val chatState: Flow<ChatCenterStateUIModel> = getChatStateUseCase(chatStateId)
        .map { chatWithState -> chatWithState.chat to (chatWithState.lastMessage == null) }
        .distinctUntilChanged()
        .transformLatest { (chat, isLastMessageNull) ->
            emitAll(
                when (chat) {
                    is Channel -> flowOf(ChannelUIModel)
                    is Group -> when (chat.type) {
                        // Ordinary groups never show an intro, so no flag is read.
                        Type.ORDINARY -> flowOf(GroupUIModel(false, chat.id))
                        // The flag says whether the intro was already shown. True gives
                        // GroupUIModel(false, id), so the intro stays hidden.
                        Type.GENERAL -> getChatIntroShowedStateUseCase(ChatIntroType.GENERAL_CHAT)
                            .map { GroupUIModel(!it, chat.id) }
                        Type.RANDOM -> getChatIntroShowedStateUseCase(ChatIntroType.RANDOM_CHAT)
                            .map { GroupUIModel(!it, chat.id) }
                    }
                    // Matched by equality rather than type, so this arm needs no cast.
                    LoadingErrorChat -> flowOf(LoadingErrorChatUIModel)
                    is P2P -> flowOf(P2PUIModel(isLastMessageNull, chat.opponent is BotUser))
                    is Saved -> getChatIntroShowedStateUseCase(ChatIntroType.SAVED_CHAT)
                        .map { SavedUIModel(!it) }
                    is Comments -> flowOf(CommentsUIModel)
                    is SecretP2P -> getChatIntroShowedStateUseCase(ChatIntroType.SECRET_CHAT)
                        .map { SecretP2PUIModel(!it, chat.accessToMessages) }
                }
            )
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()
}
