package com.selvevik.data.account.contacts.mapper

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.network.api.models.Contact
import com.selvevik.network.encryption.mapper.toRID

/**
 * Names already stored in existDBContact take precedence over the server's, field by field; a null
 * stored name falls back to the server value.
 */
fun Contact.toDbContact(
    dbOwnerUserId: Long,
    dbUserId: Long? = null,
    existDBContact: ContactDto?,
): ContactDto =
    ContactDto(
        id = id,
        ownerUserId = dbOwnerUserId,
        userId = dbUserId,
        localOwnerUserId = dbOwnerUserId,
        firstName = existDBContact?.firstName ?: name,
        lastName = existDBContact?.lastName ?: lastname,
        patronymic = existDBContact?.patronymic ?: middleName,
        contactEstablishType = ContactEstablishType.getType(type),
        remoteAvatar = avatarUrl?.toRID(),
        phone = phone
    )
