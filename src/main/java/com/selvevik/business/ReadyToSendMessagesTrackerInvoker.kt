/*
 * Each start call resolves ReadyToSendMessagesTracker from the Toothpick scope, then suspends
 * until that tracker's invoke returns.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker

import toothpick.Scope

internal class ReadyToSendMessagesTrackerInvoker(
    private val environmentScope: Scope
) {
    suspend fun start() =
        environmentScope.getInstance(ReadyToSendMessagesTracker::class.java).invoke()
}
