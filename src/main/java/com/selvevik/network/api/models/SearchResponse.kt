package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param groups Found Groups
 * @param users Found Users
 */
@JsonClass(generateAdapter = true)
data class SearchResponse (

    @Json(name = "groups")
    var groups: GroupSearchResponse,

    @Json(name = "users")
    var users: UserSearchResponse

)
