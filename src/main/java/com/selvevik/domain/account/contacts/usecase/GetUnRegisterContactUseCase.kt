/*
 * Forwards reads of unregistered contacts to the repository, either as the full list stream or
 * narrowed by a Flow of search strings, without transforming the emitted lists.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.contact.entity.UnregisterContact

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetUnRegisterContactUseCase(private val repository: AccountContactsRepository) {

    operator fun invoke(): Flow<List<UnregisterContact>> =
            repository.getUnRegisterContact()

    operator fun invoke(searchQuery: Flow<String>): Flow<List<UnregisterContact>> =
            repository.getUnRegisterContact(searchQuery)
}
