/*
 * Collapses flat reaction records into one summary per distinct symbol.
 */
package com.selvevik.data.reactions.data

import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.domain.reactions.entity.ReactionBrowseData

fun List<ReactionDto>.toReactionBrowse(): List<ReactionBrowseData> {
    // Symbols keep first-seen order: A, B, A from users 1, 2, 3 yields A with count 2 and ids [1,
    // 3], then B with 1 and [2].
    return map { it.symbol to it }
        .groupBy ({ it.first }, { it.second })
        .map { (symbol, users) ->
            ReactionBrowseData(
                reaction = symbol,
                reactionCount = users.size,
                memberIds = users.map { it.userId }
            )
        }
}
