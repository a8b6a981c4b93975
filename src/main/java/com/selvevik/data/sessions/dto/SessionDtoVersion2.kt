/*
 * Stored session layout keyed by globalspaceId, with no server fields.
 */
package com.selvevik.data.sessions.dto

internal data class SessionDtoVersion2(
    val accountId: Long,
    val token: String,
    val refreshToken: String,
    val pushTokenSynced: Boolean,
    val globalspaceId: Long
)
