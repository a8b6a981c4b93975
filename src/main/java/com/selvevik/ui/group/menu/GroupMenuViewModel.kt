/*
 * Builds the state of a group chat's menu and handles the menu's actions. The group flow combines
 * the chat state with the auto-deletion permission and casts the chat to Group. For a non-member
 * it emits one fixed model; for a member it emits a new model each time the user's role changes.
 * It is shared with stateIn and filtered for null, so collectors only ever receive built models.
 * Handlers either launch in viewModelScope or are suspend functions run by the caller, and several
 * read the current model through group.first(), which suspends until a model exists.
 */
package com.selvevik.ui.group.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveGroupUseCase
import com.selvevik.domain.group.members.rules.CanCopyLinkToGroupUseCase
import com.selvevik.domain.group.members.rules.CanDeleteGroupUseCase
import com.selvevik.domain.group.members.rules.CanEditGroupUseCase
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase
import com.selvevik.domain.group.members.rules.CanLeaveGroupUseCase
import com.selvevik.domain.group.members.rules.CanTransferOwnershipInGroupUseCase
import com.selvevik.domain.group.members.usecase.GetGroupLinkUseCase
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Toothpick injects this through its constructor. chatStateId keys the state flow and most
 * actions, while attachments, invite link, copy link, join, transfer and leave take the group's id
 * or Group from the current model instead.
 */
