/*
 * Exposes the ids of the current workspace members and runs an invite of chosen users, turning the
 * outcome into a UI result. `workspaceMemberIds` reshapes each member list from the members use
 * case. `inviteContacts` calls the add-users use case and returns `Invited`, `NoConnection` or
 * `UnknownError`. Only failures that are not connection failures reach the exception handler.
 */
package com.selvevik.ui.workspace.invite.contacts

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.usecase.AddUsersToWorkspaceUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase
import com.selvevik.ui.workspace.invite.contacts.model.InviteContactsToWorkspaceUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class InviteContactsToWorkspaceViewModel(
    private val getWorkspaceMembersUseCase: GetWorkspaceMembersUseCase,
    private val addUsersToWorkspaceUseCase: AddUsersToWorkspaceUseCase,
    private val exceptionHandler: ExceptionHandler
): ViewModel() {

    /**
     * Each list emitted by the use case becomes the members' user ids in the same order, so an
     * empty member list yields an empty id list.
     */
    val workspaceMemberIds: Flow<List<UserId>> =
        getWorkspaceMembersUseCase().map { list -> list.map { it.user.id } }

    suspend fun inviteContacts(userIds: List<UserId>): InviteContactsToWorkspaceUiModel {
        return try {
            addUsersToWorkspaceUseCase(userIds)
            InviteContactsToWorkspaceUiModel.Invited
        } catch (th: Throwable) {
            // Connection failures become `NoConnection` without going to the exception handler.
            // Every other throwable is passed to the handler first and then reported as
            // `UnknownError`.
            if (th.isConnectionException()) {
                InviteContactsToWorkspaceUiModel.NoConnection
            } else {
                exceptionHandler.handleException(th)
                InviteContactsToWorkspaceUiModel.UnknownError
            }
        }
    }
}
