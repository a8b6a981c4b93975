/*
 * Replaces a network message's content fields with those from a MessageEncryptedContent and keeps
 * all other fields. Nulls are copied too, so a null media there clears the message's media.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageEncryptedContent

fun Message.mergeWith(content: MessageEncryptedContent): Message {
    return copy(
        forward = content.forward,
        message = content.message,
        entities = content.entities,
        media = content.media,
        multimedia = content.multimedia,
    )
}
