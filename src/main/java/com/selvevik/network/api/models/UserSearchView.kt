/*
 * Describes one user in search results, where only firstName and userId are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter throws on JSON lacking firstName or userId, because those fields have
 * no default.
 */
@JsonClass(generateAdapter = true)
data class UserSearchView(
    @Json(name = "firstName")
    var firstName: String,
    @Json(name = "userId")
    var userId: Long,
    @Json(name = "bot")
    var bot: Boolean? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "lastName")
    var lastName: String? = null,
    @Json(name = "photo")
    var photo: String? = null,
    @Json(name = "username")
    var username: String? = null
)
