/*
 * Passes reads of registered contacts straight to the repository, unfiltered or with a search-text
 * Flow, and adds no mapping or filtering of its own.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.contact.entity.RegisterContact

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetRegisterContactUseCase(private val repository: AccountContactsRepository) {

    operator fun invoke(): Flow<List<RegisterContact>> = repository.getRegisterContact()

    operator fun invoke(searchQuery: Flow<String>): Flow<List<RegisterContact>> = repository.getRegisterContact(searchQuery)
}
