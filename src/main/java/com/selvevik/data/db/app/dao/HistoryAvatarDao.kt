/*
 * Stores each user's avatar history: save swaps out the whole stored list for one user, and
 * getAvatarHistory streams that user's rows newest first as a Flow that emits again when the table
 * changes.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.HistoryAvatarDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HistoryAvatarDao {

    /**
     * The delete and the insert run in one transaction, so readers see either the old list or the
     * new one for this user, and rows of other user ids stay untouched.
     */
    @Transaction
    open suspend fun save(history: List<HistoryAvatarDto>, userId: Long) {
        delete(userId)
        insert(history)
    }

    @Query("DELETE FROM history_avatar_model WHERE userId = :userId")
    protected abstract suspend fun delete(userId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(dto: List<HistoryAvatarDto>)

    @Query("SELECT * FROM history_avatar_model WHERE userId = :id ORDER BY createdTime DESC")
    abstract fun getAvatarHistory(id: Long): Flow<List<HistoryAvatarDto>>

}
