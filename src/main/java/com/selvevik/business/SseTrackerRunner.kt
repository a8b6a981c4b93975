/*
 * Resolves the unnamed SSETracker binding from the Toothpick scope and suspends while invoking it.
 */
package com.selvevik.business

import com.selvevik.data.sse.receiving.SSETracker
import toothpick.Scope

internal suspend fun runSseTracker(environmentScope: Scope) {
    environmentScope.getInstance(SSETracker::class.java, null).invoke()
}
