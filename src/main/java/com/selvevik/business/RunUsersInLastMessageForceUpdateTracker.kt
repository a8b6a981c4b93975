/*
 * Resolves the unnamed UsersInLastMessageForceUpdateTracker binding from the environment scope and
 * invokes it, so the instance that runs depends on that scope.
 */
package com.selvevik.business

import com.selvevik.data.chat.messages.tracker.UsersInLastMessageForceUpdateTracker
import toothpick.Scope

suspend fun runUsersInLastMessageForceUpdateTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(UsersInLastMessageForceUpdateTracker::class.java, null).invoke()
}
