/*
 * Request body holding a group id and pin id, both required and non-null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ReadPinnedMessageRequest (
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "pinId")
    val pinId: Long
)
