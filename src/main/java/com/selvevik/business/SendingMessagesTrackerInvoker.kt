/*
 * Whenever start runs, looks up SendingMessagesTracker in the Toothpick scope and suspends until
 * its invoke completes.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.SendingMessagesTracker

import toothpick.Scope

internal class SendingMessagesTrackerInvoker(
    private val environmentScope: Scope
) {
    suspend fun start() = environmentScope.getInstance(SendingMessagesTracker::class.java).invoke()
}
