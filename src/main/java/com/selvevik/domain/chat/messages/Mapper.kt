/*
 * Converts a staged AttachedFile into the NewFile or NewMedia payload for an outgoing message.
 * Fields are copied over, and the caller supplies the creation time.
 */
package com.selvevik.domain.chat.messages

import com.selvevik.common.LocalRID
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.entity.NewFile
import com.selvevik.domain.chat.messages.entity.NewMedia

fun AttachedFile.toNewFile(
    creationDateInMillis: Long
): NewFile {
    return NewFile(
        name = name,
        sizeInBytes = sizeInBytes,
        creationDateInMillis = creationDateInMillis,
        mimeType = mimeType,
        localRID = localRID
    )
}

/**
 * Also takes the item's position in the message. Call it only for attachments whose height and
 * width are set, because the !! operators throw NullPointerException when either is null.
 */
fun AttachedFile.toNewMedia(
    positionInMessage: Long,
    creationDateInMillis: Long,
): NewMedia {
    return NewMedia(
        positionInMessage = positionInMessage,
        name = name,
        sizeInBytes = sizeInBytes,
        creationDateInMillis = creationDateInMillis,
        mimeType = mimeType,
        height = height!!,
        width = width!!,
        localRID = localRID,
        durationInSeconds = durationInSeconds,
    )
}
