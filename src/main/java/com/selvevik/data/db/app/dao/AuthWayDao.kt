package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.AuthWayDto

@Dao
interface AuthWayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(authWay: List<AuthWayDto>)

    /**
     * Picks the way flagged main. Several main ways leave the choice unordered, and the result is
     * null when the account has none.
     */
    @Query("SELECT * FROM ${AuthWayDto.TABLE_NAME} WHERE accountId = :accountId AND isMain = 1")
    suspend fun getMainAuthWay(accountId: Long): AuthWayDto?

    @Query("DELETE FROM ${AuthWayDto.TABLE_NAME} WHERE accountId = :accountId")
    suspend fun deleteByAccountId(accountId: Long)
}
