/*
 * Pins each chat message to the position and creation date recorded the first time its internal id
 * was seen, so later page loads keep the initial order. restoreInitPositions asks
 * MessagePositionSource for the stored pair, or stores the message's current pair if there is
 * none. ChatMessage.update then skips rebuilding when nothing differs, and Message.update copies
 * the concrete subtype with the stored values. The passed source keeps its entries across calls,
 * so the first recorded pair for an id wins over any later one.
 */
package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.dto.MessagePositionDto
import com.selvevik.data.chat.messages.source.MessagePositionSource
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage

/**
 * Gives every message the position and creation date remembered for it in [positionsSource]
 * the first time it was seen, so that later loads keep the messages in their initial order.
 * */
internal fun List<ChatMessage>.restoreInitPositions(
    positionsSource: MessagePositionSource
): List<ChatMessage> {
    // map keeps the list's size and order and changes only fields; nothing here sorts by the
    // restored positions. Example: id 7 is first seen with position 10 and date 1000, then reloads
    // with position 12 and date 1500; it comes out with position 10 and date 1000.
    return map { message ->
        val newPosition = positionsSource.getOrPut(messageId = message.original.internalId) {
            // Built only when the id has no entry yet, from the message's own current values, so a
            // first sighting leaves the message unchanged.
            MessagePositionDto(
                position = message.original.position,
                date = message.original.createdDateInMillis
            )
        }

        message.update(newPosition)
    }
}

/**
 * Returns the same instance when both fields already match, which is always the case on a first
 * sighting, and avoids a new allocation.
 */
private fun ChatMessage.update(newPosition: MessagePositionDto): ChatMessage {
    if (original.position == newPosition.position &&
        original.createdDateInMillis == newPosition.date
    ) {
        return this
    }

    // metadata is carried over untouched; only the wrapped message gets the restored position and
    // date.
    return ChatMessage(
        original = original.update(newPosition),
        metadata = metadata
    )
}

/**
 * The when is an expression with no else branch, so it compiles only while it covers every Message
 * subtype. Adding a subtype means adding a branch here. Each branch calls its own subtype's copy,
 * because the base type offers no copy with these fields.
 */
private fun Message.update(newPosition: MessagePositionDto): Message {
    return when (this) {
        is UserMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.SecretP2PCreated -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.GroupCreated -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.GroupRename -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.ChannelCreated -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.ChannelRename -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.HistoryCleared -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MemberAdded -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MemberJoined -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MemberLeft -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MemberRemoved -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MessagePinned -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MessageUnpinned -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.MultiMessagesPinned -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.Screenshot -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.WorkspaceMemberRemoved -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.DisableAutoDelete -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SystemMessage.EnableAutoDelete -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is DeletedMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is StartCallMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is EndCallMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is LoadingErrorMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is UnsupportedMessage.Unknown -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is UnsupportedMessage.Known -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is EmptyMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
        is SkippedMessage -> copy(createdDateInMillis = newPosition.date, position = newPosition.position)
    }
}
