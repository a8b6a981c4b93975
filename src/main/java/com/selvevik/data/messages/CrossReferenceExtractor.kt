/*
 * Collects the IDs of users, messages and files that a message refers to, for both stored message
 * DTOs and network API messages. For a stored message with attachments, the user and message IDs
 * come from the inner MessageDto. The function then either adds the contact's user or gathers file
 * state IDs from media, thumbnails, files and voice. The MessageDto path picks one branch by event
 * or type, so each message contributes from only one source. The API Message path follows the same
 * pattern but returns users and messages from separate functions.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageEntity

/**
 * Извлекает из сообщения ссылки на пользователей, сообщения и файлы.
 * Для сообщения с контактом возвращаются только ссылки на пользователей и сообщения.
 */
internal fun MessageWithAttachmentsDto.extractCrossReferences(): MessageCrossReferences {
    val base = message.extractCrossReferences()
    // When a contact user ID exists, the function returns here, so fileStateIds stays empty even
    // if media, files or voice are also present.
    contact?.userId?.let { return base.copy(userIds = base.userIds + it) }
    // Building a set removes duplicates, so a thumbnail that shares its media item's file state ID
    // yields only one entry.
    val stateIds = buildSet {
        media.forEach {
            add(it.fileStateId)
            it.thumbnailFileStateId?.let(::add)
        }
        files.forEach { add(it.fileStateId) }
        voice?.let { add(it.fileStateId) }
    }
    return base.copy(
        fileStateIds = stateIds,
    )
}

/**
 * Always returns an empty fileStateIds, which only the attachment wrapper fills; chatStateId is
 * passed through unchanged.
 */
private fun MessageDto.extractCrossReferences(): MessageCrossReferences {
    val userIds = mutableSetOf<Long>()
    val messageIds = mutableSetOf<Long>()
    val systemDto = system?.messageDeleted

    // Branches are tested in order, so a cleaned or failed message yields no references even if it
    // carries a deletion event, and a deletion event takes priority over the SYSTEM type.
    when {
        type == MessageDto.Type.CLEANED || loadingError -> Unit

        systemDto != null -> {
            systemDto?.let {
                userIds.add(it.userId())
            }
        }

        type == MessageDto.Type.SYSTEM -> {
            // requireNotNull throws IllegalArgumentException when a SYSTEM message has no system
            // payload.
            val system = requireNotNull(this.system)
            // Only the first non-null event is read, and any later ones are ignored. If no listed
            // event is set, the sets stay empty.
            when {
                system.groupCall != null -> {
                    val call = system.groupCall!!
                    userIds.add(call.callInitiatorId)
                }

                system.groupCallStart != null -> {
                    val call = system.groupCallStart!!
                    userIds.add(call.callInitiatorId)
                }

                system.groupCreate != null -> userIds.add(system.groupCreate!!.userId())
                system.secretP2PCreated != null -> {
                    val created = system.secretP2PCreated!!
                    userIds.add(created.initiatorId)
                    userIds.add(created.createdWithUser)
                }

                system.groupRename != null -> userIds.add(system.groupRename!!.userId())
                system.messagePin != null -> {
                    val pin = system.messagePin!!
                    userIds.add(pin.userId())
                    // The pinned message ID is expected to be present, because a null value throws
                    // here.
                    messageIds.add(pin.messageId!!)
                }

                // A multi-pin records only the acting user and adds no message IDs.
                system.messageMultiPin != null -> {
                    val multiPin = system.messageMultiPin!!
                    userIds.add(multiPin.userId())
                }

                system.messageSystemUnpin != null -> {
                    val unpin = system.messageSystemUnpin!!
                    userIds.add(unpin.userId())
                    messageIds.add(unpin.messageId!!)
                }

                system.participantAdd != null -> {
                    val add = system.participantAdd!!
                    // A null users list counts as empty, so the actor is still recorded. For
                    // example, users [5, 7] added by 3 give {5, 7, 3}, and an actor already in the
                    // list is kept once.
                    userIds.addAll((add.users ?: emptyList<Long>()) + system.participantAdd!!.userId())
                }

                system.participantJoin != null -> {
                    val join = system.participantJoin!!
                    userIds.add(join.userId())
                }

                system.participantLeave != null -> {
                    val leave = system.participantLeave!!
                    userIds.add(leave.userId())
                }

                system.participantRemove != null -> {
                    val remove = system.participantRemove!!
                    userIds.addAll((remove.users ?: emptyList<Long>()) + system.participantRemove!!.userId())
                }

                system.groupClearAllHistory != null -> {
                    val history = system.groupClearAllHistory!!
                    userIds.add(history.userId())
                }

                system.screenshot != null -> {
                    val screenshot = system.screenshot!!
                    userIds.add(screenshot.initiatorId)
                }

                system.enableAutoDelete != null -> {
                    userIds.add(system.enableAutoDelete!!.initiatorId)
                }

                system.disableAutoDelete != null -> {
                    userIds.add(system.disableAutoDelete!!.initiatorId)
                }

                system.workspaceMemberRemoved != null -> {
                    userIds.add(system.workspaceMemberRemoved!!.userId)
                }
            }
        }

        type == MessageDto.Type.UNSUPPORTED_KNOWN -> {
            // Messages sent by the chat itself add no sender ID.
            if (!senderChatItself) userIds.add(senderId)
        }

        // UNSUPPORTED yields no references at all, whereas UNSUPPORTED_KNOWN still reports the
        // sender.
        type == MessageDto.Type.UNSUPPORTED -> Unit

        else -> {
            if (!senderChatItself) userIds.add(senderId)
            forward?.let { userIds.add(it.userId!!) }
            replyMsgId?.let(messageIds::add)
            // Formatting mentions are read only when the text is non-blank, so formatting on blank
            // text contributes no users.
            if (!message.isNullOrBlank()) {
                onlyValidFormatting?.forEach { formatting ->
                    formatting.userId?.let(userIds::add)
                }
            }
        }
    }

    return MessageCrossReferences(
        chatStateId = chatStateId,
        userIds = userIds,
        globalMessageIds = messageIds,
        fileStateIds = emptySet(),
    )
}

