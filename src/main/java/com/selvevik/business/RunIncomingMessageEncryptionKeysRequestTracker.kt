/*
 * Resolves the unnamed IncomingMessageEncryptionKeysRequestTracker binding from the environment
 * scope and calls invoke on it, so the running tracker comes from that scope.
 */
package com.selvevik.business

import com.selvevik.data.messages.encryption.tracker.IncomingMessageEncryptionKeysRequestTracker
import toothpick.Scope

suspend fun runIncomingMessageEncryptionKeysRequestTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(IncomingMessageEncryptionKeysRequestTracker::class.java, null).invoke()
}
