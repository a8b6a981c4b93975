/*
 * Carries account settings as read from JSON. The three mode fields hold raw strings, and the
 * nested enums give the values the code names for each field.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * These fields are plain strings rather than the enums below, so a value outside those enums still
 * parses. Match a field by comparing it with an enum constant's value. reactions is null when the
 * JSON omits it.
 */
data class FullAccountSettings(@Json(name = "contactDataVisibility") val contactDataVisibility: String, @Json(name = "unreadMessagesMode") val unreadMessagesMode: String, @Json(name = "nonContactPreviewType") val nonContactPreviewType: String, @Json(name = "messagesPreviewDisabled") val messagesPreviewDisabled: Boolean, @Json(name = "reactions") val reactions: List<String>? = null) {
    @JsonClass(generateAdapter = false)
    enum class UnreadMessagesMode(val value: String) {
        @Json(name = "UNREAD_MESSAGES_COUNT")
        UNREAD_MESSAGES_COUNT("UNREAD_MESSAGES_COUNT"),
        @Json(name = "CHATS_WITH_UNREAD_MESSAGES_COUNT")
        CHATS_WITH_UNREAD_MESSAGES_COUNT("CHATS_WITH_UNREAD_MESSAGES_COUNT")
    }

    @JsonClass(generateAdapter = false)
    enum class NonContactPreviewType(val value: String) {
        @Json(name = "NON_CONTACT_ATTENTION")
        NON_CONTACT_ATTENTION("NON_CONTACT_ATTENTION"),
        @Json(name = "LIKE_CONTACT")
        LIKE_CONTACT("LIKE_CONTACT")
    }

    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {
        @Json(name = "ALL")
        ALL("ALL"),
        @Json(name = "HIDE_PHONE")
        HIDE_PHONE("HIDE_PHONE")
    }
}
