/*
 * Contract for reading address book contacts changed after a timestamp and for inserting a new
 * contact.
 */
package com.selvevik.data.contact.source

import com.selvevik.domain.contact.entity.DeviceBookContact

interface ContactDataBookSource {

    suspend fun getDeviceBookContacts(lastUpdate: Long): List<DeviceBookContact>

    suspend fun addContactToBook(contact: DeviceBookContact)
}
