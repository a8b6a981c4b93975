/*
 * Turns a message id into the stream of that message's pin records, looked up in the pin DAO by
 * chat id and in-chat message id.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.pin.PinMessageDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class TrackPinnedFlatMapTransform(
    private val picker: MessagePickerImpl,
) {

    public suspend operator fun invoke(
        collector: FlowCollector<List<PinMessageDto>>,
        dto: GlobalMessageIdDto,
    ) {
        // emitAll suspends until the DAO flow completes, so every pin list it yields goes to this
        // collector in order.
        collector.emitAll(
            flow = picker.pinMessageDao.getMessagePins(
                dto.chatId,
                dto.messageInChatId,
            )
        )
    }

}
