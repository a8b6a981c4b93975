/*
 * Moshi model for a group mention: offset and length, the workspaceId and groupId of the group,
 * and groupType held as a raw String, so a value outside GroupType still deserializes.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class MessageEntityGroupMention(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int,
        @Json(name = "workspaceId") val workspaceId: Long,
        @Json(name = "groupId") val groupId: Long,
        @Json(name = "groupType") val groupType: String
) {
    @JsonClass(generateAdapter = false)
    enum class GroupType(val value: String) {
        @Json(name = "GENERAL") GENERAL("GENERAL"),
        @Json(name = "RANDOM") RANDOM("RANDOM"),
        @Json(name = "P2P") P2P("P2P"),
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "MY") MY("MY"),
        @Json(name = "SYSTEM") SYSTEM("SYSTEM"),
        @Json(name = "WORKSPACE") WORKSPACE("WORKSPACE"),
        @Json(name = "LIMITED") LIMITED("LIMITED"),
        @Json(name = "ME_CONTACTED") ME_CONTACTED("ME_CONTACTED"),
        @Json(name = "INFO_CHANNEL") INFO_CHANNEL("INFO_CHANNEL"),
        @Json(name = "COMMENT") COMMENT("COMMENT"),
        @Json(name = "SECRET_GROUP") SECRET_GROUP("SECRET_GROUP"),
        @Json(name = "SECRET_P2P") SECRET_P2P("SECRET_P2P")
    }
}
