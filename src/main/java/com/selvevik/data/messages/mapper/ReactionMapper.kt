/*
 * Groups stored reactions by symbol into one MessageReaction each, counting rows per symbol and
 * marking isMy when any row belongs to myUserId, in first-seen order.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageReaction

internal fun List<ReactionDto>.toEntity(myUserId: UserId): List<MessageReaction> {
  return this
    .groupBy { it.symbol }
    .map { (symbol, list) ->
      MessageReaction(
        symbol = symbol,
        totalCount = list.size,
        isMy = list.any { it.userId == myUserId.value }
      )
    }
}
