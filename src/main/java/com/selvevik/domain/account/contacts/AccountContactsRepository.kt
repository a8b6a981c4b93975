/*
 * Declares the contact-list contract. Each of three contact lists (all, registered, unregistered)
 * can be read as a Flow, either whole or filtered by a Flow of search strings, alongside sync, add
 * and remove operations.
 */
package com.selvevik.domain.account.contacts

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.Contact
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.Flow

interface AccountContactsRepository {

    fun getContacts(): Flow<List<Contact>>

    fun getContacts(searchQuery: Flow<String>): Flow<List<Contact>>

    fun getRegisterContact(): Flow<List<RegisterContact>>

    fun getRegisterContact(searchQuery: Flow<String>): Flow<List<RegisterContact>>

    fun getUnRegisterContact(): Flow<List<UnregisterContact>>

    fun getUnRegisterContact(searchQuery: Flow<String>): Flow<List<UnregisterContact>>

    suspend fun syncAllContacts()

    /**
     * Adding takes a whole User while removal needs only a UserId.
     */
    suspend fun addToContacts(user: User)

    suspend fun removeFromContacts(userId: UserId)

    suspend fun syncChangedContacts()
}