@InjectConstructor
class GroupMenuViewModel(
    private val chatStateId: ChatStateId,
    getChatStateUseCase: GetChatStateUseCase,
    exceptionHandler: ExceptionHandler,
    private val canChangeNotificationUseCase: CanChangeNotificationUseCase,
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val canCopyLinkToGroupUseCase: CanCopyLinkToGroupUseCase,
    private val canInviteToGroupUseCase: CanInviteToGroupUseCase,
    private val canEditGroupUseCase: CanEditGroupUseCase,
    private val canTransferOwnershipInGroupUseCase: CanTransferOwnershipInGroupUseCase,
    private val canDeleteGroupUseCase: CanDeleteGroupUseCase,
    private val canLeaveGroupUseCase: CanLeaveGroupUseCase,
    private val canClearChatHistoryForEveryoneUseCase: CanClearChatHistoryForEveryoneUseCase,
    private val enableChatNotificationsUseCase: EnableChatNotificationsUseCase,
    private val disableChatNotificationsUseCase: DisableChatNotificationsUseCase,
    private val appScreenRouter: AppScreenRouter,
    private val getGroupLinkUseCase: GetGroupLinkUseCase,
    private val actionRouter: ActionRouter,
    private val joinToGroupUseCase: JoinToGroupUseCase,
    private val leaveGroupUseCase: LeaveGroupUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val clearChatHistoryForEveryoneUseCase: ClearChatHistoryForEveryoneUseCase,
    private val clearChatHistoryOnlyForMeUseCase: ClearChatHistoryOnlyForMeUseCase,
    private val canChangeAutoMessagesDeletionModeUseCase: CanChangeAutoMessagesDeletionModeUseCase,
) : ViewModel() {

    // combine emits whenever either source emits, and flatMapLatest then cancels the previous
    // inner flow, such as a running role subscription. The cast requires the chat state to hold a
    // Group; any other chat type throws inside the flow. With SharingStarted.WhileSubscribed() the
    // upstream runs only while something collects. The null initial value of stateIn is removed by
    // filterNotNull, so nothing downstream sees it.
    @Suppress("OPT_IN_USAGE")
    val group: Flow<GroupUIModel> =
        getChatStateUseCase(chatStateId)
            .combine(
                flow =
                    canChangeAutoMessagesDeletionModeUseCase(chatStateId)
            ) { chatState, canChangeAutoMessagesDeletionMode -> chatState to canChangeAutoMessagesDeletionMode }
            .flatMapLatest { (chatState, canChangeAutoMessagesDeletionMode) ->
                val group = chatState.chat as Group

                // takeIf turns the current setting into null when the user may not change
                // notifications. For example, if notifications are enabled but the change is not
                // allowed, the model gets null rather than true.
                val canChangeNotifications = chatState.notificationsIsEnabled.takeIf {
                    canChangeNotificationUseCase(group)
                }

                // Depends only on the group, so it is computed once per chat state and shared by
                // both branches instead of being recomputed per role.
                val canCopyLink = canCopyLinkToGroupUseCase(group)

                // Membership alone picks the branch. A non-member is offered join, copy link and
                // notifications as computed above. Auto-deletion is forced to false even when the
                // combined permission is true.
                when {
                    !group.asMember -> {
                        // Without membership no role-based actions are available
                        flowOf(
                            GroupUIModel(
                                group = group,
                                pinnedMessagesStatus = chatState.pinnedMessagesStatus,
                                notificationsIsEnabled = canChangeNotifications,
                                autoMessagesDeletionMode = chatState.autoMessagesDeletionMode,
                                canCopyLink = canCopyLink,
                                canInvite = false,
                                canEditGroup = false,
                                canJoinToGroup = true,
                                canTransferOwnership = false,
                                canDeleteGroup = false,
                                canLeaveGroup = false,
                                canClearChatHistoryForMe = false,
                                canClearChatHistoryForEveryone = false,
                                canChangeAutoMessagesDeletionMode = false
                            )
                        )
                    }

                    else -> {
                        // Each role emission rebuilds the whole model from the captured chat
                        // state. Join is always false and clearing history for me is always true
                        // here. Leave and copy link depend only on the group, and auto-deletion
                        // passes through unchanged from the combined flow.
                        getMyGroupRoleUseCase(group.id).map { role ->
                            GroupUIModel(
                                group = group,
                                pinnedMessagesStatus = chatState.pinnedMessagesStatus,
                                notificationsIsEnabled = canChangeNotifications,
                                autoMessagesDeletionMode = chatState.autoMessagesDeletionMode,
                                canCopyLink = canCopyLink,
                                canInvite = canInviteToGroupUseCase(group, role),
                                canEditGroup = canEditGroupUseCase(
                                    group = group,
                                    role = role
                                ),
                                canJoinToGroup = false,
                                canTransferOwnership = canTransferOwnershipInGroupUseCase(
                                    group = group,
                                    role = role
                                ),
                                canDeleteGroup = canDeleteGroupUseCase(
                                    group = group,
                                    role = role
                                ),
                                canLeaveGroup = canLeaveGroupUseCase(group),
                                canClearChatHistoryForMe = true,
                                canClearChatHistoryForEveryone = canClearChatHistoryForEveryoneUseCase(
                                    group = group,
                                    role = role
                                ),
                                canChangeAutoMessagesDeletionMode = canChangeAutoMessagesDeletionMode
                            )
                        }
                    }
                }
            }
            .catchAll(exceptionHandler)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null
            )
            .filterNotNull()

    // Suspends until the first model exists, then passes the raw value of the group id, not
    // chatStateId.
    fun onAttachmentsClick() {
        viewModelScope.launch {
            appScreenRouter.openAttachments(group.first().group.id.value)
        }
    }

    // Navigates by chatStateId directly, so it does not wait for the group model.
    fun onGroupMembersClick() {
        viewModelScope.launch {
            appScreenRouter.openGroupMembers(chatStateId)
        }
    }

    // Uses chatStateId, like members and search, so it works before any model has been built.
    fun onEditGroupClick() {
        viewModelScope.launch {
            appScreenRouter.openGroupSettings(chatStateId)
        }
    }

    // The invite-link screen is keyed by the group id taken from the latest model.
    fun onGroupInviteLinkClick() {
        viewModelScope.launch {
            appScreenRouter.openGroupInviteLink(groupId = group.first().group.id)
        }
    }

    // Search is keyed by chatStateId, the same key the state flow uses.
    fun onSearchInGroupClick() {
        viewModelScope.launch {
            appScreenRouter.openChatSearch(chatStateId)
        }
    }

    // Called synchronously without a coroutine, unlike the other navigation handlers.
    fun onPinnedMessagesClick() {
        appScreenRouter.openPinnedMessages(chatStateId = chatStateId)
    }

    // The caller runs this in its own scope and receives the use case's result to react to. True
    // calls the enable use case and false calls the disable one.
    suspend fun onChangeNotificationsClick(newIsEnabled: Boolean): ChangeNotificationsEnabledResult =
        if (newIsEnabled) {
            enableChatNotificationsUseCase(chatStateId)
        } else {
            disableChatNotificationsUseCase(chatStateId)
        }

    // Waits for the current model and derives the link from its Group. It passes showCopyToast =
    // false when copying.
    suspend fun copyGroupLink() {
        actionRouter.copyText(
            text = getGroupLinkUseCase(group.first().group),
            showCopyToast = false
        )
    }

    fun onJoinClick() {
        // Unlike the other launches, this coroutine carries ExceptionHandlers.default in its
        // context.
        viewModelScope.launch(ExceptionHandlers.default) {
            // Suspends until a model is available, then joins by the group's id; no navigation or
            // toast follows.
            joinToGroupUseCase(chatId = group.first().group.id)
        }
    }

    // The leaveAfterTransfer flag is forwarded unchanged to the transfer screen, together with the
    // group id from the latest model.
    fun onTransferOwnershipInGroupClick(leaveAfterTransfer: Boolean) {
        viewModelScope.launch {
            appScreenRouter.openTransferOwnershipForGroup(
                groupId = group.first().group.id,
                leaveGroupAfterTransfer = leaveAfterTransfer
            )
        }
    }

    // Steps run in order: the toast and the return home happen only after the leave call returns.
    // If the leave call throws, neither runs and the exception reaches the caller.
    suspend fun onLeaveGroupClick() {
        leaveGroupUseCase(id = group.first().group.id)
        actionRouter.showToast(R.string.mobile_group_you_left_group)
        appScreenRouter.backToHome()
    }

    // Deletes by chatStateId and then returns home. Unlike leaving, it shows no toast, and a
    // failed delete stops the navigation.
    suspend fun onDeleteGroupClick() {
        deleteChatUseCase(chatStateId = chatStateId)
        appScreenRouter.backToHome()
    }

    // Runs in the caller's scope with no navigation afterwards.
    suspend fun onClearHistoryForEveryoneClick() {
        clearChatHistoryForEveryoneUseCase(chatStateId)
    }

    // Clears only this user's history, keyed by chatStateId, with no navigation afterwards.
    suspend fun onClearHistoryOnlyForMeClick() {
        clearChatHistoryOnlyForMeUseCase(chatStateId)
    }
}
