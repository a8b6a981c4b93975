/*
 * Holds a message's auto-deletion lifetime; initTime is optional and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageAutoDeletionDto(
    @Json(name = "lifetime") val lifetime: Long,
    @Json(name = "initTime") val initTime: Long? = null,
)
