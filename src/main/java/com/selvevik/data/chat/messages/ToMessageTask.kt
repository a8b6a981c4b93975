/*
 * Maps one stored message row to a domain Message by choosing a single variant in a fixed priority
 * order. The order is skipped, cleaned, loading error, deleted, system, known unsupported, unknown
 * unsupported, and finally a regular user message. Referenced users, messages and file states
 * arrive already loaded from the caller. Only the system branch performs an extra lookup, the chat
 * state, so channel messages can be told apart.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.messages.mapper.requireUser
import com.selvevik.data.messages.mapper.toDeletedMessage
import com.selvevik.data.messages.mapper.toEmptyMessage
import com.selvevik.data.messages.mapper.toLoadingErrorMessage
import com.selvevik.data.messages.mapper.toMessageFromSystem
import com.selvevik.data.messages.mapper.toSkippedMessage
import com.selvevik.data.messages.mapper.toUnsupportedUnknownMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.first

internal class ToMessageTask(
    private val messageWithAttachments: MessageWithAttachmentsDto,
    private val referencedUsers: List<User>,
    private val owner: MessagePickerImpl,
    private val referencedMessages: List<Message>,
    private val referencedFileStates: List<FileStateDto>,
) {
    suspend operator fun invoke(): Message {
        val message = messageWithAttachments.message
        val system = message.system
        val deleted = system?.messageDeleted

        // Flags are tested before type. A skipped row that is also deleted becomes a skipped
        // message, and a deleted system message becomes a deleted message rather than a system
        // one.
        return when {
            message.skipped -> message.toSkippedMessage()
            message.type == MessageDto.Type.CLEANED -> message.toEmptyMessage()
            message.loadingError -> message.toLoadingErrorMessage()
            deleted != null -> {
                // The deleting user is looked up among the preloaded referencedUsers rather than
                // fetched, so that user id has to be among those the caller loaded.
                val deletedBy: User = referencedUsers.requireUser(deleted.userId())
                message.toDeletedMessage(deletedBy, deleted.dateInMillis)
            }
            message.type == MessageDto.Type.SYSTEM -> {
                // first() suspends until the chat state flow emits once and then takes that value;
                // only its CHANNEL type is passed on, as a boolean.
                val chatState: ChatStateDto = owner.getChatState(message.chatStateId).first()
                message.toMessageFromSystem(
                    system!!,
                    referencedUsers,
                    referencedMessages,
                    chatState.type == ChatStateDto.Type.CHANNEL
                )
            }
            message.type == MessageDto.Type.UNSUPPORTED_KNOWN -> {
                owner.toUnsupportedKnownMessage(message, referencedUsers)
            }
            message.type == MessageDto.Type.UNSUPPORTED -> {
                message.toUnsupportedUnknownMessage()
            }
            else -> {
                // Any type not matched above ends up here; this is the only branch that uses
                // referencedFileStates.
                owner.toUserMessage(
                    messageWithAttachments,
                    referencedUsers,
                    referencedMessages,
                    referencedFileStates
                )
            }
        }
    }
}
