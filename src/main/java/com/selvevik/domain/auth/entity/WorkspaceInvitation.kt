/*
 * Describes an invitation to a workspace by code, id, name and optional image; userId is nullable,
 * so an invitation may carry no user.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId

data class WorkspaceInvitation(
  val userId: UserId?,
  val invitationCode: String,
  val workspaceId: WorkspaceId,
  val workspaceImage: RemoteRID?,
  val workspaceName: String
)
