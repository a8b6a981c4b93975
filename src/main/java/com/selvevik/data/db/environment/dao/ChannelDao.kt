package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.ChannelDto
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    /**
     * REPLACE overwrites an existing channel row that conflicts, so saving also works as an
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(channel: ChannelDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(channels: List<ChannelDto>)

    /**
     * Only sets the flag on an existing row; an unknown id changes nothing.
     */
    @Transaction
    @Query("UPDATE channel SET private = 1 WHERE id = :id")
    suspend fun changeToPrivate(id: Long)

    @Query(
        """
        SELECT *
        FROM channel
        WHERE id = :id
    """
    )
    /**
     * The Flow emits null when no channel has this id and emits again whenever the channel table
     * changes.
     */
    fun getChannel(id: Long): Flow<ChannelDto?>

    @Query(
        """
        SELECT *
        FROM channel
        WHERE id = :id
    """
    )
    /**
     * A one-shot read for callers that need a single value, not a stream.
     */
    suspend fun getChannelOnce(id: Long): ChannelDto?

    @Query(
        """
        SELECT *
        FROM channel
        WHERE id in (:ids)
    """
    )
    /**
     * Ids with no row are left out of the result, so it can be shorter than ids.
     */
    suspend fun getChannelsOnce(ids: List<Long>): List<ChannelDto>

    @Query(
        """
        SELECT *
        FROM channel
    """
    )
    /**
     * Re-emits the whole table on every change to channel.
     */
    fun getChannels(): Flow<List<ChannelDto>>

}
