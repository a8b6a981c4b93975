/*
 * Search response with groups, users and channels. Groups and channels share one item type, and
 * any of the three lists may be absent, in which case it stays null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalGroupsAndPeopleSearchResponse(
    @Json(name = "groups") val groups: List<FullTextSearchGroupInfo>? = null,
    @Json(name = "users") val users: List<FullTextSearchUserInfo>? = null,
    @Json(name = "channels") val channels: List<FullTextSearchGroupInfo>? = null,
)
