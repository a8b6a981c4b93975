/*
 * Describes one session; only sessionId is required, every other field may be null.
 */
package com.selvevik.domain.setting.session.entity

data class Session(
    val sessionId: Long,
    val city: String?,
    val country: String?,
    val info: String?,
    val ip: String?,
    val date: Long?,
)
