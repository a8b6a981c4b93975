/*
 * Holds full-text search results split into contacts, groups and users; each category is nullable
 * and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullTextSearchResponse(
    @Json(name = "contacts")
    var contacts: FoundContactsResponse? = null,
    @Json(name = "groups")
    var groups: FoundGroupsResponse? = null,
    @Json(name = "users")
    var users: FoundUsersResponse? = null
)
