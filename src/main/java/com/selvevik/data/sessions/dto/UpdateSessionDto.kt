/*
 * Carries new tokens for one session; SessionDataSourceImpl copies only token, refreshToken and
 * refreshTokenSubmitted into the matching stored session.
 */
package com.selvevik.data.sessions.dto

class UpdateSessionDto(
    val isDefaultServer: Boolean = false,
    val serverId: String?,
    val serverConfigHash: String?,
    val accountId: Long,
    val token: String,
    val refreshToken: String,
    val refreshTokenSubmitted: Boolean,
)
