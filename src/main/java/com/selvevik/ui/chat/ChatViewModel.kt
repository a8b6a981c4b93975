/*
 * Drives one chat screen identified by chatStateId. On creation it reads the chat once and, if it
 * is a secret one-to-one chat, reports the opening to uiEventRouter. trackActivityInChat suspends
 * while three child coroutines run together: activity tracking, opening the deleted-chat screen
 * once the secret chat is deleted, and closing dialogs then going home once a P2P chat becomes
 * hidden.
 */
package com.selvevik.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class ChatViewModel(
    private val chatStateId: ChatStateId,
    private val trackActivityInChatUseCase: TrackActivityInChatUseCase,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val getChatUseCase: GetChatUseCase,
    private val uiEventRouter: UIEventRouter,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
    private val canDoScreenshotsUseCase: CanDoScreenshotsUseCase
) : ViewModel() {

    /**
     * Last hidden flag seen by the hidden-chat watcher. It stays null until the first P2P
     * emission, so a chat already hidden on open does not trigger leaving; only a change from
     * false to true does.
     */
    private var isHiddenPreviousStateFromChatOpen: Boolean? = null

    init {
        viewModelScope.launch {
            val chat = getChatUseCase(chatStateId).first()
            if (chat is SecretP2P) {
                uiEventRouter.onSecretP2POpened(chat.id)
            }
        }
    }

    suspend fun canNotDoScreenshots(): Boolean {
        return !canDoScreenshotsUseCase(chatStateId)
    }

    suspend fun trackActivityInChat() {
        // The call stays suspended until all three children finish, and cancelling the caller
        // cancels all of them.
        coroutineScope {
            launch { trackActivityInChatUseCase(chatStateId) }
            launch { // handle secret chat deleted event
                waitSecretChatDeletedUseCase(chatStateId)
                screenRouter.openSecretChatDeleted(chatStateId)
            }
            launch { // handle p2p hidden event
                getChatUseCase(chatStateId)
                    .filterIsInstance<P2P>()
                    .filter { chat ->
                        val emit = isHiddenPreviousStateFromChatOpen == false && chat.hidden
                        // This is stored on every emission. For values false then true, the first
                        // gives false (previous null) and the second gives true.
                        isHiddenPreviousStateFromChatOpen = chat.hidden
                        emit
                    }
                    .first()

                dialogRouter.closeAllDialogs()
                screenRouter.backToHome()
            }
        }
    }

}
