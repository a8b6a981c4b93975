/*
 * Describes the JSON body for creating a group. A name, a group type string and a visibility flag
 * are required. The description, image, invite link, participant ids and channel or group options
 * are optional and default to null, so callers set only what applies. The nested enum lists the
 * type names that the groupType string can carry.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CreateGroupRequest(
    @Json(name = "name") val name: String,
    @Json(name = "groupType") val groupType: String,
    @Json(name = "visible") val visible: Boolean,
    @Json(name = "description") val description: String? = null,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "inviteLink") val inviteLink: String? = null,
    @Json(name = "participantIds") val participantIds: List<Long>? = null,
    @Json(name = "channelOptions") val channelOptions: ChannelOptions? = null,
    @Json(name = "groupOptions") val groupOptions: GroupOptions? = null
) {
    /**
     * Each constant's value matches its Json name, so GroupType.P2P.value and the serialized enum
     * both give the text P2P, which can be passed as groupType.
     */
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
