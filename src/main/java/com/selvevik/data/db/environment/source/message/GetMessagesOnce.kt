/*
 * Returns cached messages in input id order; getValue throws if any id is absent.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

internal fun MessagesCacheImpl.getMessagesOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto> =
  internalIds.map { actualMessages.getValue(it) }
