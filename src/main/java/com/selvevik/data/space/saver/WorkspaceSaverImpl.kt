/*
 * Writes workspace profiles received from the network into the local Room database for one
 * account. The single-profile call wraps its argument in a list and delegates, so both paths share
 * one transaction. Inside that transaction, each profile becomes a workspace row, an
 * account-workspace link carrying role, autoAdded and a notification flag, and a workspace-user
 * link. The three lists are then saved in that order.
 */
package com.selvevik.data.space.saver

import androidx.room.withTransaction
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.space.toDBWorkspaceFromAvailable
import com.selvevik.data.space.toWorkspaceUserCrossRef
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.WorkspaceProfile
import toothpick.InjectConstructor

@InjectConstructor
internal class WorkspaceSaverImpl(
    private val workspaceDao: WorkspaceDao,
    private val workspaceUserCrossRefDao: WorkspaceUserCrossRefDao,
    private val workspaceAccountCrossRefDao: AccountWorkspaceCrossRefDao,
    private val appDB: AppDB
) : WorkspaceSaver {

    override suspend fun saveWorkspace(workspaceProfile: WorkspaceProfile, accountId: UserId, autoAdded: Boolean) =
        saveWorkspaces(listOf(workspaceProfile), accountId, autoAdded)

    override suspend fun saveWorkspaces(workspaceProfiles: List<WorkspaceProfile>, accountId: UserId, autoAdded: Boolean) {
        // Because the work runs inside withTransaction, an exception from any mapping or save
        // rolls back all three writes, so no workspace is stored without its links.
        appDB.withTransaction {
            val workspaces = workspaceProfiles.map { toDBWorkspaceFromAvailable(it) }
            val accountRefs = workspaceProfiles.map {
                AccountWorkspaceCrossRefDto(
                    accountId.value,
                    it.id,
                    when (WorkspaceProfile.UserRole.valueOf(it.userRole)) {
                        WorkspaceProfile.UserRole.OWNER -> WorkspaceRoleDto.OWNER
                        WorkspaceProfile.UserRole.ADMIN -> WorkspaceRoleDto.ADMIN
                        WorkspaceProfile.UserRole.USER -> WorkspaceRoleDto.USER
                    },
                    autoAdded,
                    // notifications are on unless explicitly turned off
                    when (it.notificationType?.let { WorkspaceProfile.NotificationType.valueOf(it) }) {
                        WorkspaceProfile.NotificationType.ON, null -> true
                        WorkspaceProfile.NotificationType.OFF -> false
                    }
                )
            }
            val userRefs = workspaceProfiles.map { it.toWorkspaceUserCrossRef(accountId) }

            workspaceDao.save(workspaces)
            workspaceAccountCrossRefDao.save(accountRefs)
            workspaceUserCrossRefDao.save(userRefs)
        }
    }

}
