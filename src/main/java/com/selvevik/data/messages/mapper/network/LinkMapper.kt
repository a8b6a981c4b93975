/*
 * Turns link previews from two kinds of network payload into link rows. Both overloads build the
 * same row. They differ only in where the chat and message ids come from: groupId and id on a
 * Message, or globalId.chatId and messageInChatId on an ApiUpdateMessageDto. positionInMessage is
 * the link's list index, so each link's identity follows the server's order, for example the third
 * link gets position 2.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto
import com.selvevik.data.messages.dto.ApiUpdateMessageDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.encryption.mapper.toRID

/**
 * A null links list gives an empty list. A null disabled flag means the preview is enabled, and a
 * null icon or image stays null.
 */
fun mapLink(networkMessage: Message, internalMessageId: Long): List<LinkDto> {
    return networkMessage.links?.mapIndexed { index, link ->
        LinkDto(
            id =  LinkIdDto(
                chatId = networkMessage.groupId,
                messageId = networkMessage.id,
                positionInMessage = index.toLong(),
            ),
            internalMessageId = internalMessageId,
            creationDateInMillis = networkMessage.date,
            title = link.title,
            url = link.url,
            description = link.description,
            icon = link.icon?.toRID(),
            image = link.image?.toRID(),
            disabledPreview = link.disabled ?: false,
        )
    }.orEmpty()
}

/**
 * Follows the same rules as the Message overload; any change to the row fields needs to be made in
 * both.
 */
fun mapLink(networkMessage: ApiUpdateMessageDto, internalMessageId: Long): List<LinkDto> {
    return networkMessage.links?.mapIndexed { index, link ->
        LinkDto(
            id =  LinkIdDto(
                chatId = networkMessage.globalId.chatId,
                messageId = networkMessage.globalId.messageInChatId,
                positionInMessage = index.toLong(),
            ),
            internalMessageId = internalMessageId,
            creationDateInMillis = networkMessage.date,
            title = link.title,
            url = link.url,
            description = link.description,
            icon = link.icon?.toRID(),
            image = link.image?.toRID(),
            disabledPreview = link.disabled ?: false,
        )
    }.orEmpty()
}
