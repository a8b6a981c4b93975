/*
 * Looks up AccountTracker in the passed scope with a null name qualifier and invokes it.
 */
package com.selvevik.business

import com.selvevik.data.account.AccountTracker
import toothpick.Scope

suspend fun runAccountTracker(
    environmentScope: Scope
) {
    environmentScope.getInstance(AccountTracker::class.java, null).invoke()
}
