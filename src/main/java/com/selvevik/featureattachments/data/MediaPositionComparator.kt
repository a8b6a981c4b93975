/*
 * Sorts media with a supplied comparator and breaks its ties by position inside the message,
 * lowest first.
 */
package com.selvevik.featureattachments.data

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import kotlin.comparisons.compareValues

class MediaPositionComparator<T>(
    private val thenByComparator: Comparator<MediaDto>
) : Comparator<MediaDto> {
    override fun compare(o1: MediaDto, o2: MediaDto): Int {
        val result = thenByComparator.compare(o1, o2)
        return if (result == 0) {
            // For example, when thenByComparator ties two items at positions 2 and 0, they sort as
            // 0 then 2.
            compareValues(o1.positionInMessage, o2.positionInMessage)
        } else {
            result
        }
    }
}
