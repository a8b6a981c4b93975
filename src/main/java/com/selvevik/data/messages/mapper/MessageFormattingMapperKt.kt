/*
 * Flattens a domain formatting entity into the single row shape used for storage, the reverse of
 * toEntity. An exhaustive when over the entity's subtypes picks the type. The same branch fills
 * only the nullable columns that subtype owns and leaves the rest null. The range bounds and the
 * chat type are copied in afterwards.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.domain.message.entity.MessageFormatting

fun MessageFormatting.toDb(): MessageFormattingDto {
    val first = range.first
    val last = range.last

    // These stay null for any kind that does not set them, so a Bold entity stores only start, end
    // and type.
    var language: String? = null
    var url: String? = null
    var disablePreview: Boolean? = null
    var chatId: Long? = null
    var userId: Long? = null
    var spaceId: Long? = null
    var chatType: MessageFormatting.Mention.Chat.ChatType? = null

    val type = when (this) {
        is MessageFormatting.Style.Bold -> MessageFormattingDto.Type.BOLD
        is MessageFormatting.BotCommand -> MessageFormattingDto.Type.BOT_COMMAND
        is MessageFormatting.Code -> {
            language = this.language
            MessageFormattingDto.Type.CODE
        }
        is MessageFormatting.Email -> MessageFormattingDto.Type.EMAIL
        is MessageFormatting.Style.Italic -> MessageFormattingDto.Type.ITALIC
        is MessageFormatting.Style.Monospace -> MessageFormattingDto.Type.MONOSPACE
        is MessageFormatting.Link -> {
            // Link keeps its preview flag, whereas the TextLink branch below stores only the url.
            url = linkUrl
            disablePreview = disabledPreview
            MessageFormattingDto.Type.TEXT_URL
        }
        is MessageFormatting.Mention.Chat -> {
            chatId = this.chatId.value
            // Stores the raw id whether the space is the globalspace or a workspace; toEntity
            // tells them apart by comparing it with the active globalspace id.
            spaceId = this.spaceId.value
            chatType = this.chatType
            MessageFormattingDto.Type.MENTION_CHAT
        }
        is MessageFormatting.Mention.User -> {
            userId = user.id.value
            MessageFormattingDto.Type.MENTION_USER
        }
        is MessageFormatting.Mention.Everyone -> MessageFormattingDto.Type.MENTION_EVERYONE
        is MessageFormatting.Phone -> MessageFormattingDto.Type.PHONE
        is MessageFormatting.Style.Strike -> MessageFormattingDto.Type.STRIKE
        is MessageFormatting.Style.Underline -> MessageFormattingDto.Type.UNDERLINE
        is MessageFormatting.TextLink -> {
            url = linkUrl
            MessageFormattingDto.Type.TEXT_LINK
        }
    }

    return MessageFormattingDto(
        first,
        last,
        type,
        language,
        url,
        disablePreview,
        chatId,
        userId,
        spaceId,
        when (chatType) {
            // Non-null only after the Mention.Chat branch, so every other kind stores a null chat
            // type.
            MessageFormatting.Mention.Chat.ChatType.GROUP -> MessageFormattingDto.ChatType.GROUP
            MessageFormatting.Mention.Chat.ChatType.CHANNEL -> MessageFormattingDto.ChatType.CHANNEL
            MessageFormatting.Mention.Chat.ChatType.GENERAL -> MessageFormattingDto.ChatType.GENERAL
            null -> null
        }
    )
}
