/*
 * Resolves ChatsStateTracker from this Toothpick scope and invokes it.
 */
package com.selvevik.business

import com.selvevik.data.chats.tracker.ChatsStateTracker
import toothpick.Scope

suspend fun Scope.startChatsStateTracker() {
    getInstance(ChatsStateTracker::class.java).invoke()
}
