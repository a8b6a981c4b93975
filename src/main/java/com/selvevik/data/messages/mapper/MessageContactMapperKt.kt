/*
 * Converts message contacts between the contact record, the stored attachment row and the domain
 * entity. A set userId picks the registered form, storing only the id; otherwise names and phone
 * are stored.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User

fun ContactDto.toMessageContact(internalMessageId: InternalMessageId): MessageContactDto {
    return if (userId != null) {
        MessageContactDto(internalMessageId.value, userId, null, null, null)
    } else {
        MessageContactDto(internalMessageId.value, null, firstName, lastName, phone)
    }
}

fun MessageContactDto.toEntity(user: User?): MessageContact {
    return if (userId != null) {
        // Throws IllegalArgumentException if the caller passes no user for a stored userId.
        MessageContact.Registered(requireNotNull(user))
    } else {
        MessageContact.NotRegistered(
            firstName = requireNotNull(firstName),
            lastName = lastName,
            phone = requireNotNull(phone)
        )
    }
}
