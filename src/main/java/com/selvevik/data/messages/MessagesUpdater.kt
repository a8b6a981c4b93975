/*
 * Declares two ways to update a stored message: from an API update dto, or by internal id with new
 * text and formatting.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.messages.dto.UpdatingApiMessageDto

interface MessagesUpdater {

    suspend fun updateMessage(savingUpdateMessage: UpdatingApiMessageDto)

    suspend fun updateMessage(
        internalMessageId: Long,
        text: String,
        formatting: List<MessageFormattingDto>
    )

}
