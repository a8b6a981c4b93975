/*
 * Reconciles the device address book with the account's server contacts and stores the merged
 * result locally. Device contacts are matched to server contacts by phone. Unmatched ones are
 * imported unless their phone is in the deleted-contact table, and matched ones with different
 * names become update requests. Server and imported contacts then take names from the device book
 * or the local database, become DTOs, are synced through userPicker and are written by
 * userDBSource. The last-update timestamp is saved only when the device read, the import and every
 * update request succeed.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.account.contacts.mapper.mapToContact
import com.selvevik.data.account.contacts.mapper.mapToImportContact
import com.selvevik.data.account.contacts.mapper.mapToUpdateContact
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.DeviceBookContact
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.network.api.models.Contact
import com.selvevik.network.api.models.ImportContact
import com.selvevik.network.api.models.UpdateContactRequest
import com.selvevik.network.isLoadingError
import kotlinx.coroutines.coroutineScope
import java.util.Date
import java.util.concurrent.CancellationException

internal suspend fun AccountContactsRepositoryImpl.syncUsersInContactsBody(lastUpdate: Long) {
    coroutineScope {
        // Taken before any data is read, so the saved timestamp is never later than the data this
        // run fetched.
        val timestamp = Date().time

        // Device contacts with duplicate phones removed; null when reading the device book fails
        val contactsFromDeviceBook: List<DeviceBookContact>? = runCatching {
            // HashSet.add returns false for a phone already seen, so only the first contact per
            // phone survives, and a contact with no phone is always kept. Sorting first decides
            // which duplicate wins: with two contacts sharing one phone, the one ordered first by
            // DeviceBookContactIdComparator is kept.
            val distinctPhones = HashSet<String>()
            contactsDataSource.getDeviceBookContacts(lastUpdate)
                    .sortedWith(DeviceBookContactIdComparator())
                    .filter { it.phone?.let(distinctPhones::add) ?: true }
        }.getOrNull()

        val newContactsFromServerResult = runCatching { getServerContacts() }

        // If fetching server contacts fails, nothing is imported, stored or timestamped.
        val accountContacts = newContactsFromServerResult.getOrNull()
                ?.toMutableList() ?: return@coroutineScope
        val usersToUpdate = mutableListOf<UpdateContactRequest>()
        val contactsToImport = mutableListOf<ImportContact>()

        // Phones in the deleted-contact table, with nulls dropped.
        val importContactsZip = deletedContactDao.getPhones().filterNotNull()

        contactsFromDeviceBook?.forEach { contactFromDeviceBook ->
            val index = accountContacts.indexOfFirst { it.phone == contactFromDeviceBook.phone?.toLongOrNull() }
            if (index < 0) {
                // Phones the user deleted earlier are not imported again
                val isPhoneDeleted = contactFromDeviceBook.phone?.let(String::toLongOrNull)
                        ?.let(importContactsZip::contains) == true

                if (!isPhoneDeleted) contactsToImport += contactFromDeviceBook.mapToImportContact()
            } else {
                accountContacts[index].let { existingUser ->
                    if (!(existingUser.name == contactFromDeviceBook.firstName &&
                                    existingUser.lastname == contactFromDeviceBook.lastName &&
                                    existingUser.middleName == contactFromDeviceBook.patronymic)) {

                        // The local copy also takes the device names, so the stored DTOs show them
                        // even though the update requests are sent only at the end.
                        usersToUpdate += contactFromDeviceBook.mapToUpdateContact(existingUser.id)

                        accountContacts[index] = existingUser.copy(name = contactFromDeviceBook.firstName,
                                middleName = contactFromDeviceBook.patronymic, lastname = contactFromDeviceBook.lastName)
                    }
                }
            }
        }

        // On failure no imported contacts are merged, and the timestamp is not saved.
        val importContactsResult = runCatching { importContacts(contactsToImport) }

        val currentUserId = environment.accountId.value

        // The current account's own user is removed from the contact list.
        val contactDtos = (accountContacts + importContactsResult.getOrNull().orEmpty())
                .filter { currentUserId != it.userId }
                .map { importedContact: Contact ->
                    val dbContact = importedContact.userId?.let {
                        // With no live contact, a deleted one is used, taking the server contact's
                        // id.
                        contactDao.getContactByUserId(currentUserId, it) ?:
                                deletedContactDao.getByUserId(currentUserId, it)
                                        .firstOrNull()?.copy(id = importedContact.id)?.mapToContact()
                    }

                    // A device contact matches by the database phone or the server phone.
                    val contactFromDeviceBook = contactsFromDeviceBook.orEmpty().find { contact ->
                        (dbContact?.phone != null && dbContact.phone == contact.phone?.toLongOrNull()) ||
                                (importedContact.phone != null && importedContact.phone == contact.phone?.toLongOrNull())
                    }

                    when {
                        // Device names take precedence, then database names, then the server's
                        // own.
                        contactFromDeviceBook != null -> importedContact.copy(name = contactFromDeviceBook.firstName,
                                middleName = contactFromDeviceBook.patronymic, lastname = contactFromDeviceBook.lastName)
                        dbContact != null -> importedContact.copy(name = dbContact.firstName,
                                middleName = dbContact.patronymic, lastname = dbContact.lastName)
                        else -> importedContact
                    }
                }
                .map { contact -> buildContactDto(contact, null) }
                .toMutableList()

        // Only ESTABLISHED contacts are synced, and each one is expected to carry a user id.
        val userIds = contactDtos.filter { it.type == ContactEstablishType.ESTABLISHED }
                .map { UserId(it.userId!!) }

        var isSyncSuccessful = true
        try {
            userPicker.sync(userIds)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine's cancellation still propagates.
            if (t is CancellationException) throw t
            else isSyncSuccessful = false
        }

        // When the bulk sync fails, users are picked one by one and failed ones are marked
        if (!isSyncSuccessful) {
            userIds.forEach { userId ->
                try {
                    userPicker.pickOnce(userId)
                } catch (t: Throwable) {
                    // Only loading errors are tolerated; any other error aborts the whole sync.
                    if (!t.isLoadingError()) throw t

                    exceptionHandler.handleException(ContactLoadingException(t))

                    // Only the first DTO with this user id is marked LOADING_ERROR.
                    val errorIndex = contactDtos.indexOfFirst { it.userId == userId.value }
                    contactDtos[errorIndex] = contactDtos[errorIndex].copy(type = ContactEstablishType.LOADING_ERROR)
                }
            }
        }

        val idsFromDeletedTable = deletedContactDao.getByUserIds(currentUserId, userIds.map { it.value })
                .map { it.userId }

        // One contact per user id; contacts without a user id are all kept
        val contactsForUpdate = contactDtos.groupBy { it.userId }
                .map { (userId, contacts) -> if (userId != null) contacts.take(1) else contacts }
                .flatten()
        // This list is taken from all DTOs, not from the deduplicated list above.
        val deletedContactsForUpdate = contactDtos.filter { idsFromDeletedTable.contains(it.userId) }

        userDBSource.updateContacts(contactsForUpdate, deletedContactsForUpdate)

        val updateContactsResult = runCatching {
            // Requests run in order, and the first failure skips the rest; local storage is
            // already written by this point.
            usersToUpdate.forEach { request -> api.updateContact(request) }
        }

        // A failed device read yields null here, so all three sources must have worked.
        if (updateContactsResult.isSuccess && importContactsResult.isSuccess && contactsFromDeviceBook != null) {
            contactPreferences.setLastUpdate(environment.getAccountEnvironment(), timestamp)
        }
    }
}
