/*
 * Converts a stored message row into the domain UserMessage, and builds a MessageText from the
 * row's raw text and formatting spans. toUserMessage only wraps the row's own ids, date, position
 * and type, and takes every other resolved part, such as the sender, the state, the attachments,
 * the reactions flow and the bot buttons, as arguments. getMessageText returns the same nullable
 * MessageText type that toUserMessage accepts as its text parameter.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.BotButton
import com.selvevik.domain.message.entity.MessageComments
import com.selvevik.domain.message.entity.MessageForward
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.StateFlow

/**
 * Only hasSelectedBotButton is derived from the row's own type; all other resolved parts come in as
 * arguments. A null globalId gives a null globalMessageId.
 */
fun MessageDto.toUserMessage(
    sender: Sender,
    text: MessageText?,
    state: MessageState,
    forward: MessageForward?,
    repliedMessage: ReferencedMessage?,
    reactions: StateFlow<List<MessageReaction>>,
    files: List<File>,
    media: List<Media>,
    links: List<Link>,
    comments: MessageComments?,
    contact: MessageContact?,
    poll: Poll?,
    voice: Voice?,
    botButtons: List<BotButton>,
) = UserMessage(
    internalId = InternalMessageId(internalId),
    globalId = globalId?.toEntity(),
    chatStateId = ChatStateId(chatStateId),
    createdDateInMillis = date,
    position = position,
    sender = sender,
    text = text,
    forward = forward,
    repliedMessage = repliedMessage,
    state = state,
    reactions = reactions,
    files = files,
    media = media,
    links = links,
    contact = contact,
    poll = poll,
    voice = voice,
    comments = comments,
    botButtons = botButtons,
    hasSelectedBotButton = type == MessageDto.Type.SELECT_BOT_BUTTON,
)

/**
 * Null, empty or whitespace-only message text gives null, even if formatting spans exist; for
 * example, a message of "  " with spans still yields no MessageText.
 */
fun MessageDto.getMessageText(referencedUsers: List<User>, globalspaceId: GlobalspaceId): MessageText? {
    return if (message.isNullOrBlank()) {
        null
    } else {
        // A null or an empty onlyValidFormatting list gives plain text with an empty formatting
        // list.
        if (onlyValidFormatting.isNullOrEmpty()) {
            MessageText(
                sourceText = message!!,
                formatting = emptyList(),
            )
        } else {
            // Each span is converted with the same referenced users and globalspace id.
            MessageText(
                sourceText = message!!,
                formatting = onlyValidFormatting!!.map { it.toEntity(referencedUsers, globalspaceId) }
            )
        }
    }
}
