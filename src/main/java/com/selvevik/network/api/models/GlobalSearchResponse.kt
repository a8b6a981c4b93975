/*
 * Moshi model grouping full-text search hits into channels, groups and users, each list left null
 * when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Channels reuse the group info type.
 */
@JsonClass(generateAdapter = true)
data class GlobalSearchResponse(

    @Json(name = "channels")
    var channels: List<FullTextSearchGroupInfo>? = null,

    @Json(name = "groups")
    var groups: List<FullTextSearchGroupInfo>? = null,

    @Json(name = "users")
    var users: List<FullTextSearchUserInfo>? = null
)
