package com.selvevik.data.db.app.dto

import com.selvevik.data.db.app.dto.contact.ContactDto

/**
 * Represents a member of a workspace.
 *
 * @property workspaceUserCrossRef The relationship between the workspace and the user.
 * @property user The user that is a member of the workspace.
 * @property accountUserCrossRef The relationship between the account and the user.
 * @property contact The user's contact details, if any.
 */
data class WorkspaceMemberDto(
    val workspaceUserCrossRef: WorkspaceUserCrossRefDto,
    val user: UserDto,
    val accountUserCrossRef: AccountUserCrossRefDto,
    val contact: ContactDto? = null
)
