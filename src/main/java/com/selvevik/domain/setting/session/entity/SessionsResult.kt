/*
 * Emitted by getSessions: either the Sessions data or a payload-free connection error.
 */
package com.selvevik.domain.setting.session.entity

sealed interface SessionsResult {

    object NoConnectionError : SessionsResult

    data class Successfully(val sessions: Sessions) : SessionsResult
}
