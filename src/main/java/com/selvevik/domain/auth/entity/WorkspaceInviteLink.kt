/*
 * Pairs an invite code with the id of the workspace it targets.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.domain.common.entity.WorkspaceId

data class WorkspaceInviteLink(val inviteCode: String, val targetWorkspaceId: WorkspaceId)
