/*
 * Persists network workspace profiles for one account, either one at a time or as a list,
 * recording an autoAdded flag with each.
 */
package com.selvevik.data.space.saver

import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.api.models.WorkspaceProfile

interface WorkspaceSaver {
    suspend fun saveWorkspace(workspaceProfile: WorkspaceProfile, accountId: UserId, autoAdded: Boolean)
    suspend fun saveWorkspaces(workspaceProfiles: List<WorkspaceProfile>, accountId: UserId, autoAdded: Boolean)
}
