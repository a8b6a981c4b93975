/*
 * Stores and reads the links between an account and its workspaces, keyed by account and workspace
 * and carrying role, auto-added, notification and removed columns. Writes either replace whole
 * rows or set one column on an existing row. Reads either stream the links with their workspaces
 * or return workspace ids once. A link marked removed still reaches getWithWorkspace but is left
 * out of getWorkspaceIds, while delete drops the row entirely.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefDto
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefWithWorkspaceDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountWorkspaceCrossRefDao {
    /**
     * Transaction makes Room load each link's workspace in the same read as the links, and the
     * Flow emits again when the tables it reads change.
     */
    @Transaction
    @Query(
        """ SELECT * FROM ${AccountWorkspaceCrossRefDto.TABLE_NAME} 
            WHERE account_id = :accountId """
    )
    fun getWithWorkspace(accountId: Long): Flow<List<AccountWorkspaceCrossRefWithWorkspaceDto>>

    /**
     * DISTINCT collapses several rows for the same workspace into one id.
     */
    @Query(
        """ SELECT DISTINCT workspace_id FROM ${AccountWorkspaceCrossRefDto.TABLE_NAME}
            WHERE account_id = :accountId
            AND removed = 0"""
    )
    suspend fun getWorkspaceIds(accountId: Long): List<Long>

    @Insert(entity = AccountWorkspaceCrossRefDto::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(workspaceAccountCrossRefDto: List<AccountWorkspaceCrossRefDto>)

    @Insert(
        entity = AccountWorkspaceCrossRefDto::class,
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun save(workspaceAccountCrossRefDto: AccountWorkspaceCrossRefDto)

    /**
     * This update and the two below only change a row that already exists for the pair; none of
     * them inserts.
     */
    @Query(
        """ UPDATE ${AccountWorkspaceCrossRefDto.TABLE_NAME} 
            SET role = :role
            WHERE account_id = :accountId 
                AND workspace_id = :workspaceId """
    )
    suspend fun updateRole(accountId: Long, workspaceId: Long, role: WorkspaceRoleDto)

    @Query(
        """ UPDATE ${AccountWorkspaceCrossRefDto.TABLE_NAME} 
            SET auto_added = :autoAdded 
            WHERE account_id = :accountId 
                AND workspace_id = :workspaceId """
    )
    suspend fun updateAutoAdded(accountId: Long, workspaceId: Long, autoAdded: Boolean)

    @Query(
        """ UPDATE ${AccountWorkspaceCrossRefDto.TABLE_NAME} 
            SET notifications_enabled = :enabled 
            WHERE account_id = :accountId 
                AND workspace_id = :workspaceId """
    )
    suspend fun updateNotifications(accountId: Long, workspaceId: Long, enabled: Boolean)

    @Query(
        """ DELETE FROM ${AccountWorkspaceCrossRefDto.TABLE_NAME} 
            WHERE account_id = :accountId 
                AND workspace_id = :workspaceId """
    )
    suspend fun delete(accountId: Long, workspaceId: Long)
}
