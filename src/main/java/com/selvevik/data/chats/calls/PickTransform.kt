package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Follows the call status of the chat, or emits no call while the chat has no id
internal suspend fun CallsStatusPickerImpl.pickTransform(
    collector: FlowCollector<Call>,
    dto: ChatStateDto
) {
    // emitAll returns only when the chosen flow completes; a null chatId emits a single NoCall.
    collector.emitAll(
        if (dto.chatId == null) flowOf(Call.NoCall)
        else pick(CallStatusIdDto(environment, dto.toChatId()))
    )
}
