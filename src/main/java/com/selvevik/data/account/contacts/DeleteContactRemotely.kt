/*
 * Repository extension that sends a delete request carrying only the contact's id through the api
 * client.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.network.api.models.DeleteContactRequest

internal suspend fun AccountContactsRepositoryImpl.deleteContactRemotely(contact: ContactDto) {
    api.deleteContact(DeleteContactRequest(contact.id))
}
