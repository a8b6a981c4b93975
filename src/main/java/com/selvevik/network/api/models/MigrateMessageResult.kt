/*
 * Moshi-parsed result with a single id, left null when the key is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateMessageResult (

    @Json(name = "id")
    var id: Long? = null

)
