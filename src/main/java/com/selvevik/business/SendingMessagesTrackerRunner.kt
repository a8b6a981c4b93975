/*
 * Fetches SendingMessagesTracker from the Toothpick scope and invokes it, suspending the caller
 * until that call returns.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.SendingMessagesTracker
import toothpick.Scope

suspend fun runSendingMessagesTracker(
    environmentScope: Scope
) = with(environmentScope) {

    val tracker = getInstance(SendingMessagesTracker::class.java)

    tracker()
}
