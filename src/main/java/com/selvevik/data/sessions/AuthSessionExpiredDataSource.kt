/*
 * Declares per-account session expiry tracking: mark a session expired, check or wait for it, and
 * clear it.
 */
package com.selvevik.data.sessions

import com.selvevik.data.sessions.dto.SessionExpiredDto

interface AuthSessionExpiredDataSource {

    suspend fun waitExpired(accountId: Long): SessionExpiredDto?

    fun isAlreadyExpired(accountId: Long): Boolean

    fun setExpired(session: SessionExpiredDto)

    fun reset(accountId: Long)

}
