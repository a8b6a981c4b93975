/*
 * Moshi request body for a group's events; afterId and limit default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupEventsRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "afterId") val afterId: Long? = null,
    @Json(name = "limit") val limit: Int? = null,
)
