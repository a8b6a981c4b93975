/*
 * Current stored session record; if isDefaultServer is false, the mappers require serverId and
 * serverConfigHash.
 */
package com.selvevik.data.sessions.dto

data class SessionDto(
    val isDefaultServer: Boolean = true,
    val serverId: String?,
    val serverConfigHash: String?,
    val accountId: Long,
    val token: String,
    val refreshToken: String,
    val refreshTokenSubmitted: Boolean,
    val pushTokenSynced: Boolean,
    val globalspaceId: Long
)
