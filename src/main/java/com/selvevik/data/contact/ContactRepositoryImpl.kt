/*
 * Implements the domain contact repository by passing both calls unchanged to the injected address
 * book source, with no caching or mapping of its own.
 */
package com.selvevik.data.contact

import com.selvevik.data.contact.source.ContactDataBookSource
import com.selvevik.domain.contact.ContactRepository
import com.selvevik.domain.contact.entity.DeviceBookContact
import toothpick.InjectConstructor

@InjectConstructor
class ContactRepositoryImpl(
    private val bookSource: ContactDataBookSource,
) : ContactRepository {

    /**
     * Only contacts updated after lastUpdate come back, because the bound source uses it as its
     * query filter.
     */
    override suspend fun getDeviceBookContact(lastUpdate: Long): List<DeviceBookContact> {
        return bookSource.getDeviceBookContacts(lastUpdate)
    }

    override suspend fun addToDeviceBookContact(contact: DeviceBookContact) {
        bookSource.addContactToBook(contact)
    }
}
