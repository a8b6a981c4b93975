package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.reactions.ReactionDto

@Dao
abstract class ReactionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun insert(item: ReactionDto)

    /**
     * Inserts the whole batch in one transaction. A row whose key already exists is overwritten.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insertReactions(items: List<ReactionDto>)

    open suspend fun updateOrInsertReaction(reactions: Map<Long, List<ReactionDto>>) {
        // An empty map returns before any query or write runs.
        if (reactions.isEmpty()) return
        val reactionsToInsert = mutableListOf<ReactionDto>()
        val reactionsToDelete = mutableListOf<ReactionDto>()
        reactions.forEach { (internalMessageId, newReactions) ->
            val existingReactions =
                getReactionsByInternalMessageIdOnce(internalMessageId)
            reactionsToInsert += newReactions.filter { newReaction ->
                existingReactions.none { existingReaction -> newReaction.symbol == existingReaction.symbol && newReaction.userId == existingReaction.userId }
            }
            reactionsToDelete += existingReactions.filter { existingReaction ->
                newReactions.none { newReaction -> existingReaction.symbol == newReaction.symbol && existingReaction.userId == newReaction.userId }
            }
        }
        _insertReactions(reactionsToInsert)
        for (reaction in reactionsToDelete) {
            delete(internalMessageId = reaction.internalMessageId, symbol = reaction.symbol, userId = reaction.userId)
        }
    }

    /**
     * Removes only the one reaction matching message, symbol and user, so other reactions on that
     * message remain.
     */
    @Query("DELETE FROM reactions WHERE reactionInternalMessageId = :internalMessageId AND symbol = :symbol AND  userId = :userId")
    internal abstract suspend fun delete(internalMessageId: Long, symbol: String, userId: Long)

    /**
     * Removes every reaction on the message, whatever its symbol or user.
     */
    @Query("DELETE FROM reactions WHERE reactionInternalMessageId = :internalMessageId")
    protected abstract suspend fun _deleteReactionByInternalMessageId(internalMessageId: Long)

    /**
     * Do not use it for ui layer. Use only in data layer.
     */
    @Query("SELECT * FROM reactions WHERE reactionInternalMessageId = :internalMessageId")
    abstract suspend fun getReactionsByInternalMessageIdOnce(internalMessageId: Long): List<ReactionDto>

}
