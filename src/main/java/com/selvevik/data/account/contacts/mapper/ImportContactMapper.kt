/*
 * Builds network requests from a device address-book contact: an import for a new contact, or an
 * update for the server contact with the given id.
 */
package com.selvevik.data.account.contacts.mapper

import com.selvevik.domain.contact.entity.DeviceBookContact
import com.selvevik.network.api.models.ImportContact
import com.selvevik.network.api.models.UpdateContactRequest

/**
 * toLongOrNull means a phone with spaces or dashes, such as 123 45 678, is sent as null instead of
 * failing.
 */
internal fun DeviceBookContact.mapToImportContact(): ImportContact =
    ImportContact(
        name = firstName,
        lastname = lastName,
        middleName = patronymic,
        phone = phone?.toLongOrNull(),
    )

internal fun DeviceBookContact.mapToUpdateContact(id: Long): UpdateContactRequest {
    return UpdateContactRequest(
        id = id,
        name = firstName,
        lastname = lastName,
        middleName = patronymic,
        phone = phone?.toLongOrNull(),
    )
}
