/*
 * Orders file records by their message id, highest first.
 */
package com.selvevik.featureattachments.data

import com.selvevik.data.db.environment.dto.attachments.FileDto
import kotlin.comparisons.compareValues

class FilesFromDbDescendingComparator<T> : Comparator<FileDto> {
    /**
     * The arguments are swapped to sort in descending order, so keys 5 and 9 put 9 first. When the
     * globalMessageId chain gives null, internalMessageId is used instead.
     */
    override fun compare(o1: FileDto, o2: FileDto): Int = compareValues(
        o2.globalMessageId?.messageInChatId ?: o2.internalMessageId,
        o1.globalMessageId?.messageInChatId ?: o1.internalMessageId
    )
}
