/*
 * Models private account preferences as JSON, with all five properties nullable and defaulting to
 * null, so an object can carry only the settings being set. The mode and preview fields are plain
 * strings, so text outside the nested enums is still accepted. Each enum lists known values, and
 * each constant's value equals its JSON name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PrivateAccountSettings(
    @Json(name = "unreadMessagesMode")
    val unreadMessagesMode: String? = null,
    @Json(name = "messagesPreviewDisabled")
    val messagesPreviewDisabled: Boolean? = null,
    @Json(name = "nonContactPreviewType")
    val nonContactPreviewType: String? = null,
    @Json(name = "voiceMessageMode")
    val voiceMessageMode: String? = null,
    @Json(name = "reactions")
    val reactions: List<String>? = null
) {

    @JsonClass(generateAdapter = false)
    enum class NonContactPreviewType(val value: String) {
            @Json(name = "NON_CONTACT_ATTENTION") NON_CONTACT_ATTENTION("NON_CONTACT_ATTENTION"),
        @Json(name = "LIKE_CONTACT") LIKE_CONTACT("LIKE_CONTACT");
    }

    @JsonClass(generateAdapter = false)
    enum class UnreadMessagesMode(val value: String) {
            @Json(name = "UNREAD_MESSAGES_COUNT") UNREAD_MESSAGES_COUNT("UNREAD_MESSAGES_COUNT"),
        @Json(name = "CHATS_WITH_UNREAD_MESSAGES_COUNT") CHATS_WITH_UNREAD_MESSAGES_COUNT("CHATS_WITH_UNREAD_MESSAGES_COUNT");
    }

    @JsonClass(generateAdapter = false)
    enum class VoiceMessageMode(val value: String) {
            @Json(name = "ALLOWED") ALLOWED("ALLOWED"),
        @Json(name = "RESTRICTED") RESTRICTED("RESTRICTED");
    }
}
