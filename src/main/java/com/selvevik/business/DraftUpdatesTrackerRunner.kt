/*
 * Fetches the unqualified DraftUpdatesTracker from the Toothpick scope and suspends until its
 * invocation returns.
 */
package com.selvevik.business

import com.selvevik.data.chats.tracker.DraftUpdatesTracker
import toothpick.Scope

internal suspend fun runDraftUpdatesTracker(environmentScope: Scope) {
    environmentScope.getInstance(DraftUpdatesTracker::class.java, null).invoke()
}
