/*
 * Builds a SkippedMessage from a stored message row, wrapping its raw ids into typed ids and
 * keeping its date and position; a null globalId stays null.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.SkippedMessage

internal fun MessageDto.toSkippedMessage(): SkippedMessage {
  return SkippedMessage(
    internalId = InternalMessageId(this.internalId),
    globalId = this.globalId?.toEntity(),
    chatStateId = ChatStateId(this.chatStateId),
    createdDateInMillis = this.date,
    position = this.position
  )
}
