/*
 * Pairs a type string with nullable contact, global user, group and user objects and an optional
 * found time; all properties are var.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentItem (
    @Json(name = "type")
    var type : String,
    @Json(name = "contact")
    var contact : FullTextSearchContactInfo? = null,
    @Json(name = "foundAt")
    var foundAt : Long? = null,
    @Json(name = "globalUser")
    var globalUser : UserDisplayDataPayload? = null,
    @Json(name = "group")
    var group : FullTextSearchGroupInfo? = null,
    @Json(name = "user")
    var user : FullTextSearchUserInfo? = null
) {

    /**
     * Values: USER,GROUP,CONTACT,GLOBAL_USER
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @Json(name = "USER") USER("USER"),
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "CONTACT") CONTACT("CONTACT"),
        @Json(name = "GLOBAL_USER") GLOBAL_USER("GLOBAL_USER");
    }
}
