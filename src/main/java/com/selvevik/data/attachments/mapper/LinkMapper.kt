/*
 * Converts a stored link row into a domain Link, returning null when the row has no title of its
 * own, and copying the other fields across.
 */
package com.selvevik.data.attachments.mapper

import android.net.Uri
import com.selvevik.common.ktx.toUri
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.GlobalMessageId

fun LinkDto.toEntity(): Link? {
    if (title == Uri.parse(url).host) {
        return null
    }
    // Images whose URI ends in "svg" are dropped, leaving image null.
    return Link(
        id = Link.LinkId(GlobalMessageId(id.chatId, id.messageId), id.positionInMessage),
        title = title,
        url = url,
        description = description,
        image = image?. takeIf { !it.toUri().toString().endsWith("svg") },
        creationDateInMillis = creationDateInMillis,
        disabledPreview = disabledPreview
    )
}
