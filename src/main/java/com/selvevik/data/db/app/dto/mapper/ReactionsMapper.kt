/*
 * Wraps each reaction code in an OftenUsedReactionDto in the same order. Empty input gives an
 * empty list.
 */
package com.selvevik.data.db.app.dto.mapper

import com.selvevik.data.db.app.dto.OftenUsedReactionDto

fun List<String>.toOftenReactionDto(): List<OftenUsedReactionDto> {
    return map { reactionCode ->
        OftenUsedReactionDto(symbol = reactionCode)
    }
}
