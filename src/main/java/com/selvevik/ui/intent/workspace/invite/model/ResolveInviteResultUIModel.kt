/*
 * Models the outcome of resolving an invite code: success carrying the workspace to open, or one
 * of three failure kinds.
 */
package com.selvevik.ui.intent.workspace.invite.model

import com.selvevik.domain.common.entity.WorkspaceId

sealed interface ResolveInviteResultUIModel {
  data class Success(val workspaceId: WorkspaceId) : ResolveInviteResultUIModel
  data object InvalidInviteCode : ResolveInviteResultUIModel
  data object ConnectionProblem : ResolveInviteResultUIModel
  data object UnknownError : ResolveInviteResultUIModel
}
