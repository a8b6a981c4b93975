package com.soltetix.data.sse.processing.mapper

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.messages.dto.ApiUpdateMessageDto
import com.selvevik.data.messages.dto.UpdatingApiMessageDto
import com.selvevik.network.api.models.Message

fun Message.toUpdatingApiMessage(
    chatStateId: Long,
    canBeOutdated: Boolean
): UpdatingApiMessageDto {
    val apiMessageUpdate = ApiUpdateMessageDto(
        globalMessageId = GlobalMessageIdDto(groupId = this.groupId, messageId = this.id),
        date = this.date,
        editDate = this.editDate,
        text = this.message,
        encrypted = this.encrypted,
        entities = this.entities,
        links = this.links,
        threadId = this.comments?.virtualGroupId,
        threadCount = this.comments?.amount ?: 0,
        buttons = this.buttonsMarkup?.inlineMessageButtons,
    )
    return UpdatingApiMessageDto(
        chatStateId = chatStateId,
        message = apiMessageUpdate,
        canBeOutdated = canBeOutdated
    )
}
