/*
 * Builds the range snapshot that FreshMessagesIdsCollector reduces to ids: messages are filtered
 * from the cache's actual messages, while skipped positions come separately from the cache.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import kotlin.ranges.LongRange

// Non-skipped, non-outdated cached messages of the chat state within the given positions
internal fun MessagesCacheImpl.loadFreshMessagesRange(
        chatStateId: Long,
        positions: LongRange
): MessagesRangeDto =
        MessagesRangeDto(
                messages = actualMessages.values
                        .filter {
                            // The position check is inclusive at both ends: for positions 10..20,
                            // messages at 10 and 20 pass and one at 21 does not.
                            chatStateId == it.message.chatStateId
                                    && !it.message.skipped
                                    && !it.message.canBeOutdated
                                    && it.message.position in positions
                        },
                skippedPositions = getSkippedPositions(chatStateId, positions)
        )
