package com.selvevik.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceNotificationsEnable
import com.selvevik.domain.account.spaces.usecase.HasUnreadMessagesInWorkspacesUseCase
import com.selvevik.domain.account.spaces.usecase.HasWorkspacesUseCase
import com.selvevik.domain.account.spaces.usecase.IsInvitedInWorkspaceUseCase
import com.selvevik.domain.account.usecase.GetAccountUseCase
import com.selvevik.domain.calls.history.usecase.GetNumberOfMissedUnreadCallsUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.environment.unread.messages.usecase.GetUnreadMessagesUseCase
import com.selvevik.domain.environment.usecase.GetWorkspaceChangesInActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.update.app.GetAppUpdateStateUseCase
import com.selvevik.domain.update.app.GetAppUpdateStoreUseCase
import com.selvevik.domain.update.app.RecheckRuStoreInstallationUseCase
import com.selvevik.featureNotificationMessage.domain.RemoveCurrentWorkspaceNotificationsUseCase
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.uiAvatarImage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * The main screen's counters and switches: unread messages of the globalspace and of the workspaces,
 * missed calls, whether the calls page is on, the account avatar, and the contacts sync.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@InjectConstructor
class MainViewModel(
    workspaceIdWrapper: WorkspaceIdWrapper,
    environment: Environment,
    getWorkspaceChangesInActiveEnvironmentUseCase: GetWorkspaceChangesInActiveEnvironmentUseCase,
    getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    hasUnreadMessagesInWorkspacesUseCase: HasUnreadMessagesInWorkspacesUseCase,
    isInvitedInWorkspaceUseCase: IsInvitedInWorkspaceUseCase,
    private val hasWorkspacesUseCase: HasWorkspacesUseCase,
    private val syncAllContactsUseCase: SyncAllContactsUseCase,
    getAccountUseCase: GetAccountUseCase,
    setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    getWorkspaceNotificationsEnable: GetWorkspaceNotificationsEnable,
    getAppUpdateStateUseCase: GetAppUpdateStateUseCase,
    recheckRuStoreInstallationUseCase: RecheckRuStoreInstallationUseCase,
    getNumberOfMissedUnreadCallsUseCase: GetNumberOfMissedUnreadCallsUseCase,
    private val exceptionHandler: ExceptionHandler,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    getAppUpdateStoreUseCase: GetAppUpdateStoreUseCase,
    removeCurrentWorkspaceNotificationsUseCase: RemoveCurrentWorkspaceNotificationsUseCase,
) : ViewModel() {

    private val account: Flow<Account> = getAccountUseCase(environment.getAccountEnvironment())
        .catchAll(exceptionHandler)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * The account chooses whether badges count messages or chats with messages.
     */
    private val typeOfUnreadMessages: Flow<Account.TypeOfUnreadMessages> = account
        .map { it.typeOfUnreadMessages }
        .distinctUntilChanged()

    val activeAccountAvatar: Flow<AvatarImage> = account.map { it.uiAvatarImage() }

    val globalspaceUnreadMessagesUIModel: Flow<GlobalspaceUnreadMessagesUIModel> = combine(
        getUnreadMessagesUseCase(environment),
        typeOfUnreadMessages,
    ) { unreadMessages, type ->
        GlobalspaceUnreadMessagesUIModel(unreadMessages.count(type))
    }
        .catchAll(exceptionHandler)

    /**
     * Follows the active workspace: its own count and muting, and only flags for the others. With
     * no active workspace there is nothing to count.
     */
    val workspacesUnreadMessagesUIModel: StateFlow<WorkspacesUnreadMessagesUIModel> =
        getWorkspaceChangesInActiveEnvironmentUseCase()
            .map { it.id }
            .distinctUntilChanged()
            .flatMapLatest { workspaceId ->
                if (workspaceId == null) {
                    flowOf(NO_WORKSPACE)
                } else {
                    combine(
                        getUnreadMessagesUseCase(environment.copy(spaceId = workspaceId)),
                        typeOfUnreadMessages,
                        getWorkspaceNotificationsEnable(workspaceId),
                        hasUnreadMessagesInWorkspacesUseCase(workspaceId),
                        isInvitedInWorkspaceUseCase(workspaceId),
                    ) { unreadMessages, type, notificationsEnable, hasUnreadInOthers, invitedToOthers ->
                        WorkspacesUnreadMessagesUIModel(
                            notificationsEnable = notificationsEnable,
                            unreadMessagesInActiveWorkspace = unreadMessages.count(type),
                            hasUnreadMessagesInSecondaryWorkspaces = hasUnreadInOthers,
                            wasInvitedToSecondaryWorkspaces = invitedToOthers,
                        )
                    }
                }
            }
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), NO_WORKSPACE)

    val unreadMessagesInActiveWorkspace: Int
        get() = workspacesUnreadMessagesUIModel.value.unreadMessagesInActiveWorkspace

    /**
     * A dot on the workspaces button: nothing unread in the active workspace, but something new in
     * another one (unread messages or an invitation).
     */
    val unreadChatsInOtherSpaces: Flow<Boolean> = workspacesUnreadMessagesUIModel
        .map {
            it.unreadMessagesInActiveWorkspace <= 0 &&
                (it.hasUnreadMessagesInSecondaryWorkspaces || it.wasInvitedToSecondaryWorkspaces)
        }
        .distinctUntilChanged()

    val unreadMissedPastCalls: Flow<Long> = getNumberOfMissedUnreadCallsUseCase()
        .catchAll(exceptionHandler)

    /**
     * Kept here across the screen's views: a new view has its calls page before its pager restores the page's fragment.
     */
    val callsHistoryEnabled: StateFlow<Boolean> = getFeatureEnabledUseCase(Feature.CALLS_HISTORY)
        .distinctUntilChanged()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val openWorkspacePageChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * Emits once the workspace the screen was opened for is active.
     */
    val openWorkspacePage: Flow<Unit> = openWorkspacePageChannel.receiveAsFlow()

    val hasWorkspaces: Boolean
        get() = hasWorkspacesUseCase()

    /**
     * True on the first read only, so the contacts permission is asked once per main screen, not
     * again when the view is recreated.
     */
    var canRequestContactPermissions: Boolean = true
        get() = field.also { field = false }
        private set

    init {
        workspaceIdWrapper.workspaceId?.let { workspaceId ->
            viewModelScope.launch {
                val selected = exceptionHandler.runSafe {
                    setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspaceId)
                    true
                }.onErrorValue(false)
                if (selected) {
                    openWorkspacePageChannel.send(Unit)
                }
            }
        }
        viewModelScope.launch {
            // A switch of the active workspace removes the current workspace's notifications.
            getWorkspaceChangesInActiveEnvironmentUseCase()
                .map { it.id }
                .distinctUntilChanged()
                .drop(1)
                .catchAll(exceptionHandler)
                .collect { removeCurrentWorkspaceNotificationsUseCase.execute(RemoveCurrentWorkspaceNotificationsUseCase.Request) }
        }
        // Coming back after installing RuStore changes what the update banner offers.
        if (getAppUpdateStoreUseCase() == AppConfig.Store.RU_STORE) {
            viewModelScope.launch {
                exceptionHandler.runSafe { recheckRuStoreInstallationUseCase() }
            }
        }
    }

    fun syncContacts() {
        viewModelScope.launch {
            exceptionHandler.runSafe { syncAllContactsUseCase() }
        }
    }

    private fun UnreadMessages.count(type: Account.TypeOfUnreadMessages): Int = when (type) {
        Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES -> numberOfUnreadMessages
        Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES -> numberOfChatsWithUnreadMessages
    }

    private companion object {

        val NO_WORKSPACE = WorkspacesUnreadMessagesUIModel(
            notificationsEnable = true,
            unreadMessagesInActiveWorkspace = 0,
            hasUnreadMessagesInSecondaryWorkspaces = false,
            wasInvitedToSecondaryWorkspaces = false,
        )
    }
}
