/*
 * Maps a stored message row to one of two UnsupportedMessage variants that carry the same typed
 * ids, date and position; only Known also carries a sender, which the caller supplies.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.UnsupportedMessage

/**
 * A null globalId stays null rather than failing, so rows that have no global id yet still map.
 */
internal fun MessageDto.toUnsupportedUnknownMessage(): UnsupportedMessage.Unknown {
  return UnsupportedMessage.Unknown(
    internalId = InternalMessageId(this.internalId),
    globalId = this.globalId?.toEntity(),
    chatStateId = ChatStateId(this.chatStateId),
    createdDateInMillis = this.date,
    position = this.position
  )
}

internal fun MessageDto.toUnsupportedKnownMessage(sender: Sender): UnsupportedMessage.Known {
  return UnsupportedMessage.Known(
    internalId = InternalMessageId(this.internalId),
    globalId = this.globalId?.toEntity(),
    chatStateId = ChatStateId(this.chatStateId),
    createdDateInMillis = this.date,
    position = this.position,
    sender = sender
  )
}
