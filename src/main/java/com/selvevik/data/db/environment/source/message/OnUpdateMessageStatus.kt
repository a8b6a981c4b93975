/*
 * Sets a new status on cached messages by replacing each with a copy.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageDto

internal fun MessagesCacheImpl.onUpdateMessageStatus(internalMessageIds: List<Long>, status: MessageDto.Status) {
  var notify = false
  internalMessageIds.forEach {
    // Uncached ids are skipped and do not set notify.
    val oldMessage = actualMessages[it] ?: return@forEach
    notify = true
    actualMessages.put(
      key = it,
      value = oldMessage.copy(message = oldMessage.message.copy(status = status)),
    )
  }

  // No signal when no id was cached, including an empty list.
  if (notify) {
    _changesEvents.tryEmit(Unit)
  }
}
