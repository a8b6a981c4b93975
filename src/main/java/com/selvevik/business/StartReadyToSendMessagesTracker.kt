/*
 * Fetches ReadyToSendMessagesTracker from this Toothpick scope and calls it through its invoke
 * operator.
 */
package com.selvevik.business

import com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker
import toothpick.Scope

suspend fun Scope.startReadyToSendMessagesTracker() {
    getInstance(ReadyToSendMessagesTracker::class.java)()
}
