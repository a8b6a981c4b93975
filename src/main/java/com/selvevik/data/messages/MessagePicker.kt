/*
 * Declares how stored message records or internal ids become domain messages, as a one-shot list
 * or a Flow, and how a global id within a chat resolves to a referenced id.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.message.entity.Message
import kotlinx.coroutines.flow.Flow

public interface MessagePicker {

    public suspend fun pick(messagesDto: List<MessageWithAttachmentsDto>): List<Message>

    /**
     * Returns a Flow of the list, unlike pickOnce, which suspends for one result.
     */
    public fun pick(ids: List<InternalMessageId>): Flow<List<Message>>

    public suspend fun pickOnce(ids: List<InternalMessageId>): List<Message>

    public suspend fun pickInternalMessageId(
        chatStateId: ChatStateId,
        id: GlobalMessageId
    ): ReferencedMessageId
}
