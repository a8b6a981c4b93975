/*
 * Turns each emitted map of users keyed by id into a list of domain contacts and forwards it to a
 * downstream collector. Contact rows keep their order: rows found in the established list become
 * registered contacts built from the user in the map, and the rest become unregistered contacts or
 * loading-error placeholders.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.account.contacts.mapper.mapToRegisterContact
import com.selvevik.data.account.contacts.mapper.mapToUnregisterContact
import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.domain.contact.entity.Contact
import com.selvevik.domain.contact.entity.LoadingErrorContact
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.FlowCollector

internal class UserContactsCollector(
    private val collector: FlowCollector<List<Contact>>,
    private val contacts: List<ContactUserDto>,
    private val establishedContacts: List<ContactUserDto>
) : FlowCollector<Map<Long, User>> {

    /**
     * Membership uses ContactUserDto equality, and every emission remaps the whole contacts list,
     * so each emitted list has exactly as many items as contacts.
     */
    override suspend fun emit(value: Map<Long, User>) = collector.emit(contacts.map { contactUserDto ->
        if (contactUserDto in establishedContacts) {
            with(contactUserDto.contact) {
                // An established row must carry a user whose id is a key in the emitted map, or
                // the !! throws a NullPointerException.
                val user = contactUserDto.user!!
                mapToRegisterContact(value[user.id]!!)
            }
        } else {
            when (contactUserDto.contact.type) {
                ContactEstablishType.UNREGISTERED -> {
                    // Unregistered contacts without a usable name are reported as loading errors
                    if (contactUserDto.contact.firstName.isNotBlank()) {
                        contactUserDto.contact.mapToUnregisterContact()
                    } else {
                        with(contactUserDto.contact) { LoadingErrorContact(id, ownerUserId, firstName) }
                    }
                }

                else -> with(contactUserDto.contact) {
                    LoadingErrorContact(id, ownerUserId, firstName)
                }
            }
        }
    })
}
