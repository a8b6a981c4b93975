/*
 * Declares suspending operations that read and add device address-book contacts, leaving storage
 * to implementations.
 */
package com.selvevik.domain.contact

import com.selvevik.domain.contact.entity.DeviceBookContact

interface ContactRepository {

    // device book contact
    suspend fun getDeviceBookContact(lastUpdate: Long): List<DeviceBookContact>

    suspend fun addToDeviceBookContact(contact: DeviceBookContact)

}
