/*
 * Gets the unnamed MessageEncryptionKeysRequestTracker binding from the given scope and calls its
 * invoke operator, so the scope decides which instance runs.
 */
package com.selvevik.business

import com.selvevik.data.messages.encryption.tracker.MessageEncryptionKeysRequestTracker
import toothpick.Scope

suspend fun runMessageEncryptionKeysRequestTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(MessageEncryptionKeysRequestTracker::class.java, null).invoke()
}
