/*
 * Gets SyncContactsTracker from the given Toothpick scope with a null name and calls invoke on it.
 */
package com.selvevik.business

import com.selvevik.data.account.contacts.tracker.SyncContactsTracker
import toothpick.Scope

suspend fun runSyncContactsTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(SyncContactsTracker::class.java, null).invoke()
}
