/*
 * Stored session layout with spaceId and isGlobalSpace but no refreshToken.
 */
package com.selvevik.data.sessions.dto

internal data class SessionDtoVersion0(
    val accountId: Long,
    val spaceId: Long,
    val token: String,
    val pushTokenSynced: Boolean,
    val isGlobalSpace: Boolean
)
