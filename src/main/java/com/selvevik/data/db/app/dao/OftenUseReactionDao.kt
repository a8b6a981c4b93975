/*
 * Holds the set of often used reactions: saveOftenReactions overwrites the whole table, and
 * getOftenReactions streams the rows with the lowest ids as a Flow.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.OftenUsedReactionDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class OftenUseReactionDao {

    /**
     * clear and saveAll run in one transaction, so observers of getOftenReactions never see the
     * table empty between the two steps.
     */
    @Transaction
    open suspend fun saveOftenReactions(reactions: List<OftenUsedReactionDto>) {
        clear()
        saveAll(reactions)
    }

    @Query("DELETE FROM ofter_use_reaction")
    protected abstract suspend fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun saveAll(reactions: List<OftenUsedReactionDto>)

    /**
     * Rows come out by ascending id, e.g. limit 5 over ids 1 to 9 yields ids 1 to 5.
     */
    @Query("SELECT * FROM ofter_use_reaction ORDER BY id LIMIT :limit")
    abstract fun getOftenReactions(limit: Int): Flow<List<OftenUsedReactionDto>>

}
