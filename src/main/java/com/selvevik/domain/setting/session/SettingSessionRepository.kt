package com.selvevik.domain.setting.session

import com.selvevik.domain.setting.session.entity.ChangeLanguageResult
import com.selvevik.domain.setting.session.entity.SessionsResult
import kotlinx.coroutines.flow.Flow

/**
 * Listing sessions and changing the language report a lost connection through result types, while
 * terminate calls return nothing to check.
 */
interface SettingSessionRepository {

    /**
     * Get the list of current active sessions.
     */
    fun getSessions(): Flow<SessionsResult>

    /**
     * @param sessionId - id of session
     * @param withKeysClean - terminate session with chat keys clean
     */
    suspend fun terminateSession(sessionId: Long, withKeysClean: Boolean)

    /**
     * @param withKeysClean - terminate session with chat keys clean
     */
    suspend fun terminateAllOtherSessions(withKeysClean: Boolean)

    /**
     * Changes the language of the session.
     */
    suspend fun changeLanguage(language: String): ChangeLanguageResult
}
