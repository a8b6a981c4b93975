/*
 * Models a group entry with its id, workspace, raw type string and participant count, plus an
 * optional name, invite code, image and foundAt. The type property stays a String, and the nested
 * Type enum lists known values but is not applied to it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four optional properties default to null, so their JSON keys may be absent.
 */
data class FoundItemGroup(
    @Json(name = "id") val id: Long,
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "type") val type: String,
    @Json(name = "participantCount") val participantCount: Long,
    @Json(name = "name") val name: String? = null,
    @Json(name = "inviteCode") val inviteCode: String? = null,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "foundAt") val foundAt: Long? = null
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
        @Json(name = "SECRET_P2P") SECRET_P2P("SECRET_P2P")
    }
}
