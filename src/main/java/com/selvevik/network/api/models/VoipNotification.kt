/*
 * Describes the payload of a call notification as Moshi reads it. Every field is nullable and
 * defaults to null, so a message that lacks any key still yields an instance. Callers must check
 * each value before using it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * groupType is kept as a raw String rather than the nested enum. An unlisted group type is
 * therefore stored as-is, where Moshi's enum adapter would reject it.
 */
data class VoipNotification(
        @Json(name = "workspaceName") val workspaceName: String? = null,
        @Json(name = "groupName") val groupName: String? = null,
        @Json(name = "groupType") val groupType: String? = null,
        @Json(name = "initiatorName") val initiatorName: String? = null,
        @Json(name = "initiatorFirstName") val initiatorFirstName: String? = null,
        @Json(name = "initiatorLastName") val initiatorLastName: String? = null,
        @Json(name = "receiverId") val receiverId: Long? = null,
        @Json(name = "avatarUrl") val avatarUrl: String? = null,
        @Json(name = "avatarRef") val avatarRef: ResourceRef? = null,
        @Json(name = "config") val config: VcsCallConfig? = null,
        @Json(name = "notificationType") val notificationType: String? = null,
        @Json(name = "eventType") val eventType: String? = null,
        @Json(name = "serverOrigin") val serverOrigin: String? = null,
){
    @JsonClass(generateAdapter = false)
    enum class GroupType(val value: String) {
        @Json(name = "GENERAL")
        GENERAL("GENERAL"),

        @Json(name = "RANDOM")
        RANDOM("RANDOM"),

        @Json(name = "P2P")
        P2P("P2P"),

        @Json(name = "GROUP")
        GROUP("GROUP"),

        @Json(name = "MY")
        MY("MY"),

        @Json(name = "SYSTEM")
        SYSTEM("SYSTEM"),

        @Json(name = "WORKSPACE")
        WORKSPACE("WORKSPACE"),

        @Json(name = "LIMITED")
        LIMITED("LIMITED"),

        @Json(name = "ME_CONTACTED")
        ME_CONTACTED("ME_CONTACTED"),

        @Json(name = "INFO_CHANNEL")
        INFO_CHANNEL("INFO_CHANNEL"),

        @Json(name = "COMMENT")
        COMMENT("COMMENT"),

        @Json(name = "SECRET_GROUP")
        SECRET_GROUP("SECRET_GROUP"),

        @Json(name = "SECRET_P2P")
        SECRET_P2P("SECRET_P2P")
    }
}
