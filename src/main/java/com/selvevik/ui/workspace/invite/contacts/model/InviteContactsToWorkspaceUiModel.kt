/*
 * Possible outcomes of inviting contacts to a workspace: no connection, an unknown error, or
 * invited.
 */
package com.selvevik.ui.workspace.invite.contacts.model

sealed class InviteContactsToWorkspaceUiModel {
    object NoConnection : InviteContactsToWorkspaceUiModel()

    object UnknownError : InviteContactsToWorkspaceUiModel()

    object Invited : InviteContactsToWorkspaceUiModel()
}
