/*
 * Turns a stored contact row into a domain contact. The unregistered form copies the row's fields,
 * and the registered form also carries the supplied User.
 */
package com.selvevik.data.account.contacts.mapper

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.user.entity.User

fun ContactDto.mapToUnregisterContact(): UnregisterContact =
    UnregisterContact(
        id = id,
        ownerUserId = ownerUserId,
        firstName = firstName,
        lastName = lastName,
        patronymic = patronymic,
        avatar = avatar,
        phone = phone,
    )

/**
 * The row's own avatar wins. The user's small image is used only when the row's avatar is null,
 * and that image may be null too.
 */
fun ContactDto.mapToRegisterContact(user: User): RegisterContact =
    RegisterContact(
        id = id,
        ownerUserId = ownerUserId,
        firstName = firstName,
        lastName = lastName,
        patronymic = patronymic,
        avatar = avatar ?: user.avatar?.smallImage,
        phone = phone,
        user = user,
    )
