/*
 * Holds four optional id lists, users and sessions each included or excluded, read by Moshi from
 * an event's streamingDetails; each list defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupEventStreamingDetails(
    @Json(name = "includedUsersIds") val includedUsersIds: List<Long>? = null,
    @Json(name = "excludedUsersIds") val excludedUsersIds: List<Long>? = null,
    @Json(name = "excludedSessionIds") val excludedSessionIds: List<Long>? = null,
    @Json(name = "includedSessionIds") val includedSessionIds: List<Long>? = null
)
