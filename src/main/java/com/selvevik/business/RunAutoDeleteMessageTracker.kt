/*
 * Resolves AutoDeleteMessageTracker from the environment scope, with no name qualifier, and calls
 * its invoke operator.
 */
package com.selvevik.business

import com.selvevik.data.chat.messages.tracker.AutoDeleteMessageTracker
import toothpick.Scope

suspend fun runAutoDeleteMessageTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(AutoDeleteMessageTracker::class.java, null).invoke()
}
