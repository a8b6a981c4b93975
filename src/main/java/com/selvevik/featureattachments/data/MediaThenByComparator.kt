/*
 * Adds a tie-breaker to another MediaDto comparator, ordering ties by positionInMessage ascending.
 */
package com.selvevik.featureattachments.data

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import kotlin.comparisons.compareValuesBy

internal class MediaThenByComparator(
    private val previous: Comparator<MediaDto>,
) : Comparator<MediaDto> {

    /**
     * takeIf discards a zero result so the elvis falls through, e.g. tied items at positions 2 and
     * 0 compare positive.
     */
    override fun compare(first: MediaDto, second: MediaDto): Int = previous.compare(first, second).takeIf { it != 0 }
        ?: compareValuesBy(selector = MediaDto::positionInMessage, a = first, b = second)
}
