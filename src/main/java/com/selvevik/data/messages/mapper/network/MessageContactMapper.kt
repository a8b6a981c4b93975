/*
 * Builds the shared-contact row for a network message, or returns null when its media has no
 * shared contact.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.network.api.models.Message

fun Message.toContactDto(internalMessageId: Long): MessageContactDto? {
    val shareContact = media?.shareContact ?: return null
    return MessageContactDto(
        internalMessageId,
        shareContact.userId,
        shareContact.firstName,
        shareContact.lastName,
        shareContact.phoneNumber,
    )
}
