/*
 * Describes one recently found entry by user id, found-item id and creation time, optionally
 * embedding a user or a group.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class RecentlyFoundItem(
    @Json(name = "userId")
    val userId: Long,

    @Json(name = "foundItemId")
    val foundItemId: Long,

    @Json(name = "type")
    val type: String,

    @Json(name = "createdAt")
    val createdAt: Long,

    @Json(name = "user")
    val user: FoundItemUser? = null,

    @Json(name = "group")
    val group: FoundItemGroup? = null
) {
    /**
     * The type field is a plain String, so values other than GROUP and USER still parse.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "USER") USER("USER");
    }
}
