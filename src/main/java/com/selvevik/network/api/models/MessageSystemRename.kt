/*
 * Payload with a user id and a name, both nullable and null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemRename (
        @Json(name = "userId") val userId: Long? = null,
        @Json(name = "name") val name: String? = null
)
