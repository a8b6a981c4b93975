/*
 * Exposes one user's profile as a stream of UI state and turns taps on the profile into use-case
 * calls and navigation. userState merges three sources into a single UserStateUIModel: the secret
 * chat id, the auto-deletion permission, and the P2P chat state paired with its call availability.
 * Most handlers first suspend on userState.first() to get the P2P chat state id, so they wait
 * until that state has emitted once. Handlers returning Unit start their own coroutine in
 * viewModelScope, while suspend handlers leave the scope and error handling to the caller.
 */
package com.selvevik.ui.user.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase
import com.selvevik.domain.account.contacts.usecase.RemoveFromContactsUseCase
import com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetP2PChatStateUseCase
import com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.GetTrackableSecretP2PChatStateIdUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.usecase.BlockUserUseCase
import com.selvevik.domain.user.usecase.GetUserLinkUseCase
import com.selvevik.domain.user.usecase.UnblockUserUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.calls.isAlreadyExistCall
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Built by constructor injection; userId is fixed for the view model's lifetime, so every action
 * below targets the same user.
 */
@InjectConstructor
class UserProfileViewModel(
    private val userId: UserId,
    private val environment: Environment,
    private val getP2PChatStateUseCase: GetP2PChatStateUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val getRequiredChatIdUseCase: GetRequiredChatIdUseCase,
    private val actionRouter: ActionRouter,
    private val getUserLinkUseCase: GetUserLinkUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val enableChatNotificationsUseCase: EnableChatNotificationsUseCase,
    private val disableChatNotificationsUseCase: DisableChatNotificationsUseCase,
    private val clearChatHistoryForEveryoneUseCase: ClearChatHistoryForEveryoneUseCase,
    private val clearChatHistoryOnlyForMeUseCase: ClearChatHistoryOnlyForMeUseCase,
    private val addToContactsUseCase: AddToContactsUseCase,
    private val removeFromContactsUseCase: RemoveFromContactsUseCase,
    private val uiEventRouter: UIEventRouter,
    private val canCreateSecretP2PUseCase: CanCreateSecretP2PUseCase,
    private val getTrackableSecretP2PChatStateIdUseCase: GetTrackableSecretP2PChatStateIdUseCase,
    private val createSecretP2PUseCase: CreateSecretP2PUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val canOpenAvatarHistoryUseCase: CanOpenAvatarHistoryUseCase,
    private val canChangeAutoMessagesDeletionModeUseCase: CanChangeAutoMessagesDeletionModeUseCase
) : ViewModel() {

    // combine emits nothing until each of its three flows has emitted at least once, then emits
    // again whenever any of them changes. stateIn shares one upstream collection while there are
    // subscribers and starts from null, and filterNotNull hides that null, so collectors only ever
    // receive a built model.
    val userState: Flow<UserStateUIModel> = combine(
        getTrackableSecretP2PChatStateIdUseCase(userId),
        canChangeAutoMessagesDeletionModeUseCase(userId),
        // Pairs every P2P chat state with the call availability for its opponent
        getP2PChatStateUseCase(userId).filterNotNull().flatMapLatest { p2pChatState ->
            val p2p = p2pChatState.chat as P2P
            // Because of flatMapLatest, a new chat state cancels the call-availability flow for
            // the previous state and starts one for the new opponent and id.
            canStartCallUseCase(p2p.opponent, p2pChatState.id).map { canStartCall ->
                p2pChatState to canStartCall
            }
        }
    ) { p2pChatSecretStateId, canChangeAutoMessagesDeletionMode, (p2PChatState, canStartCall) ->
        (p2PChatState.chat as P2P).let {
            // canCreateSecretP2P is evaluated again on every combined emission, not only once.
            UserStateUIModel(
                user = it.opponent,
                p2pChatStateId = p2PChatState.id,
                secretP2PChatStateId = p2pChatSecretStateId,
                canCreateSecretP2P = canCreateSecretP2PUseCase(it.opponent),
                canStartCall = canStartCall,
                notificationsIsEnabled = p2PChatState.notificationsIsEnabled,
                pinnedMessagesStatus = p2PChatState.pinnedMessagesStatus,
                availableActionsInChat = it.availableActionsInChat,
                autoMessagesDeletionMode = p2PChatState.autoMessagesDeletionMode,
                canChangeAutoDeletionMode = canChangeAutoMessagesDeletionMode
            )
        }
    }.catchAll(exceptionHandler).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    ).filterNotNull()

    // Suspends until userState has a model and returns its P2P chat state id, read again on every
    // call.
    suspend fun getChatStateId(): ChatStateId {
        return userState.first().p2pChatStateId
    }

    // Dialogs are closed only after the id is known, so they stay open while the first state is
    // awaited.
    fun onMessageClick() {
        viewModelScope.launch {
            val chatStateId = getChatStateId()
            dialogRouter.closeAllDialogs()
            screenRouter.openChat(chatStateId)
        }
    }

    // Only creates the chat and returns its state id; any navigation to it is left to the caller.
    suspend fun createSecretChat(): ChatStateId {
        return createSecretP2PUseCase(userId)
    }

    // Needs two lookups: first the chat state id, then the chat id derived from it, whose raw
    // value is what the attachments screen takes.
    fun onAttachmentsClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            val chatStateId = getChatStateId()
            val chatId = getRequiredChatIdUseCase(chatStateId)
            dialogRouter.closeAllDialogs()
            screenRouter.openAttachments(chatId.value)
        }
    }

    // Same sequence as onMessageClick, ending on the pinned messages screen.
    fun onPinnedMessagesClick() {
        viewModelScope.launch {
            val chatStateId = getChatStateId()
            dialogRouter.closeAllDialogs()
            screenRouter.openPinnedMessages(chatStateId)
        }
    }

    // Same sequence as onMessageClick, but with the default exception handler, ending on the chat
    // search screen.
    fun onSearchClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            val chatStateId = getChatStateId()
            dialogRouter.closeAllDialogs()
            screenRouter.openChatSearch(chatStateId)
        }
    }

    // Suspend, so the caller supplies the scope; the user's link is fetched first and then passed
    // to the copy action.
    suspend fun onCopyLinkClick() {
        actionRouter.copyText(getUserLinkUseCase(userId), false)
    }

    // Only calls the use case; the profile stays open and no UI event is sent.
    fun onUnblockUserClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            unblockUserUseCase(userId)
        }
    }

    // Mirrors onUnblockUserClick and likewise leaves dialogs and events untouched.
    fun onBlockUserClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            blockUserUseCase(userId)
        }
    }

    // newIsEnabled is the desired end state: false disables notifications for the chat, true
    // enables them.
    fun onChangeNotificationsClick(newIsEnabled: Boolean) {
        viewModelScope.launch(ExceptionHandlers.default) {
            val chatStateId = getChatStateId()
            if (newIsEnabled.not()) {
                disableChatNotificationsUseCase(chatStateId)
            } else {
                enableChatNotificationsUseCase(chatStateId)
            }
        }
    }

    // Suspend with no handler of its own, so a failure reaches the caller.
    suspend fun onClearHistoryForEveryoneClick() {
        clearChatHistoryForEveryoneUseCase(getChatStateId())
    }

    // Same as onClearHistoryForEveryoneClick, but only for the current user's side.
    suspend fun onClearHistoryOnlyForMeClick() {
        clearChatHistoryOnlyForMeUseCase(getChatStateId())
    }

    // The success event is sent only if the use case returns, and the failure event replaces it if
    // runSafe reports an error. closeUserProfile runs after runSafe, so the profile closes in both
    // cases.
    fun onAddToContactClick() {
        viewModelScope.launch {
            exceptionHandler.runSafe {
                addToContactsUseCase(userId)
                uiEventRouter.onUserAddedToContacts()
            }.onError {
                uiEventRouter.onUserAddToContactsFailed()
            }
            dialogRouter.closeUserProfile(userId)
        }
    }

    // The profile is closed before the removal event is sent. If the use case throws, neither step
    // runs and the profile stays open.
    fun onRemoveFromContactClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            removeFromContactsUseCase(userId)
            dialogRouter.closeUserProfile(userId)
            uiEventRouter.onUserRemovedToContacts()
        }
    }

    // Only VOICE or VIDEO opens the call screen, and both use the same arguments. Unavailable and
    // NONE do nothing.
    fun onStartCallClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            when (userState.first().canStartCall) {
                CanStartCall.Available.VOICE, CanStartCall.Available.VIDEO -> {
                    // The id comes from a second read of userState rather than from the value that
                    // was just checked.
                    val p2pChatStateId = userState.first().p2pChatStateId
                    screenRouter.openCallScreen(
                        environment,
                        p2pChatStateId,
                        true,
                        false
                    )
                }
                is CanStartCall.Unavailable,
                CanStartCall.NONE -> Unit
            }
        }
    }

    // Takes only the current active-call status and then applies the isAlreadyExistCall extension
    // to it.
    suspend fun isAlreadyExistCall(): Boolean = getActiveCallStatusUseCase().first().isAlreadyExistCall()

    // Reads just the first permission value. If it is false, nothing happens and any open dialogs
    // stay open.
    suspend fun openAvatarHistory() {
        if (canOpenAvatarHistoryUseCase(userId).first()) {
            dialogRouter.closeAllDialogs()
            screenRouter.openAvatarHistory(userId)
        }
    }
}
