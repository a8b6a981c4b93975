/*
 * Resolves ReSyncLastSeenCallTracker by class from the environment scope, unnamed, and invokes the
 * returned instance.
 */
package com.selvevik.business

import com.selvevik.data.calls.history.ReSyncLastSeenCallTracker
import toothpick.Scope

suspend fun runReSyncLastSeenCallTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(ReSyncLastSeenCallTracker::class.java, null).invoke()
}
