/*
 * Applies workspace and membership events for one environment to the app database and to in-memory
 * sources. A workspace update merges the event's fields over the stored row inside one
 * transaction. A role change maps the network role to the stored role and writes it for the
 * member, and also for the account's own link when the member is the account. Archived and deleted
 * members go through the same removal. The account is recognized by comparing the user id with
 * environment.accountId.
 */
package com.soltetix.data.sse.processing

import androidx.room.withTransaction
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherUserArchivedPayload
import com.selvevik.network.api.models.PusherUserDeletedPayload
import com.selvevik.network.api.models.PusherUserWorkspaceRolePayload
import com.selvevik.network.api.models.PusherWorkspaceUpdatePayload
import com.selvevik.network.api.models.User
import com.selvevik.network.encryption.mapper.toRID
import toothpick.InjectConstructor

/**
 * Workspace changes and the workspace roles of its members, the account's own among them.
 */
@InjectConstructor
class WorkspaceEventsProcessor internal constructor(
    private val environment: Environment,
    private val workspaceDao: WorkspaceDao,
    private val appDB: AppDB,
    private val accountWorkspaceCrossRefDao: AccountWorkspaceCrossRefDao,
    private val workspaceUserCrossRefDao: WorkspaceUserCrossRefDao,
    private val unreadMessagesInWorkspacesDataSource: UnreadMessagesInWorkspacesDataSource,
    private val spacesForSearchDataSource: SpacesForSearchDataSource,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
) {

    /**
     * Without an id the event is about the environment's own workspace; fields the event leaves
     * out keep their stored values. A workspace not stored is not created.
     */
    suspend fun process(payload: PusherWorkspaceUpdatePayload) {
        val workspaceId = payload.id ?: environment.spaceId.value
        // The stored row is read before the transaction. An event for an unknown workspace changes
        // nothing.
        val stored = workspaceDao.getWorkspaceOnce(workspaceId) ?: return
        appDB.withTransaction {
            // For example, an event carrying only a name changes the name and keeps the image. It
            // also writes back the description, with a null stored description turned into an
            // empty string.
            workspaceDao.update(
                id = workspaceId,
                name = payload.name ?: stored.name,
                description = payload.description ?: stored.description.orEmpty(),
                image = payload.image?.toRID() ?: stored.image,
            )
            // Written inside the same transaction as the other fields, so a failure rolls back
            // both writes.
            payload.inviteCode?.let { workspaceDao.update(workspaceId, it) }
        }
    }

    suspend fun process(payload: PusherUserWorkspaceRolePayload) {
        // The when has no else branch, so a new User.WorkspaceRole constant will not compile until
        // it is mapped here.
        val role = when (payload.workspaceRole) {
            User.WorkspaceRole.OWNER -> WorkspaceRoleDto.OWNER
            User.WorkspaceRole.ADMIN -> WorkspaceRoleDto.ADMIN
            User.WorkspaceRole.USER -> WorkspaceRoleDto.USER
        }
        updateRole(payload.userId, payload.workspaceId, role)
    }

    /**
     * An archived member is handled exactly like a deleted one.
     */
    suspend fun process(payload: PusherUserArchivedPayload) = onUserRemoved(payload.userId, payload.workspaceId)

    suspend fun process(payload: PusherUserDeletedPayload) = onUserRemoved(payload.userId, payload.workspaceId)

    /**
     * A removed member's row goes, so the members and their count no longer hold it. When the
     * account itself was removed, the workspace stays selected, marked as left (the account's
     * DELETED role), with no unread messages and out of search.
     */
    private suspend fun onUserRemoved(userId: Long, workspaceId: Long) {
        // The member row goes for any user, and the remaining steps apply only to the account.
        workspaceUserCrossRefDao.delete(userId, workspaceId)
        if (userId == environment.accountId.value) {
            accountWorkspaceCrossRefDao.updateRole(userId, workspaceId, WorkspaceRoleDto.DELETED)
            selectedWorkspaceDataSource.markWorkspaceMeDeleted(userId, workspaceId)
            unreadMessagesInWorkspacesDataSource.removeUnreadIn(workspaceId)
            spacesForSearchDataSource.removeSpaceId(workspaceId)
        }
    }

    private suspend fun updateRole(userId: Long, workspaceId: Long, role: WorkspaceRoleDto) {
        appDB.withTransaction {
            // Both role writes share one transaction, so the member row and the account's own role
            // cannot disagree.
            workspaceUserCrossRefDao.updateRole(userId, workspaceId, role)
            if (userId == environment.accountId.value) {
                accountWorkspaceCrossRefDao.updateRole(userId, workspaceId, role)
            }
        }
    }
}
