/*
 * Turns the environment's tracked chats and the unread feature flag into StateFlows for the list
 * screen, and turns row actions into use case calls. The fire-and-forget actions run in
 * viewModelScope under one exception handler, so a thrown error ends only that action and is
 * reported. removeChat instead suspends and reports its outcome as a UI event. Notification
 * changes report a connection problem through uiEventRouter.
 */
package com.selvevik.ui.chat.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.HideP2PChatUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase
import com.selvevik.domain.chat.state.usecase.PinChatUseCase
import com.selvevik.domain.chat.state.usecase.UnpinChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.LastMessageUIModel
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The chat list of one environment and the actions of its rows. The chats come in the order the
 * repository keeps them (pinned first, then the newest); P2P chats without any message are left
 * out by the use case.
 */
class ChatsViewModel(
    getEnvironmentTrackedChatsUseCase: GetEnvironmentTrackedChatsUseCase,
    private val pinChatUseCase: PinChatUseCase,
    private val unpinChatUseCase: UnpinChatUseCase,
    private val markChatAsReadUseCase: MarkChatAsReadUseCase,
    private val markChatAsUnreadUseCase: MarkChatAsUnreadUseCase,
    private val hideP2PChatUseCase: HideP2PChatUseCase,
    private val disableChatNotificationsUseCase: DisableChatNotificationsUseCase,
    private val enableChatNotificationsUseCase: EnableChatNotificationsUseCase,
    private val canChangeNotificationUseCase: CanChangeNotificationUseCase,
    private val screenRouter: AppScreenRouter,
    private val exceptionHandler: ExceptionHandler,
    private val uiEventRouter: UIEventRouter,
    private val dialogRouter: DialogRouter,
    private val confirmReadMessageUseCase: ConfirmReadMessageUseCase,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    /**
     * Uncaught exceptions of the coroutines launched below go to exceptionHandler instead of
     * crashing the app; cancellation of the scope still ends them silently.
     */
    private val handler = CoroutineExceptionHandler { _, throwable -> exceptionHandler.handleException(throwable) }

    /**
     * With WhileSubscribed and no timeout, the upstream stops as soon as the last collector leaves
     * and restarts with the next one. The list starts empty and keeps its last value in between.
     */
    val chats: StateFlow<List<ChatState>> = getEnvironmentTrackedChatsUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Marking a chat as unread is behind a feature flag; until the flag is known it is off.
     */
    val canMakeChatAsUnread: StateFlow<Boolean> = getFeatureEnabledUseCase(Feature.UNREAD_CHAT)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun onSearchClick() {
        screenRouter.openSearch()
    }

    /**
     * Navigation uses only the row's chatStateId.
     */
    fun onChatClick(chat: ChatStateUIModel) {
        screenRouter.openChat(chat.chatStateId)
    }

    /**
     * Suspends and returns the use case's answer directly; any exception goes to the caller rather
     * than to handler.
     */
    suspend fun canChangeNotification(chatStateId: ChatStateId): Boolean =
        canChangeNotificationUseCase(chatStateId)

    fun disableChatNotifications(chatStateId: ChatStateId) {
        viewModelScope.launch(handler) {
            // The result becomes a UI event only when it is a connection problem.
            disableChatNotificationsUseCase(chatStateId).reportProblem()
        }
    }

    fun enableChatNotifications(chatStateId: ChatStateId) {
        viewModelScope.launch(handler) {
            enableChatNotificationsUseCase(chatStateId).reportProblem()
        }
    }

    /**
     * The last message is confirmed as read first, so the chat's unread counter is cleared too,
     * then the unread mark is taken off.
     */
    fun markChatAsRead(chat: ChatStateUIModel) {
        viewModelScope.launch(handler) {
            val lastMessage = chat.lastMessage
            // Confirmation needs a loaded last message and a positive count. A loaded message with
            // 3 unread is confirmed and the chat is then marked read; with 0 unread, or a last
            // message that is not loaded, the chat is only marked read.
            if (lastMessage is LastMessageUIModel.Loaded && chat.numberOfUnreadMessagesInChat > 0) {
                confirmReadMessageUseCase(chat.chatStateId, lastMessage.internalMessageId)
            }
            markChatAsReadUseCase(chat.chatStateId)
        }
    }

    fun markChatAsUnread(chatStateId: ChatStateId) {
        // Pin, unpin and unread changes return nothing that the UI shows; their failures go to
        // handler only.
        viewModelScope.launch(handler) { markChatAsUnreadUseCase(chatStateId) }
    }

    fun pinChat(chatStateId: ChatStateId) {
        viewModelScope.launch(handler) { pinChatUseCase(chatStateId) }
    }

    fun unpinChat(chatStateId: ChatStateId) {
        viewModelScope.launch(handler) { unpinChatUseCase(chatStateId) }
    }

    /**
     * Hides a P2P chat; suspends until it is done so the caller can keep a loading dialog up.
     */
    suspend fun removeChat(chatStateId: ChatStateId) {
        // Removal is announced only after hideP2PChatUseCase returns; if it throws, onChatRemoved
        // is skipped and the onError branch announces the failure instead.
        exceptionHandler.runSafe {
            hideP2PChatUseCase(chatStateId)
            uiEventRouter.onChatRemoved()
        }.onError {
            uiEventRouter.onChatRemoveFailed()
        }
    }

    /**
     * A secret chat is deleted only after the user confirms it in its own dialog.
     */
    fun deleteSecretChat(chatStateId: ChatStateId) {
        // Nothing is deleted here; this only opens the dialog for the id.
        dialogRouter.openSecretChatDeletionConfirm(chatStateId)
    }

    private fun ChangeNotificationsEnabledResult.reportProblem() {
        when (this) {
            // SUCCESS maps to Unit, so a successful change shows nothing.
            ChangeNotificationsEnabledResult.SUCCESS -> Unit
            ChangeNotificationsEnabledResult.CONNECTION_PROBLEM -> uiEventRouter.onConnectionProblemToServer()
        }
    }
}
