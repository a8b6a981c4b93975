/*
 * Copies a contact field by field into a DeletedContactDto, keeping its id, account, user and
 * owner links so the removed contact can still be matched.
 */
package com.selvevik.data.db.app.dto.mapper

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.DeletedContactDto

fun ContactDto.toDeletedContact(): DeletedContactDto {
    return DeletedContactDto(
        id = id,
        accountId = accountId,
        userId = userId,
        ownerUserId = ownerUserId,
        firstName = firstName,
        lastName = lastName,
        patronymic = patronymic,
        type = type,
        avatar = avatar,
        phone = phone
    )
}
