/*
 * Repository extension that removes a contact from local storage: it stores a deleted-contact
 * record, deletes the contact row by id, then notifies the user database source.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.mapper.toDeletedContact

internal suspend fun AccountContactsRepositoryImpl.removeContactLocally(contact: ContactDto) {
    deletedContactDao.replace(contact.toDeletedContact())
    contactDao.deleteContact(contact.id)
    userDBSource.onContactDeleted(contact)
}
