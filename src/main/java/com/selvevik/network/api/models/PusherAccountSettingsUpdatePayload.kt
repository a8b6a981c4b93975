package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Mode fields hold raw enum names as strings, so an unrecognised server value still decodes; only
 * reactions may be absent.
 */
data class PusherAccountSettingsUpdatePayload(
    @Json(name = "messagesPreviewDisabled") val messagesPreviewDisabled: Boolean,
    @Json(name = "nonContactPreviewType") val nonContactPreviewType: String,
    @Json(name = "unreadMessagesMode") val unreadMessagesMode: String,
    @Json(name = "contactDataVisibility") val contactDataVisibility: String,
    @Json(name = "voiceMessageMode") val voiceMessageMode: String,
    @Json(name = "reactions") val reactions: List<String>? = null
) {
    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {

        @Json(name = "ALL") ALL("ALL"),

        @Json(name = "HIDE_PHONE") HIDE_PHONE("HIDE_PHONE")
    }
    @JsonClass(generateAdapter = false)
    enum class NonContactPreviewType(val value: String) {

        @Json(name = "NON_CONTACT_ATTENTION") NON_CONTACT_ATTENTION("NON_CONTACT_ATTENTION"),

        @Json(name = "LIKE_CONTACT") LIKE_CONTACT("LIKE_CONTACT")
    }
    /**
     * These names arrive in the string fields above; compare them against value.
     */
    @JsonClass(generateAdapter = false)
    enum class UnreadMessagesMode(val value: String) {

        @Json(name = "UNREAD_MESSAGES_COUNT") UNREAD_MESSAGES_COUNT("UNREAD_MESSAGES_COUNT"),

        @Json(name = "CHATS_WITH_UNREAD_MESSAGES_COUNT") CHATS_WITH_UNREAD_MESSAGES_COUNT("CHATS_WITH_UNREAD_MESSAGES_COUNT")
    }
    @JsonClass(generateAdapter = false)
    enum class VoiceMessageMode(val value: String) {

        @Json(name = "ALLOWED") ALLOWED("ALLOWED"),

        @Json(name = "RESTRICTED") RESTRICTED("RESTRICTED")
    }
}
