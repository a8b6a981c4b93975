/*
 * Request body setting the pinned flag for the group with this id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupPinRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "pinned") val pinned: Boolean
)
