/*
 * Pulls SecretChatMessagesNotificationsDeleterTracker from the supplied Toothpick scope, where a
 * null name selects the unqualified binding, and suspends until its invocation returns.
 */
package com.selvevik.business

import com.selvevik.ui.chat.messages.notifications.SecretChatMessagesNotificationsDeleterTracker
import toothpick.Scope

internal suspend fun runSecretChatMessagesNotificationsDeleterTracker(environmentScope: Scope) {
    environmentScope.getInstance(SecretChatMessagesNotificationsDeleterTracker::class.java, null).invoke()
}
