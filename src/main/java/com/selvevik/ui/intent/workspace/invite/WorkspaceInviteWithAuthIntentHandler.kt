/*
 * Handles view intents that carry a workspace invite link. canHandle flags them, and handle
 * resolves the code through a view model obtained inside a dedicated DI scope while a loading
 * dialog is shown. It then either opens the resolved workspace or reports the failure in a
 * snackbar.
 */
package com.selvevik.ui.intent.workspace.invite

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog

class WorkspaceInviteWithAuthIntentHandler : IntentHandler {

  override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility {
    return when {
      // Any intent that is not ACTION_VIEW is rejected before its path is inspected.
      intent.noneActions(Intent.ACTION_VIEW) -> HandleAbility.NO
      intent.containsWorkspaceInvite() -> HandleAbility.EVENTUALLY
      else -> HandleAbility.NO
    }
  }

  override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
    uniqueDIScope(ScopeName.WorkspaceInviteWithAuthIntentHandlingScope) {
      // Throws if the intent no longer carries a matching invite path, so this relies on canHandle
      // having passed.
      val inviteCode = intent.getWorkspaceInviteCode()
      val viewModel = getInstance(WorkspaceInviteWithAuthViewModel::class.java, null)
      val uiState = activity.withLoadingDialog {
        viewModel.resolveWorkspaceInvite(inviteCode)
      }
      // The sealed result makes this when exhaustive, and each failure maps to its own message
      // string.
      when (uiState) {
        ResolveInviteResultUIModel.InvalidInviteCode ->
          activity.showGlobalSnackbar(R.string.mobile_workspace_link_inactive)
        ResolveInviteResultUIModel.ConnectionProblem ->
          activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)
        ResolveInviteResultUIModel.UnknownError ->
          activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
        is ResolveInviteResultUIModel.Success -> {
          viewModel.openWorkspace(uiState.workspaceId)
        }
      }
    }
  }
}
