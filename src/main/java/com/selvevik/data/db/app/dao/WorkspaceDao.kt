/*
 * Saves, reads and edits rows of the workspace table, and marks a workspace deleted by setting its
 * is_deleted flag rather than removing the row.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.common.RemoteRID
import com.selvevik.data.db.app.dto.WorkspaceDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkspaceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(workspace: WorkspaceDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(workspace: List<WorkspaceDto>)

    /**
     * Returns null when no row has this id, while getWorkspace below keeps a Flow open and emits
     * on table changes.
     */
    @Transaction
    @Query("SELECT * FROM workspace WHERE id = :id")
    abstract suspend fun getWorkspaceOnce(id: Long): WorkspaceDto?

    @Transaction
    @Query("SELECT * FROM workspace WHERE id = :id")
    abstract fun getWorkspace(id: Long): Flow<WorkspaceDto>

    @Query("UPDATE workspace SET invite_code = :inviteCode WHERE id = :id")
    abstract suspend fun update(id: Long, inviteCode: String)

    /**
     * A null image writes NULL into image_id; an unknown id changes nothing.
     */
    @Query(
        "UPDATE workspace " +
            "SET name = :name, " +
            "description = :description, " +
            "image_id = :image " +
            "WHERE id = :id"
    )
    abstract suspend fun update(
        id: Long,
        name: String,
        description: String,
        image: RemoteRID?,
    )

    @Query("UPDATE workspace SET is_deleted = 1 WHERE id = :id")
    abstract suspend fun markDeleted(id: Long)

    /**
     * Flags every listed id in one statement; an empty list flags nothing.
     */
    @Query("UPDATE workspace SET is_deleted = 1 WHERE id IN (:ids)")
    abstract suspend fun markDeleted(ids: List<Long>)
}