/**
 * Unlike the DTO path, this has no cleaned, error or chat-itself checks, so every non-system
 * message adds its senderId, plus the shared contact's user when present.
 */
fun Message.extractReferencedUsers(): Set<Long> {
    val result = mutableSetOf<Long>()
    when {
        // The deleted-message event is checked before other system events, and its deletedBy value
        // must be non-null.
        system?.messageSystemDeleted != null -> {
            system?.messageSystemDeleted?.let { result.add(it.deletedBy!!) }
        }

        system != null -> {
            val system = requireNotNull(this.system)
            when {
                system.groupCall != null -> result.add(system.groupCall!!.callInitiatorId)
                system.groupCallStart != null -> result.add(system.groupCallStart!!.callInitiatorId)
                system.groupCreate != null -> result.add(system.groupCreate!!.userId!!)
                system.groupRename != null -> result.add(system.groupRename!!.userId!!)
                system.messagePin != null -> result.add(system.messagePin!!.userId)
                system.messageBulkPin != null -> result.add(system.messageBulkPin!!.userId)
                system.messageUnpin != null -> result.add(system.messageUnpin!!.userId)
                // Both addedUsers and the acting userId must be non-null, and the result is their
                // union.
                system.participantAdd != null -> result.addAll((system.participantAdd!!.addedUsers!! + system.participantAdd!!.userId!!))
                system.participantJoin != null -> result.add(system.participantJoin!!.userId!!)
                system.participantLeave != null -> result.add(system.participantLeave!!.userId!!)
                system.participantRemove != null -> result.addAll((system.participantRemove!!.removedUsers!! + system.participantRemove!!.userId!!))
                system.messageSystemClearAllHistory != null -> result.add(system.messageSystemClearAllHistory!!.userId!!)
                system.screenshot != null -> result.add(system.screenshot!!.createdBy)
                system.userWorkspaceGroupRemove != null -> result.add(system.userWorkspaceGroupRemove!!.userId)
            }
        }

        else -> {
            result.add(senderId)
            media?.shareContact?.userId?.let(result::add)
            forward?.let { result.add(it.userId) }
            if (!message.isNullOrBlank()) {
                entities?.forEach { entity ->
                    result.addAll(entity.extractReferencedUsers())
                }
            }
        }
    }
    return result
}

/**
 * Unlike the user extraction, these checks do not exclude each other. Pin, unpin and reply IDs are
 * all added when present, and a reply to the pinned message itself yields one ID.
 */
fun Message.extractReferencedMessages(): Set<Long> = buildSet {
    system?.messagePin?.let { add(it.messageId) }
    system?.messageUnpin?.let { add(it.messageId) }
    replyMsgId?.let(::add)
}

/**
 * Only mention entities contribute; any other entity gives an empty set.
 */
fun MessageEntity.extractReferencedUsers(): Set<Long> = mention?.let { setOf(it.userId) }.orEmpty()

/**
 * A null userId gives an empty set.
 */
fun MessageFormattingDto.extractReferencedUsers(): Set<Long> = setOfNotNull(userId)
