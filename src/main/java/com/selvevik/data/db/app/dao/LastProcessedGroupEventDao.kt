/*
 * Tracks the last processed group event per account, space and group; reads target one group,
 * while delete clears every group of a space for that account at once.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.LastProcessedGroupEventDto

@Dao
interface LastProcessedGroupEventDao {

    /**
     * Null means no event has been recorded for that group yet.
     */
    @Query("SELECT * FROM LastProcessedGroupEventDto WHERE accountId = :accountId AND spaceId = :spaceId AND groupId = :groupId")
    suspend fun getLastProcessedEvent(accountId: Long, spaceId: Long, groupId: Long): LastProcessedGroupEventDto?

    @Query("DELETE FROM LastProcessedGroupEventDto WHERE accountId = :accountId AND spaceId = :spaceId")
    suspend fun delete(accountId: Long, spaceId: Long)

    /**
     * REPLACE overwrites a row with the same key, so inserting also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(processedEvent: LastProcessedGroupEventDto)

}
