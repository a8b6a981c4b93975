/*
 * Outcome of getting a chat's last message: a loaded Message, a skipped one known by its global id
 * and position, or one of two states carrying no data.
 */
package com.selvevik.domain.chat.state.entity

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.message.entity.Message

sealed class LastMessage {

    data class Loaded(val message: Message) : LastMessage()

    data class Skipped(
        val globalMessageId: GlobalMessageId,
        val position: Long
    ) : LastMessage()

    object CanNotLoad : LastMessage()

    object LoadingError : LastMessage()

}
