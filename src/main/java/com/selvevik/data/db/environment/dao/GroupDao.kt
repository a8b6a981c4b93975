/*
 * Room access to the groups table, with writes that replace any row sharing a primary key and
 * reads as Flows that re-emit on table changes or as one-shot suspend queries.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.chat.GroupDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(groups: List<GroupDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(group: GroupDto)

    @Query("SELECT * FROM groups")
    abstract fun getGroups(): Flow<List<GroupDto>>

    /**
     * Ids with no stored row are skipped, so the result may be shorter than ids.
     */
    @Query("SELECT * FROM groups WHERE id IN (:ids)")
    abstract suspend fun getGroupsOnce(ids: List<Long>): List<GroupDto>

    /**
     * Emits null while no group has this id.
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    abstract fun getGroup(id: Long): Flow<GroupDto?>

    @Query("SELECT * FROM groups WHERE id = :id")
    abstract suspend fun getGroupOnce(id: Long): GroupDto?

    @Query("UPDATE groups SET is_private = 1 WHERE id = :id")
    abstract suspend fun changeToPrivate(id: Long)
}
