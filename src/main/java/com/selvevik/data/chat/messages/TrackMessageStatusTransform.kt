/*
 * Maps one message's stored status to the domain status. It reports READ when the picker decides
 * the message has been read, given the chat type, global id and opponent's seen id, and otherwise
 * converts the stored status.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.dto.MessageStatusDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.domain.message.entity.MessageState

internal class TrackMessageStatusTransform(
    private val picker: MessagePickerImpl,
    private val state: ChatStateDto,
) {

    public suspend operator fun invoke(
        dto: MessageStatusDto,
        seenId: Long,
    ): MessageState.Status {
        val isRead = picker.isMessageRead(
            type = state.type,
            id = dto.globalId,
            opponentSeenId = seenId,
            status = dto.status,
        )
        // Any status the picker does not count as read goes through the mapper unchanged.
        return if (isRead) MessageState.Status.READ
        else dto.status.toEntity()
    }

}
