/*
 * Holds an optional coroutine Job for contact syncing, null when none is stored.
 */
package com.selvevik.data.account.contacts.source

import kotlinx.coroutines.Job
import toothpick.InjectConstructor

@InjectConstructor
class AccountSyncStateDataSource {
    var syncContactsJob: Job? = null
}
