package com.selvevik.featureattachments.data

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import kotlin.comparisons.compareValuesBy

// Newest first: by the message id in the chat, or the local message id when the global one is missing.
internal class MediaDescendingComparator : Comparator<MediaDto> {

    /**
     * The arguments are swapped to sort descending, so ids 9 and 4 sort as 9, 4.
     */
    override fun compare(first: MediaDto, second: MediaDto): Int = compareValuesBy(
        selector = { it.globalMessageId?.messageInChatId ?: it.internalMessageId },
        a = second,
        b = first,
    )
}
