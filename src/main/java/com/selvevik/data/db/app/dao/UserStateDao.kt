package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.UserStateDto
import kotlinx.coroutines.flow.Flow

@Dao
interface UserStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userStateDto: UserStateDto)

    /**
     * Sets online for every listed id and offline for every other row, and last_seen on every row.
     * Ids without a row are left untouched.
     */
    @Query("UPDATE user_state SET last_seen = :lastSeenInMillis, online = user_id IN (:onlineUserIds)")
    suspend fun update(onlineUserIds: List<Long>, lastSeenInMillis: Long)

    @Query("SELECT * FROM user_state WHERE user_id IN (:ids)")
    fun getState(ids: List<Long>): Flow<List<UserStateDto>>
}
