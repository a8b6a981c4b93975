/*
 * Backs the menu screen of a secret peer-to-peer chat identified by chatStateId. It exposes two
 * flows shared in viewModelScope: the chat state mapped to a UI model, and whether the
 * auto-deletion mode may be changed. Click handlers either route to screens and dialogs or call
 * chat use cases. Some actions are suspend functions, so they run in the caller's coroutine and
 * their failures reach the caller.
 */
package com.selvevik.ui.secret.chat.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class SecretP2PMenuViewModel(
    internal val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    internal val enableChatNotificationsUseCase: EnableChatNotificationsUseCase,
    internal val disableChatNotificationsUseCase: DisableChatNotificationsUseCase,
    private val clearChatHistoryForEveryoneUseCase: ClearChatHistoryForEveryoneUseCase,
    private val clearChatHistoryOnlyForMeUseCase: ClearChatHistoryOnlyForMeUseCase,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
    private val canDoScreenshotsUseCase: CanDoScreenshotsUseCase,
    private val canChangeAutoMessagesDeletionModeUseCase: CanChangeAutoMessagesDeletionModeUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * The null initial value of stateIn is dropped by filterNotNull, so collectors wait for the
     * first real state instead of seeing a placeholder. WhileSubscribed keeps one upstream
     * collection while any collector is active.
     */
    internal val chat: Flow<ChatUIModel> = getChatStateUseCase(chatStateId)
        .map { chatState -> chatState.toUI() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Built like chat, but upstream errors are routed through catchAll with exceptionHandler
     * before sharing.
     */
    val canChangeAutoDeletionMode = canChangeAutoMessagesDeletionModeUseCase(chatStateId)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()


    /**
     * Suspends until the chat is reported deleted, then opens the deleted-chat screen. If the
     * caller's coroutine is cancelled first, no navigation happens.
     */
    suspend fun trackActivityInChat() {
        waitSecretChatDeletedUseCase(chatStateId)
        screenRouter.openSecretChatDeleted(chatStateId)
    }

    /**
     * Inverts the use case result, so true means screenshots must be blocked.
     */
    suspend fun canNotDoScreenshots(): Boolean {
        return !canDoScreenshotsUseCase(chatStateId)
    }

    fun onOpponentClick() {
        viewModelScope.launch {
            // first() suspends until a chat state has arrived, so the profile opens only after the
            // chat has loaded.
            dialogRouter.showUserProfile(chat.first().opponent.id)
        }
    }

    fun onNotificationsEnabledClick(newIsEnabled: Boolean) {
        // Failures from either use case are handed to ExceptionHandlers.default.
        viewModelScope.launch(ExceptionHandlers.default) {
            // newIsEnabled is the requested state after the toggle, so false disables
            // notifications.
            if (!newIsEnabled) {
                disableChatNotificationsUseCase(chatStateId)
            } else {
                enableChatNotificationsUseCase(chatStateId)
            }
        }
    }

    fun onPinnedMessagesClick() {
        screenRouter.openPinnedMessages(chatStateId)
    }

    fun onEncryptionKeyClick() {
        screenRouter.openSecretChatEncryptoinKey(chatStateId)
    }

    fun onDeleteChatClick() {
        // Only asks for confirmation here; no deletion happens in this method.
        dialogRouter.openSecretChatDeletionConfirm(chatStateId)
    }

    /**
     * Runs in the caller's coroutine, so any failure propagates to the caller.
     */
    suspend fun onClearHistoryForEveryoneClick() {
        clearChatHistoryForEveryoneUseCase(chatStateId)
    }

    suspend fun onClearHistoryOnlyForMeClick() {
        clearChatHistoryOnlyForMeUseCase(chatStateId)
    }
}
