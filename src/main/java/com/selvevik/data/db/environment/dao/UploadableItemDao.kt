package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadableItemDao {
    /**
     * Saving an item whose key already exists overwrites the stored row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUploadableItems(items: List<UploadableItemDto>)

    @Transaction
    @Query("SELECT * FROM uploadable_items WHERE chatStateId = :chatStateId")
    suspend fun getUploadableItemsOnce(chatStateId: Long): List<UploadableItemDto>

    /**
     * Emits again whenever uploadable_items changes, not only when rows for this chat state
     * change.
     */
    @Transaction
    @Query("SELECT * FROM uploadable_items WHERE chatStateId = :chatStateId")
    fun getUploadableItems(chatStateId: Long): Flow<List<UploadableItemDto>>

    /**
     * The return type is non-null, so callers should pass only an id that exists.
     */
    @Query("SELECT * FROM uploadable_items WHERE uploadableItemId = :itemId")
    suspend fun getUploadableItemOnce(itemId: Long): UploadableItemDto

    /**
     * Matching on both columns means an id belonging to another chat state deletes nothing.
     */
    @Query("DELETE FROM uploadable_items WHERE chatStateId = :chatStateId AND uploadableItemId = :itemId")
    suspend fun deleteUploadableItem(chatStateId: Long, itemId: Long)

    @Query("DELETE FROM uploadable_items WHERE chatStateId = :chatStateId")
    suspend fun deleteUploadableItems(chatStateId: Long)
}
