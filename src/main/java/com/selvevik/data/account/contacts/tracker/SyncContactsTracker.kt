/*
 * Asks the injected contacts repository to sync changed contacts on each invoke call.
 */
package com.selvevik.data.account.contacts.tracker

import com.selvevik.domain.account.contacts.AccountContactsRepository
import toothpick.InjectConstructor

@InjectConstructor
class SyncContactsTracker(
    private val repository: AccountContactsRepository,
) {
    suspend fun invoke() {
        repository.syncChangedContacts()
    }
}
