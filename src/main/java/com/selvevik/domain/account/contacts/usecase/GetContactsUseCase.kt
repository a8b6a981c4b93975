/*
 * Passes contact reads straight to the repository, either unfiltered or with a Flow of search text
 * handed on unchanged, so any filtering happens in the repository.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.contact.entity.Contact

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetContactsUseCase(private val repository: AccountContactsRepository) {

    operator fun invoke(): Flow<List<Contact>> = repository.getContacts()

    operator fun invoke(searchQuery: Flow<String>): Flow<List<Contact>> = repository.getContacts(searchQuery)
}
