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
        globalId = GlobalMessageIdDto(chatId = this.groupId, messageInChatId = this.id),
        date = this.date,
        editDate = this.editDate,
        message = this.message,
        encrypted = this.encrypted,
        entities = this.entities,
        links = this.links,
        commentsChatId = this.comments?.virtualGroupId,
        numberOfComments = this.comments?.amount ?: 0,
        inlineMessageButtons = this.buttonsMarkup?.inlineMessageButtons,
    )
    return UpdatingApiMessageDto(
        chatStateId = chatStateId,
        apiUpdateMessage = apiMessageUpdate,
        canBeOutdated = canBeOutdated
    )
}
