/*
 * Describes a group as the server API sends it, mapping each JSON key by its @Json name onto a
 * Kotlin property. The seven leading ids and counters are required non-null values. Every later
 * property is nullable and defaults to null, so payloads that leave those keys out still map. The
 * nested Type enum lists the known type strings, each with a value equal to its JSON name, but the
 * type property itself stays a plain String.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties without defaults must be present in the payload; Moshi's Kotlin adapters
 * reject a missing or null value for them instead of using zero.
 */
data class Group(
    @Json(name = "workspaceId")
    val workspaceId: Long,
    @Json(name = "id")
    val id: Long,
    @Json(name = "type")
    val type: String,
    @Json(name = "participantCount")
    val participantCount: Long,
    @Json(name = "adminCount")
    val adminCount: Long,
    @Json(name = "blockedCount")
    val blockedCount: Long,
    @Json(name = "createdBy")
    val createdBy: Long,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "image")
    val image: ResourceRef? = null,
    @Json(name = "visible")
    val visible: Boolean? = null,
    @Json(name = "autoJoin")
    val autoJoin: Boolean? = null,
    @Json(name = "inviteCode")
    val inviteCode: String? = null,
    @Json(name = "archived")
    val archived: Boolean? = null,
    @Json(name = "creationDate")
    val creationDate: Long? = null,
    @Json(name = "pinnedMessages")
    val pinnedMessages: List<PinMessageEntity>? = null,
    @Json(name = "peer1Id")
    val peer1Id: Long? = null,
    @Json(name = "peer2Id")
    val peer2Id: Long? = null,
    @Json(name = "initialMessageId")
    val initialMessageId: Long? = null,
    @Json(name = "initialMessagePosition")
    val initialMessagePosition: Long? = null,
    @Json(name = "channelOptions")
    val channelOptions: ChannelOptions? = null,
    @Json(name = "groupOptions")
    val groupOptions: GroupOptions? = null,
    @Json(name = "secretGroupOptions")
    val secretGroupOptions: SecretGroupOptions? = null,
    @Json(name = "originGroupMessageRef")
    val originGroupMessageRef: OriginGroupMessageRef? = null,
    @Json(name = "messageAutoDeletion")
    val messageAutoDeletion: GroupMessageAutoDeletionDto? = null
) {
    // No adapter is generated for this enum, so decoding it depends on the @Json name on each
    // constant.
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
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
        SECRET_P2P("SECRET_P2P"),
    }
}
