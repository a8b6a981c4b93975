/*
 * Describes one message search hit, with its chat, sender, creation time and optional contact;
 * matches carries IntRange spans and position a Long order value.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.message.entity.Sender

data class FoundMessage(
    val messageId: GlobalMessageId,
    val position: Long,
    val text: String,
    val sender: Sender,
    val createdDateInMillis: Long,
    val chat: Chat,
    val contact: MessageContact?,
    val matches: List<IntRange>
)
