/*
 * Converts a server contact into a database contact row, and turns a deleted-contact row back into
 * a contact row. Each name is taken from the stored row when that row and field are non-null, so a
 * local rename survives, while type, avatar and phone are always derived from the server model.
 */
package com.selvevik.data.account.contacts.mapper

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.data.db.app.dto.contact.DeletedContactDto
import com.selvevik.network.api.models.Contact
import com.selvevik.network.encryption.mapper.toRID

/**
 * accountId is filled with dbOwnerUserId, so both columns hold the same value. userId stays null
 * unless the caller passes one.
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
        accountId = dbOwnerUserId,
        firstName = existDBContact?.firstName ?: name,
        lastName = existDBContact?.lastName ?: lastname,
        patronymic = existDBContact?.patronymic ?: middleName,
        type = ContactEstablishType.getType(type),
        avatar = avatarUrl?.toRID(),
        phone = phone
    )

/**
 * Restores a deleted record as a contact, field by field.
 */
fun DeletedContactDto.mapToContact(): ContactDto =
    ContactDto(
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
