/*
 * Resolves SessionExpiredTracker from this Toothpick scope and invokes it.
 */
package com.selvevik.business

import com.selvevik.data.sessions.SessionExpiredTracker
import toothpick.Scope

suspend fun Scope.startSessionExpiredTracker() {
    getInstance(SessionExpiredTracker::class.java).invoke()
}
