/*
 * Resolves ChatsStateTracker from the Toothpick scope and suspends while invoking it.
 */
package com.selvevik.business

import com.selvevik.data.chats.tracker.ChatsStateTracker
import toothpick.Scope

suspend fun runChatsStateTracker(
    environmentScope: Scope
) = with(environmentScope) {

    val tracker = getInstance(ChatsStateTracker::class.java)

    tracker()
}
