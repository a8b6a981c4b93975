/*
 * Triggers a full contact sync in the repository and suspends until that call returns.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository

import toothpick.InjectConstructor

@InjectConstructor
class SyncAllContactsUseCase(
    private val repository: AccountContactsRepository) {

    suspend operator fun invoke() = repository.syncAllContacts()
}
