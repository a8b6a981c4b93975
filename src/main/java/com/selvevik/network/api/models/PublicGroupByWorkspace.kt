/*
 * Describes a workspace's public group for JSON. The two ids, type, name and three counts are
 * required, while description, image and id are nullable and default to null. Because type is a
 * plain String, a type outside the nested enum is still accepted. The enum lists the known types.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PublicGroupByWorkspace(
    @Json(name = "workspaceId")
    val workspaceId: Long,
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "participantCount")
    val participantCount: Long,
    @Json(name = "adminCount")
    val adminCount: Long,
    @Json(name = "blockedCount")
    val blockedCount: Long,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "image")
    val image: ResourceRef? = null,
    @Json(name = "id")
    val id: Long? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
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
        @Json(name = "SECRET_P2P") SECRET_P2P("SECRET_P2P");
    }
}
