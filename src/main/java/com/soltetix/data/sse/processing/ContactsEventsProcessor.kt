/*
 * Applies contact events from server pushes to the local database. Created, joined and updated
 * events share saveContact: it finds an earlier row for the same owner and user, syncs the user
 * when the contact is established, and hands the built row to userDBSource. Delete events look up
 * the contact in the current account, then remove it and notify userDBSource inside one Room
 * transaction.
 */
package com.soltetix.data.sse.processing

import androidx.room.withTransaction

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.contacts.ContactLoadingException
import com.selvevik.data.account.contacts.mapper.toDbContact
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.DeletedContactDao
import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.data.db.app.dto.contact.DeletedContactDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.isLoadingError
import com.selvevik.network.api.models.Contact
import com.selvevik.network.api.models.PusherContactCreatedPayload
import com.selvevik.network.api.models.PusherContactDeletePayload
import com.selvevik.network.api.models.PusherContactJoinedPayload
import com.selvevik.network.api.models.PusherContactUpdatePayload

import toothpick.InjectConstructor

@InjectConstructor
class ContactsEventsProcessor(
    private val environment: Environment,
    private val contactDao: ContactDao,
    private val deleteContactDao: DeletedContactDao,
    private val userPicker: UserPicker,
    private val exceptionHandler: ExceptionHandler,
    private val userDBSource: UserDBSource,
    private val appDB: AppDB
) {

    suspend fun process(payload: PusherContactCreatedPayload) {
        saveContact(payload.contact)
    }

    suspend fun process(payload: PusherContactDeletePayload) {
        // Returns early when no contact with this id is stored for the current account, so deletes
        // for unknown contacts do nothing.
        val contact = contactDao.getContactOnce(environment.accountId.value, payload.contact.id)
            ?: return

        // The transaction makes the row deletion and the userDBSource update commit together, or
        // roll back together if either throws.
        appDB.withTransaction {
            contactDao.deleteContact(payload.contact.id)
            userDBSource.onContactDeleted(contact)
        }
    }

    suspend fun process(payload: PusherContactJoinedPayload) {
        saveContact(payload.contact)
    }

    suspend fun process(payload: PusherContactUpdatePayload) {
        saveContact(payload.contact)
    }

    private suspend fun saveContact(contact: Contact) {
        val ownerUserId = contact.ownerUserId
        val userId = contact.userId

        // With no linked user there is nothing to look up or sync, so the contact is saved with no
        // user id and no existing row.
        if (userId == null) {
            saveContactWithoutUser(contact, ownerUserId)
            return
        }

        // A previously deleted contact of the same user takes precedence over a stored one
        val deletedContact = deleteContactDao.getByUserId(ownerUserId, userId).firstOrNull()

        val existDBContact = if (deletedContact != null) {
            mapToContact(deletedContact)
        } else {
            contactDao.getContactByUserId(ownerUserId, userId)
        }

        // The row found above, or null when there is none, goes to the mapper as the existing
        // contact.
        val dbContact = mapToDbContact(contact, userId, existDBContact)
        userDBSource.saveContact(dbContact)
    }

    private suspend fun saveContactWithoutUser(contact: Contact, ownerUserId: Long) {
        val dbContact = contact.toDbContact(ownerUserId, null, null)
        userDBSource.saveContact(dbContact)
    }

    private suspend fun mapToDbContact(
        contact: Contact,
        userId: Long,
        existDBContact: ContactDto?
    ): ContactDto {
        // Yields null when contact.type matches no Contact.Type value; such a contact skips the
        // sync and is saved normally.
        val type = Contact.Type.values().find { it.value == contact.type }
        if (type == Contact.Type.ESTABLISHED) {
            try {
                userPicker.sync(UserId(userId))
            } catch (e: Throwable) {
                // Only loading errors are absorbed here; any other throwable from the sync
                // propagates out of process.
                if (!e.isLoadingError()) throw e
                exceptionHandler.handleException(ContactLoadingException(e))
                // After a loading error the contact is still saved, but with no user id and its
                // type set to LOADING_ERROR.
                return contact.toDbContact(contact.ownerUserId, null, existDBContact)
                    .copy(type = ContactEstablishType.LOADING_ERROR)
            }
        }
        return contact.toDbContact(contact.ownerUserId, userId, existDBContact)
    }

    /**
     * Copies the deleted row field by field into a ContactDto, so it can be passed on as the
     * existing contact.
     */
    private fun mapToContact(deletedContact: DeletedContactDto): ContactDto {
        return ContactDto(
            id = deletedContact.id,
            accountId = deletedContact.accountId,
            userId = deletedContact.userId,
            ownerUserId = deletedContact.ownerUserId,
            firstName = deletedContact.firstName,
            lastName = deletedContact.lastName,
            patronymic = deletedContact.patronymic,
            type = deletedContact.type,
            avatar = deletedContact.avatar,
            phone = deletedContact.phone
        )
    }
}
