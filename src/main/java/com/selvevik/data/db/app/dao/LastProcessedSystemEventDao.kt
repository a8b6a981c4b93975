/*
 * Keeps the last processed system event for each account, read and cleared by account id, with
 * insert overwriting any row whose key clashes.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.LastProcessedSystemEventDto

@Dao
interface LastProcessedSystemEventDao {

    /**
     * Null means nothing has been recorded for this account.
     */
    @Query("SELECT * FROM last_processed_system_event_table WHERE accountId = :accountId")
    suspend fun getLastProcessedEvent(accountId: Long): LastProcessedSystemEventDto?

    @Query("DELETE FROM last_processed_system_event_table WHERE accountId = :accountId")
    suspend fun delete(accountId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(processedEvent: LastProcessedSystemEventDto)

}
