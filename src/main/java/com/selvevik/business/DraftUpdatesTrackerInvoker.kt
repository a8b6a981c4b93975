/*
 * On each start, fetches DraftUpdatesTracker from the Toothpick scope and suspends until its
 * invoke returns.
 */
package com.selvevik.business

import com.selvevik.data.chats.tracker.DraftUpdatesTracker

import toothpick.Scope

internal class DraftUpdatesTrackerInvoker(
    private val environmentScope: Scope
) {
    suspend fun start() = environmentScope.getInstance(DraftUpdatesTracker::class.java).invoke()
}
