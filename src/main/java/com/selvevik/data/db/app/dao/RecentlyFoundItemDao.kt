/*
 * Stores and reads the recently found list in the found_item table, where each row points at a
 * user, chat or workspace by id, type and space. Reads join the matching target row and sort by
 * newest access first. They come either as a Flow that emits again when the tables change, or as a
 * one-shot list used internally. Writes either replace one entry through saveFoundItem or swap the
 * whole table inside a transaction.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.RecentlyFoundItemDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RecentlyFoundItemDao {

    /**
     * The LEFT JOINs keep entries whose target row is missing, with null target columns. The type
     * condition lets at most one join match per row, and chats also need chat.space_id to equal
     * relative_space_id, e.g. (5, CHAT, space 2) matches only chat 5 in space 2.
     */
    @Transaction
    @Query(
        "SELECT found_item.*, user.*, chat.*, workspace.* " +
            "FROM found_item " +
            "LEFT JOIN user ON found_item.relative_item_id = user.id AND found_item.relative_item_type = 'USER' " +
            "LEFT JOIN chat ON found_item.relative_item_id = chat.id AND found_item.relative_item_type = 'CHAT' AND relative_space_id = chat.space_id " +
            "LEFT JOIN workspace ON found_item.relative_item_id = workspace.id AND found_item.relative_item_type = 'WORKSPACE' " +
            "ORDER BY found_item.last_accessed_time_millis DESC"
    )
    abstract fun getRecentlyItems(): Flow<List<RecentlyFoundItemDto>>

    @Transaction
    @Query(
        "SELECT found_item.*, user.*, chat.*, workspace.* " +
            "FROM found_item " +
            "LEFT JOIN user ON found_item.relative_item_id = user.id AND found_item.relative_item_type = 'USER' " +
            "LEFT JOIN chat ON found_item.relative_item_id = chat.id AND found_item.relative_item_type = 'CHAT' AND relative_space_id = chat.space_id " +
            "LEFT JOIN workspace ON found_item.relative_item_id = workspace.id AND found_item.relative_item_type = 'WORKSPACE' " +
            "ORDER BY found_item.last_accessed_time_millis DESC"
    )
    protected abstract suspend fun getRecentlyItemsOnce(): List<RecentlyFoundItemDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun save(items: List<RecentlyFoundItemDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun save(item: RecentlyFoundItemDto)

    /**
     * Deletes by id and type in every space before inserting, e.g. rows (7, USER, space 1) and (7,
     * USER, space 3) are both removed and only the new row stays.
     */
    open suspend fun saveFoundItem(item: RecentlyFoundItemDto) {
        delete(item.relativeItemId, item.relativeItemType)
        save(item)
    }

    @Query("DELETE FROM found_item WHERE relative_item_id = :relativeItemId AND relative_space_id = :relativeSpaceId AND relative_item_type = :relativeItemType")
    abstract suspend fun delete(
        relativeItemId: Long,
        relativeSpaceId: Long,
        relativeItemType: RecentlyFoundItemDto.Type
    )

    @Query("DELETE FROM found_item WHERE relative_item_id = :relativeItemId AND relative_item_type = :relativeItemType")
    protected abstract suspend fun delete(
        relativeItemId: Long,
        relativeItemType: RecentlyFoundItemDto.Type
    )

    @Query("DELETE FROM found_item")
    abstract suspend fun deleteAll()

    /**
     * Runs in one transaction, so readers never see the emptied table; an empty list leaves the
     * table empty.
     */
    @Transaction
    open suspend fun updateRecentlyFoundItems(items: List<RecentlyFoundItemDto>) {
        deleteAll()
        save(items)
    }

    // Перезаписывает таблицу элементами, которые возвращает getRecentlyItemsOnce
    @Transaction
    open suspend fun clearOldItems() {
        val oldItems = getRecentlyItemsOnce()

        deleteAll()
        save(oldItems)
    }
}
