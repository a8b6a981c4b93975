/*
 * Lists the four outcomes of an email invite that the view model emits and the fragment turns into
 * toasts.
 */
package com.selvevik.ui.globalspace.invite.email

sealed class InviteToGlobalspaceByEmailUiModel {

    object Invited : InviteToGlobalspaceByEmailUiModel()

    object InvalidEmail : InviteToGlobalspaceByEmailUiModel()

    object NoConnection : InviteToGlobalspaceByEmailUiModel()

    object UnknownError : InviteToGlobalspaceByEmailUiModel()
}
