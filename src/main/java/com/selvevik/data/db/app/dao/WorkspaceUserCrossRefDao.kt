/*
 * Manages membership rows linking users to workspaces per account in workspace_user_cross_ref.
 * Reads filter by account, workspace and, optionally, user, and return WorkspaceMemberDto either
 * once or as a Flow; saves replace conflicting rows.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.WorkspaceMemberDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkspaceUserCrossRefDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(workspaceUserCrossRefDto: WorkspaceUserCrossRefDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(workspaceUserCrossRefDto: List<WorkspaceUserCrossRefDto>)

    @Transaction
    @Query("SELECT * FROM workspace_user_cross_ref WHERE workspace_id = :workspaceId AND user_id = :userId AND account_id = :accountId")
    abstract suspend fun getMemberOnce(accountId: Long, workspaceId: Long, userId: Long): WorkspaceMemberDto?

    @Transaction
    @Query("SELECT * FROM workspace_user_cross_ref WHERE workspace_id = :workspaceId AND user_id = :userId AND account_id = :accountId")
    abstract fun getMember(accountId: Long, workspaceId: Long, userId: Long): Flow<WorkspaceMemberDto>

    @Transaction
    @Query("SELECT * FROM workspace_user_cross_ref WHERE workspace_id = :workspaceId AND account_id = :accountId")
    abstract fun getMembers(accountId: Long, workspaceId: Long): Flow<List<WorkspaceMemberDto>>

    /**
     * This is not filtered by account_id, so the role changes on the row for this user and
     * workspace under every account.
     */
    @Query("UPDATE workspace_user_cross_ref SET role = :role WHERE workspace_id = :workspaceId AND user_id = :userId")
    abstract suspend fun updateRole(userId: Long, workspaceId: Long, role: WorkspaceRoleDto)

    @Query("DELETE FROM workspace_user_cross_ref WHERE workspace_id = :workspaceId AND user_id = :userId")
    abstract suspend fun delete(userId: Long, workspaceId: Long)

    /**
     * Removes all members of the workspace under every account.
     */
    @Query("DELETE FROM workspace_user_cross_ref WHERE workspace_id = :workspaceId")
    abstract suspend fun delete(workspaceId: Long)
}
