/*
 * Gets DeletingMessagesTracker from the given Toothpick scope by class, unnamed, and invokes the
 * returned instance.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker
import toothpick.Scope

suspend fun runDeletingMessagesTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(DeletingMessagesTracker::class.java, null).invoke()
}
