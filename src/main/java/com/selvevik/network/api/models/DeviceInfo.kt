package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * One signed-in session. Only sessionId is required.
 */
data class DeviceInfo(
    @Json(name = "sessionId") val sessionId: Long,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "info") val info: String? = null,
    @Json(name = "ip") val ip: String? = null,
    @Json(name = "createdDate") val createdDate: Long? = null,
)
