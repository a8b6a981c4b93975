/*
 * Looks up P2PCallsTimeoutTracker in the Toothpick scope, then suspends in its invoke call.
 */
package com.selvevik.business

import com.selvevik.data.chats.calls.tracker.P2PCallsTimeoutTracker
import toothpick.Scope

suspend fun runP2PCallsTimeoutTracker(
    environmentScope: Scope
) = with(environmentScope) {

    val tracker = getInstance(P2PCallsTimeoutTracker::class.java)

    tracker()
}
