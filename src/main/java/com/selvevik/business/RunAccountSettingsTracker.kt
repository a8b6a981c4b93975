/*
 * Gets the unnamed AccountSettingsTracker binding from the given Toothpick scope, then calls its
 * invoke operator.
 */
package com.selvevik.business

import com.selvevik.data.account.settings.tracker.AccountSettingsTracker
import toothpick.Scope

suspend fun runAccountSettingsTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(AccountSettingsTracker::class.java, null).invoke()
}
