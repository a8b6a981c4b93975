/*
 * Describes one formatting span over a message's text, from start to endInclusive with both ends
 * counted, plus a Type and optional nullable extras. The validate extension in this package keeps
 * a span only when both ends are valid indices of the text.
 */
package com.selvevik.data.db.common.dto

data class MessageFormattingDto(
        val start: Int,
        val endInclusive: Int,
        val type: MessageFormattingDto.Type,
        val language: String? = null,
        val url: String? = null,
        val disablePreview: Boolean? = null,
        val chatId: Long? = null,
        val userId: Long? = null,
        val spaceId: Long? = null,
        val chatType: MessageFormattingDto.ChatType? = null,
) {
    enum class Type {
        BOLD,
        UNDERLINE,
        STRIKE,
        ITALIC,
        MONOSPACE,
        BOT_COMMAND,
        MENTION_CHAT,
        MENTION_USER,
        MENTION_EVERYONE,
        CODE,
        HASH_TAG,
        EMAIL,
        PHONE,
        TEXT_URL,
        URL,
        TEXT_LINK,
    }

    enum class ChatType {
        GROUP,
        CHANNEL,
        GENERAL
    }
}
