/*
 * Maps workspace and account data between the server's profile models, the database rows and the
 * domain workspace entities. Server profiles become database rows through
 * toDBWorkspaceFromAvailable, toWorkspaceUserCrossRef and toDbUser, or go straight to the domain
 * through toWorkspaceFromAvailable. Stored rows reach the domain through toWorkspace, which
 * toWorkspaceState reuses while adding membership and the unread counts looked up by workspace id.
 * Server image ids pass through toRID, while stored ones are used as they are. Role and visibility
 * strings are matched with valueOf, so an unknown name throws.
 */
package com.selvevik.data.space

import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefWithWorkspaceDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.WorkspaceDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspace
import com.selvevik.data.workspace.members.mapper.toWorkspaceMemberRole
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.network.api.models.AccountProfile
import com.selvevik.network.api.models.WorkspaceProfile
import com.selvevik.network.encryption.mapper.toRID

/**
 * The DELETED role marks a workspace the account was removed from; a workspace with no tracked
 * unread messages has none.
 */
internal fun AccountWorkspaceCrossRefWithWorkspaceDto.toWorkspaceState(
    unreadMessagesInWorkspaces: Map<Long, UnreadMessagesInWorkspace>,
): WorkspaceState.Loaded = WorkspaceState.Loaded(
    workspace = workspace.toWorkspace(),
    membership = workspaceAccountCrossRef.role.toWorkspaceMemberRole()
        ?.let { WorkspaceState.Membership.Value(it) }
        ?: WorkspaceState.Membership.Deleted,
    unreadMessages = unreadMessagesInWorkspaces[workspace.id]?.unreadMessages
        ?: UnreadMessages(numberOfUnreadMessages = 0, numberOfChatsWithUnreadMessages = 0),
    notificationsIsEnabled = workspaceAccountCrossRef.notificationsIsEnabled,
    autoAdded = workspaceAccountCrossRef.autoAdded,
)

/**
 * The stored image is already in the form the domain keeps, so it is copied without conversion;
 * the invite code stays in the database row and is not carried over.
 */
internal fun WorkspaceDto.toWorkspace() = Workspace.Loaded(
    id = WorkspaceId(id),
    name = name,
    description = description,
    image = image,
    deleted = deleted,
)

/**
 * The profile does not say whether the workspace is deleted, so the caller supplies it, unlike
 * toDBWorkspaceFromAvailable, which always stores false; no invite code is kept.
 */
internal fun WorkspaceProfile.toWorkspaceFromAvailable(isDeleted: Boolean) = Workspace.Loaded(
    id = WorkspaceId(id),
    name = name,
    description = description,
    image = image?.toRID(),
    deleted = isDeleted,
)

/**
 * A workspace coming from the server is not deleted.
 */
internal fun toDBWorkspaceFromAvailable(workspaceProfile: WorkspaceProfile) = WorkspaceDto(
    id = workspaceProfile.id,
    name = workspaceProfile.name,
    description = workspaceProfile.description,
    image = workspaceProfile.image?.toRID(),
    inviteCode = workspaceProfile.inviteCode,
    deleted = false,
)

/**
 * valueOf throws when userRole is not a UserRole constant name.
 */
internal fun WorkspaceProfile.toWorkspaceUserCrossRef(accountId: UserId) = WorkspaceUserCrossRefDto(
    workspaceId = id,
    userId = accountId.value,
    role = when (WorkspaceProfile.UserRole.valueOf(userRole)) {
        // The when has no else branch, so each UserRole constant must map to a WorkspaceRoleDto of
        // the same name, and adding a constant stops compilation until it is mapped here.
        WorkspaceProfile.UserRole.OWNER -> WorkspaceRoleDto.OWNER
        WorkspaceProfile.UserRole.ADMIN -> WorkspaceRoleDto.ADMIN
        WorkspaceProfile.UserRole.USER -> WorkspaceRoleDto.USER
    },
)

/**
 * The account's own user row; an account is never a bot nor deactivated.
 */
internal fun AccountProfile.toDbUser() = UserDto(
    id = id,
    phone = phone,
    email = email,
    firstName = firstName,
    lastName = lastName,
    patronymic = middleName,
    smallAvatar = photo?.toRID(),
    jobTitle = jobTitle,
    additionalEmails = additionalEmails,
    additionalPhones = additionalPhones,
    hidePhone = AccountProfile.ContactDataVisibility.valueOf(contactDataVisibility) ==
        AccountProfile.ContactDataVisibility.HIDE_PHONE,
    deactivated = false,
    sipNumber = externalNumber,
    imported = externalUser ?: false,
    largeAvatar = largePhoto?.toRID(),
    isBot = false,
    shortBotDescription = null,
    longBotDescription = null,
)
