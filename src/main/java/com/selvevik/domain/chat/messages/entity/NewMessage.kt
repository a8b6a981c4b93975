/*
 * Gathers everything a message holds before it is sent, using NewMedia, NewVoice and NewPoll for
 * its attachment types.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageText

/**
 * Text and repliedMessageId are the only nullable fields without defaults, so callers must pass
 * them, even as null. Media defaults to an empty list and the other attachments default to null.
 */
data class NewMessage(
    val senderId: UserId,
    val createdDateInMillis: Long,
    val position: Long,

    val text: MessageText?,
    val repliedMessageId: InternalMessageId?,

    val media: List<NewMedia> = emptyList(),

    val file: NewFile? = null,

    val voice: NewVoice? = null,

    val contact: ContactId? = null,

    val senderChatItself: Boolean,
    val poll: NewPoll? = null,
    val selectedBotButtonId: BotButtonId? = null
)
