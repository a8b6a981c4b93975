/*
 * Stored session layout holding refreshToken alongside spaceId and isGlobalSpace.
 */
package com.selvevik.data.sessions.dto

internal data class SessionDtoVersion1(
    val accountId: Long,
    val spaceId: Long,
    val token: String,
    val refreshToken: String,
    val pushTokenSynced: Boolean,
    val isGlobalSpace: Boolean
)
