/*
 * Starts the reSync-last-seen and P2P call-timeout trackers as sibling coroutines of the receiver
 * scope, and returns without waiting for them.
 */
package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import toothpick.Scope

fun CoroutineScope.launchCallsTrackers(
    environmentScope: Scope
) {

    launch(ExceptionHandlers.default) { runReSyncLastSeenCallTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runP2PCallsTimeoutTracker(environmentScope) }
}
