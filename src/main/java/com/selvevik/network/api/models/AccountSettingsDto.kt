/*
 * Holds account settings as Moshi maps them from JSON: a preview toggle, three mode fields kept as
 * plain strings, and an optional reactions list that defaults to null. The nested enums name the
 * known values for those string fields, and each constant's value equals its JSON name, so a
 * string field can be compared with value directly.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class AccountSettingsDto(

    @Json(name = "messagesPreviewDisabled")
    val messagesPreviewDisabled: Boolean,

    @Json(name = "nonContactPreviewType")
    val nonContactPreviewType: String,

    @Json(name = "unreadMessagesMode")
    val unreadMessagesMode: String,

    @Json(name = "voiceMessageMode")
    val voiceMessageMode: String,

    @Json(name = "reactions")
    val reactions: List<String>? = null
) {
    @JsonClass(generateAdapter = false)
    enum class NonContactPreviewType(val value: String) {
        @Json(name = "NON_CONTACT_ATTENTION")
        NON_CONTACT_ATTENTION("NON_CONTACT_ATTENTION"),

        @Json(name = "LIKE_CONTACT")
        LIKE_CONTACT("LIKE_CONTACT")
    }

    @JsonClass(generateAdapter = false)
    enum class UnreadMessagesMode(val value: String) {
        @Json(name = "UNREAD_MESSAGES_COUNT")
        UNREAD_MESSAGES_COUNT("UNREAD_MESSAGES_COUNT"),

        @Json(name = "CHATS_WITH_UNREAD_MESSAGES_COUNT")
        CHATS_WITH_UNREAD_MESSAGES_COUNT("CHATS_WITH_UNREAD_MESSAGES_COUNT")

    }

    @JsonClass(generateAdapter = false)
    enum class VoiceMessageMode(val value: String) {
        @Json(name = "ALLOWED")
        ALLOWED("ALLOWED"),

        @Json(name = "RESTRICTED")
        RESTRICTED("RESTRICTED"),

    }
}
