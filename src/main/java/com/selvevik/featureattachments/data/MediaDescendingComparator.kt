/*
 * Orders media records by their message id, highest first.
 */
package com.selvevik.featureattachments.data

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import kotlin.comparisons.compareValues

class MediaDescendingComparator<T> : Comparator<MediaDto> {
    /**
     * The swapped arguments reverse the order, so ids 3 and 7 place 7 first. A null
     * globalMessageId chain falls back to internalMessageId.
     */
    override fun compare(o1: MediaDto, o2: MediaDto): Int =
        compareValues(
            o2.globalMessageId?.messageInChatId ?: o2.internalMessageId,
            o1.globalMessageId?.messageInChatId ?: o1.internalMessageId
        )
}
