/*
 * Pairs the current session with the list of active sessions.
 */
package com.selvevik.domain.setting.session.entity

data class Sessions(
    val currentSession: Session,
    val activeSessions: List<Session>,
)
