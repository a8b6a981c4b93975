/*
 * Builds the domain formatting entity from a stored row by switching on its type. Every kind
 * copies the inclusive character range. Mention, code and link kinds also read their own nullable
 * columns and fail fast when a required one is missing. HASH_TAG and URL rows are rejected with an
 * error, and toDb never writes either type.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.user.entity.User

/**
 * Both bounds are inclusive, so a row with start 0 and endInclusive 4 covers five characters.
 */
private fun MessageFormattingDto.getRange(): IntRange = IntRange(start, endInclusive)

fun MessageFormattingDto.toEntity(
    referencedUsers: List<User>,
    globalspaceId: GlobalspaceId
): MessageFormatting {
    return when (type) {
        MessageFormattingDto.Type.BOLD -> MessageFormatting.Style.Bold(
            range = getRange()
        )
        MessageFormattingDto.Type.UNDERLINE -> MessageFormatting.Style.Underline(
            range = getRange()
        )
        MessageFormattingDto.Type.STRIKE -> MessageFormatting.Style.Strike(
            range = getRange()
        )
        MessageFormattingDto.Type.ITALIC -> MessageFormatting.Style.Italic(
            range = getRange()
        )
        MessageFormattingDto.Type.MONOSPACE -> MessageFormatting.Style.Monospace(
            range = getRange()
        )
        MessageFormattingDto.Type.BOT_COMMAND -> MessageFormatting.BotCommand(
            range = getRange()
        )
        // Needs chatId, spaceId and chatType; a missing one throws NullPointerException or
        // IllegalArgumentException.
        MessageFormattingDto.Type.MENTION_CHAT -> {
            MessageFormatting.Mention.Chat(
                range = getRange(),
                chatId = UnknownChatId(chatId!!),
                spaceId = requireNotNull(spaceId).let {
                    // A space id equal to the active globalspace id maps to that globalspace and
                    // any other id to a workspace: with globalspace 1, a stored 1 gives the
                    // globalspace and a stored 7 gives WorkspaceId(7).
                    if (it == globalspaceId.value) globalspaceId else WorkspaceId(it)
                },
                chatType = when (requireNotNull(chatType)) {
                    MessageFormattingDto.ChatType.GENERAL -> MessageFormatting.Mention.Chat.ChatType.GENERAL
                    MessageFormattingDto.ChatType.GROUP -> MessageFormatting.Mention.Chat.ChatType.GROUP
                    MessageFormattingDto.ChatType.CHANNEL -> MessageFormatting.Mention.Chat.ChatType.CHANNEL
                }
            )
        }
        // The mentioned user must be in referencedUsers, otherwise requireUser throws
        // NullPointerException.
        MessageFormattingDto.Type.MENTION_USER -> {
            MessageFormatting.Mention.User(
                range = getRange(),
                referencedUsers.requireUser(userId!!)
            )
        }
        MessageFormattingDto.Type.MENTION_EVERYONE -> MessageFormatting.Mention.Everyone(
            range = getRange()
        )
        MessageFormattingDto.Type.CODE -> MessageFormatting.Code(
            range = getRange(),
            language = language!!
        )
        // Throws IllegalStateException, so such a row cannot be turned into an entity.
        MessageFormattingDto.Type.HASH_TAG -> error("Unsupported formatting type $type")
        MessageFormattingDto.Type.EMAIL -> MessageFormatting.Email(
            range = getRange()
        )
        MessageFormattingDto.Type.PHONE -> MessageFormatting.Phone(
            range = getRange()
        )
        // TEXT_URL rows become Link and need both url and disablePreview, while TEXT_LINK rows
        // become TextLink and need only url.
        MessageFormattingDto.Type.TEXT_URL -> MessageFormatting.Link(
            range = getRange(),
            linkUrl = url!!,
            disabledPreview = disablePreview!!
        )
        MessageFormattingDto.Type.URL -> error("Unsupported formatting type $type")
        MessageFormattingDto.Type.TEXT_LINK -> MessageFormatting.TextLink(
            range = getRange(),
            linkUrl = url!!
        )
    }
}
