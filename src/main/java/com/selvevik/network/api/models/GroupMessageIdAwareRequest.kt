/*
 * Moshi request for a group, with an optional startMessageId that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupMessageIdAwareRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "startMessageId") val startMessageId: Long? = null,
)
