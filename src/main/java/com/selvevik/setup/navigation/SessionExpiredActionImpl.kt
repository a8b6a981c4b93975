/*
 * Handles session expiry by switching to the main dispatcher, where the screen router's navigation
 * runs, and opening logout, passing through whether stored keys should be cleared; the call
 * suspends until openLogout returns.
 */
package com.selvevik.setup.navigation

import com.selvevik.data.sessions.SessionExpiredAction
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

@InjectConstructor
class SessionExpiredActionImpl(private val screenRouter: AppScreenRouter) : SessionExpiredAction {

    override suspend fun invoke(withKeysClean: Boolean) {
        withContext(Dispatchers.Main) {
            screenRouter.openLogout(withKeysClean)
        }
    }
}
