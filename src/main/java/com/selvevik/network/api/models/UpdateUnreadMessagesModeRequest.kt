/*
 * Request body that sets the unread-messages mode as a plain String, so callers pass an
 * UnreadMessagesMode constant's value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateUnreadMessagesModeRequest(
    @Json(name = "unreadMessagesMode")
    val unreadMessagesMode: String
) {
    /**
     * Each constant's value, name and JSON name are the same text, so either form sends the same
     * string.
     */
    @JsonClass(generateAdapter = false)
    enum class UnreadMessagesMode(val value: String) {
        @Json(name = "UNREAD_MESSAGES_COUNT")
        UNREAD_MESSAGES_COUNT("UNREAD_MESSAGES_COUNT"),

        @Json(name = "CHATS_WITH_UNREAD_MESSAGES_COUNT")
        CHATS_WITH_UNREAD_MESSAGES_COUNT("CHATS_WITH_UNREAD_MESSAGES_COUNT")
    }
}
