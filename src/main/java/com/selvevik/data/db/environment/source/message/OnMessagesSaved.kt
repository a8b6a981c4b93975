/*
 * Updates the message cache after a save: per chat it adjusts positions and handles skips, then
 * stores every message by internal id.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

internal fun MessagesCacheImpl.onMessagesSaved(
  inserted: List<MessageWithAttachmentsDto>,
  updated: List<MessageWithAttachmentsDto>,
) {
  // update positions
  inserted
    .groupBy { it.message.chatStateId }
    .forEach { (chatStateId, messages) ->
      messages
        .filter { it.message.globalId != null }
        .map { it.message.position }
        .forEach { position -> updatePositions(chatStateId, position..position) }

      // Runs for every chat group, including messages without a global id.
      handleIfSkipped(chatStateId, messages)
    }

  updated
    .groupBy { it.message.chatStateId }
    .forEach { (chatStateId, messages) ->
      messages
        .filter {
          // Reads the cached copy before putAll replaces it, so the check compares against the old
          // state.
          val message = actualMessages[it.message.internalId]?.message
          it.message.globalId != null && message != null && message.globalId == null && it.message.position != message.position
        }
        .map { it.message.position }
        .forEach { position -> updatePositions(chatStateId, position..position) }

      handleIfSkipped(chatStateId, messages)
    }

  // update messages
  actualMessages.putAll((inserted + updated).associateBy { it.message.internalId })
  // Signals only after putAll, so listeners see the new entries.
  _changesEvents.tryEmit(Unit)
}
