/*
 * Keeps per-account sessions in memory, loaded once from SessionPreferences when the object is
 * built. Every write runs under the instance lock, builds a new list, and saves the whole list
 * back. Reads use the current list without locking. A shared flow signals push-sync watchers to
 * re-filter the sessions. Adding a session and resetting sync send that signal; the other writes
 * do not.
 */
package com.selvevik.data.sessions.source

import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.UpdateSessionDto
import com.selvevik.data.sessions.accountEnvironment
import com.selvevik.domain.environment.entity.AccountEnvironment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SessionDataSourceImpl(
    private val sessionPreferences: SessionPreferences
) : SessionDataSource {

    /**
     * Writers always replace this list and never mutate it, so a reader holding the old list keeps
     * a stable snapshot.
     */
    private var sessions: List<SessionDto> = emptyList()

    // Signals that the set of sessions awaiting push token sync may have changed
    private val pushTokensSyncChanges = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    init {
        sessions = sessionPreferences.get()
        // With replay = 1, this first signal lets the first collector get the loaded sessions at
        // once.
        pushTokensSyncChanges.tryEmit(Unit)
    }

    /**
     * Each signal re-reads sessions, so a reset for a new token lists the sessions again even when
     * the list equals the one before it.
     */
    override fun getSessionsWherePushTokenNotSynced(): Flow<List<SessionDto>> {
        return pushTokensSyncChanges.map {
            sessions.filterNot { it.pushTokenSynced }
        }
    }

    /**
     * Matches the first session for the environment; with no match, getToken throws the shared
     * NoSessionException.
     */
    override fun getToken(accountEnvironment: AccountEnvironment): String =
        sessions.firstOrNull { it.accountEnvironment == accountEnvironment }?.token
            ?: throw NoSessionException

    override fun getTokens(): List<String> = sessions.map { it.token }

    override fun hasSessionForAccount(accountEnvironment: AccountEnvironment): Boolean {
        return sessions.any { it.accountEnvironment == accountEnvironment }
    }

    override suspend fun addSession(session: SessionDto) {
        withContext(Dispatchers.IO) {
            // Every write locks this same monitor, so concurrent writes cannot lose each other's
            // changes before saving.
            synchronized(this@SessionDataSourceImpl) {
                sessions =
                    sessions.filterNot { it.accountEnvironment == session.accountEnvironment } + session
                sessionPreferences.save(sessions)
            }
            // Sent after the lock is released, so collectors filter the new list.
            pushTokensSyncChanges.tryEmit(Unit)
        }
    }

    override suspend fun removeSession(accountEnvironment: AccountEnvironment) {
        withContext(Dispatchers.IO) {
            synchronized(this@SessionDataSourceImpl) {
                val sessionToRemove =
                    sessions.firstOrNull { it.accountEnvironment == accountEnvironment }
                if (sessionToRemove != null) {
                    sessions = sessions.toMutableList().apply {
                        remove(sessionToRemove)
                    }
                }
                // Saves even when nothing matched, which leaves the list as it was.
                sessionPreferences.save(sessions)
            }
        }
    }

    override fun updateSessionTokens(session: UpdateSessionDto): Completable {
        // No work happens until the Completable is subscribed, and it then runs on the IO
        // scheduler.
        return Completable.fromAction {
            // Inside the lambda, this is still the data source, so this lock is the one the other
            // writes use.
            synchronized(this) {
                sessions = sessions.map {
                    if (session.accountEnvironment == it.accountEnvironment) {
                        // All other fields, including pushTokenSynced, keep their old values.
                        it.copy(
                            token = session.token,
                            refreshToken = session.refreshToken,
                            refreshTokenSubmitted = session.refreshTokenSubmitted
                        )
                    } else {
                        it
                    }
                }
                sessionPreferences.save(sessions)
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun getAllSessions(): List<SessionDto> {
        return sessions
    }

    override fun getSession(accountEnvironment: AccountEnvironment): SessionDto? {
        return sessions.find { it.accountEnvironment == accountEnvironment }
    }

    override suspend fun markTokenSyncedWithPushToken(token: String) {
        withContext(Dispatchers.IO) {
            synchronized(this@SessionDataSourceImpl) {
                sessions = sessions.map {
                    // Matches by token value, so every session holding that token is marked as
                    // synced.
                    if (token == it.token) {
                        it.copy(pushTokenSynced = true)
                    } else {
                        it
                    }
                }
                sessionPreferences.save(sessions)
            }
        }
    }

    /**
     * Runs on the caller's thread, including the wait for the lock and the save.
     */
    override fun resetPushTokenSyncBlocking() {
        synchronized(this) {
            sessions = sessions.map { it.copy(pushTokenSynced = false) }
            sessionPreferences.save(sessions)
        }
        // After the reset, every session fails the synced filter, so collectors receive the full
        // list again.
        pushTokensSyncChanges.tryEmit(Unit)
    }
}
