/*
 * Returns a copy of the update with the message text and entities taken from the given content,
 * leaving every other field unchanged.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.messages.dto.ApiUpdateMessageDto
import com.selvevik.network.api.models.MessageEncryptedContent

internal fun ApiUpdateMessageDto.mergeWith(
    content: MessageEncryptedContent
): ApiUpdateMessageDto {
    return copy(
        message = content.message,
        entities = content.entities,
    )
}
