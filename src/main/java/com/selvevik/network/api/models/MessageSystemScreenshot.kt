/*
 * Screenshot payload with a required creation time, creator id and device string, all non-null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemScreenshot (
        @Json(name = "createdOn") val createdOn: Long,
        @Json(name = "createdBy") val createdBy: Long,
        @Json(name = "device") val device: String
)
