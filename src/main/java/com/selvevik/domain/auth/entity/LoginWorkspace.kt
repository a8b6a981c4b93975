/*
 * One workspace offered in LoginToAccount; the description, image, invite code, deletion time and
 * notification type may be null, and userRole is its only mutable field.
 */
package com.selvevik.domain.auth.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.WorkspaceId

data class LoginWorkspace(
    val active: Boolean,
    val id: WorkspaceId,
    val name: String,
    var userRole: String,
    val description: String?,
    val image: RemoteRID?,
    val inviteCode: String?,
    val deleteOn: Long?,
    val notificationType: String?
)
