/*
 * Resolves the unnamed SecretChatAppearedNotificationsTracker binding from the supplied Toothpick
 * scope and suspends until its invocation returns.
 */
package com.selvevik.business

import com.selvevik.ui.chat.notifications.SecretChatAppearedNotificationsTracker
import toothpick.Scope

internal suspend fun runSecretChatAppearedNotificationsTracker(environmentScope: Scope) {
    environmentScope.getInstance(SecretChatAppearedNotificationsTracker::class.java, null).invoke()
}
