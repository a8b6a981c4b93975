/*
 * Converts the inline buttons of a network message into database rows, and converts those rows
 * into domain BotButton values. A button's position is its index in the network list, and together
 * with the internal message id it forms the BotButtonId, so each button's identity follows the
 * server's order.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.message.BotButtonDto
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.BotButton
import com.selvevik.network.api.models.InlineMessageButton
import com.selvevik.network.api.models.Message

/**
 * A missing markup or button list gives an empty list, not null.
 */
fun Message.toDbBotButtons(internalMessageId: Long): List<BotButtonDto> {
    return buttonsMarkup?.inlineMessageButtons?.toDbBotButton(internalMessageId).orEmpty()
}

fun List<InlineMessageButton>.toDbBotButton(internalMessageId: Long): List<BotButtonDto> {
    return mapIndexed { index, button ->
        BotButtonDto(
            internalMessageId,
            index,
            button.id,
            button.label,
            button.callbackMessage,
            button.callbackData,
        )
    }
}

/**
 * Only the message id, position, text and callbackMessage reach the entity.
 */
fun BotButtonDto.toEntity(): BotButton {
    return BotButton(
        id = BotButtonId(
            internalMessageId = InternalMessageId(internalMessageId),
            positionInMessage=positionInMessage,
        ),
        text = text,
        callbackMessage = callbackMessage,
    )
}
