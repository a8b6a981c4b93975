/*
 * Declares message persistence: batch saving from two input shapes that return stored records,
 * saving a new message into a chat, and deleting by internal id. The single-item defaults route
 * through the batch methods.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.network.api.models.Message

public interface MessagesSaver {

    public suspend fun deleteMessage(internalMessageId: Long) {
        deleteMessages(listOf(internalMessageId))
    }

    public suspend fun deleteMessages(internalMessageIds: List<Long>)

    /**
     * Returns the first saved record, so this throws NoSuchElementException if saveMessages
     * returns an empty list.
     */
    public suspend fun saveMessage(message: SavingApiMessageDto): MessageDto {
        return saveMessages(listOf(message)).first()
    }

    public suspend fun saveMessages(
        messages: List<SavingApiMessageDto>
    ): List<MessageDto>

    public suspend fun saveMessages(
        messages: List<Message>,
        chatStateId: Long,
        canBeOutdated: Boolean
    ): List<MessageDto>

    public suspend fun saveMessage(chatStateId: ChatStateId, message: NewMessage)
}
