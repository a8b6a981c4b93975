/*
 * Resolves the unnamed ClearWorkspaceNotificationsTracker binding from the given Toothpick scope
 * and suspends until its invocation returns.
 */
package com.selvevik.business

import com.selvevik.featureNotificationMessage.ClearWorkspaceNotificationsTracker
import toothpick.Scope

internal suspend fun runClearWorkspaceNotificationsTracker(environmentScope: Scope) {
    environmentScope.getInstance(ClearWorkspaceNotificationsTracker::class.java, null).invoke()
}
