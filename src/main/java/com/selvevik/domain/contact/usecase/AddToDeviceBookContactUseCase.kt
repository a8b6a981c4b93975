/*
 * A use case that passes a DeviceBookContact to ContactRepository to be added to the device book.
 */
package com.selvevik.domain.contact.usecase

import com.selvevik.domain.contact.ContactRepository
import com.selvevik.domain.contact.entity.DeviceBookContact

import toothpick.InjectConstructor

@InjectConstructor
class AddToDeviceBookContactUseCase(private val repository: ContactRepository) {
    /**
     * Suspends until the repository call returns, and any exception it throws reaches the caller.
     */
    suspend operator fun invoke(contact: DeviceBookContact) {
        repository.addToDeviceBookContact(contact)
    }
}
