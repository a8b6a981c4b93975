/*
 * Holds the JSON payload of a message notification for Moshi to map. The payload covers the text
 * to show, sender and receiver ids, group and workspace ids, media, avatar and auto-deletion
 * settings. messageType and groupType stay plain strings. The nested GroupType and MessageType
 * enums list known values whose value property repeats the wire string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so callers must handle null for any field, the
 * ids and timestamp included.
 */
data class MessageNotification(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "messageText") val messageText: String? = null,
    @Json(name = "messageType") val messageType: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
    @Json(name = "media") val media: MessageMedia? = null,
    @Json(name = "groupType") val groupType: String? = null,
    @Json(name = "autoDeletion") val autoDeletion: MessageAutoDeletionDto? = null,
    @Deprecated("This property is deprecated.")
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "senderId") val senderId: Long? = null,
    @Json(name = "avatar") val avatar: ResourceRef? = null,
    @Json(name = "receiverId") val receiverId: Long? = null,
    @Json(name = "serverOrigin") val serverOrigin: String? = null,
    @Json(name = "messageId") val messageId: Long? = null,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "workspaceId") val workspaceId: Long? = null,
    @Json(name = "messagePosition") val messagePosition: Long? = null,
    @Json(name = "messagePreviewDisabled") val messagePreviewDisabled: Boolean? = null,
    @Json(name = "timestamp") val timestamp: Long? = null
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

    /**
     * Same pattern as GroupType: each value string equals the constant's name.
     */
    @JsonClass(generateAdapter = false)
    enum class MessageType(val value: String) {
        @Json(name = "TEXT") TEXT("TEXT"),

        @Json(name = "FILE") FILE("FILE"),

        @Json(name = "AUDIO") AUDIO("AUDIO"),

        @Json(name = "CONTACT") CONTACT("CONTACT"),

        @Json(name = "IMAGE") IMAGE("IMAGE"),

        @Json(name = "LOCATION") LOCATION("LOCATION"),

        @Json(name = "STICKER") STICKER("STICKER"),

        @Json(name = "VOICE") VOICE("VOICE"),

        @Json(name = "VIDEO") VIDEO("VIDEO"),

        @Json(name = "MULTIMEDIA") MULTIMEDIA("MULTIMEDIA"),

        @Json(name = "SYSTEM") SYSTEM("SYSTEM"),

        @Json(name = "SECRET") SECRET("SECRET")
    }
}
