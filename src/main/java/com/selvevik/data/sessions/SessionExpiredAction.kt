/*
 * Declares a suspending action run when a session expires, optionally also cleaning keys.
 */
package com.selvevik.data.sessions

interface SessionExpiredAction {

    suspend operator fun invoke(withKeysClean: Boolean)
}
