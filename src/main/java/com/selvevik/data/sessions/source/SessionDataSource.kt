/*
 * Defines storage for sessions keyed by account environment. It covers token lookups, adding and
 * removing sessions, replacing tokens, and tracking which sessions are marked as synced with a
 * push token. Lookups are plain calls, most writes are suspend functions, and token replacement is
 * an Rx Completable.
 */
package com.selvevik.data.sessions.source

import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.UpdateSessionDto
import com.selvevik.domain.environment.entity.AccountEnvironment
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow

interface SessionDataSource {
    /**
     * Callers must handle the case where no session exists for the account.
     */
    @Throws(NoSessionException::class)
    fun getToken(accountEnvironment: AccountEnvironment): String
    fun getTokens(): List<String>
    fun hasSessionForAccount(accountEnvironment: AccountEnvironment): Boolean
    suspend fun addSession(session: SessionDto)
    suspend fun removeSession(accountEnvironment: AccountEnvironment)
    fun updateSessionTokens(session: UpdateSessionDto): Completable
    fun getAllSessions(): List<SessionDto>
    fun getSession(accountEnvironment: AccountEnvironment): SessionDto?
    fun getSessionsWherePushTokenNotSynced(): Flow<List<SessionDto>>
    suspend fun markTokenSyncedWithPushToken(token: String)
    fun resetPushTokenSyncBlocking()
}
