/*
 * Moshi-parsed response with an optional group id, null when the JSON omits it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateMyGroupResponse (

    @Json(name = "groupId")
    var groupId: Long? = null

)
