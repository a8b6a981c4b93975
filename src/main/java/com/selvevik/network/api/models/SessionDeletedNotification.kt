/*
 * Moshi-mapped payload naming a user, a session and a server origin, each nullable and null when
 * absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SessionDeletedNotification(
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "sessionId") val sessionId: Long? = null,
    @Json(name = "serverOrigin") val serverOrigin: String? = null
)
