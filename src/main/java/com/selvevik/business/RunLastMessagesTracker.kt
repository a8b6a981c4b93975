/*
 * Looks up LastMessagesTracker in the passed Toothpick scope, with a null name, and invokes it.
 */
package com.selvevik.business

import com.selvevik.data.chat.messages.tracker.LastMessagesTracker
import toothpick.Scope

suspend fun runLastMessagesTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(LastMessagesTracker::class.java, null).invoke()
}
