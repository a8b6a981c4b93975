/*
 * Moshi request body asking for a group's users starting at an offset, with an optional amount.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * groupId and offset have no defaults, so every instance must set them.
 */
@JsonClass(generateAdapter = true)
data class GetGroupUsersRequest(
    @Json(name = "groupId")
    var groupId: Long,

    @Json(name = "offset")
    var offset: Long,

    @Json(name = "amount")
    var amount: Int? = null
)
