/*
 * Declares the message operations a chat relies on: reading messages, sending, editing, deleting,
 * clearing history, paging, staging attachments, and cancelling or retrying uploads.
 * Flow-returning members can keep emitting as data changes, while the suspend Once variants return
 * a single result. Most calls are keyed by ChatStateId, and individual messages by
 * InternalMessageId. A GlobalMessageId is first turned into a ReferencedMessageId through
 * getInternalMessageId. Attachments are staged per chat state through attachFile, observed with
 * getAttachedFiles, and collected with getAndRemoveAttachedFiles.
 */
package com.selvevik.domain.chat.messages

import androidx.paging.PagingData
import com.selvevik.common.LocalRID
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams
import com.selvevik.domain.chat.messages.entity.MessageLifetime
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.entity.NewVoice
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.message.entity.BotButton
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import kotlinx.coroutines.flow.Flow

interface ChatMessagesRepository {
    fun getMessageLifetime(messageId: InternalMessageId): Flow<MessageLifetime>
    /**
     * Two overloads resolve a GlobalMessageId to a ReferencedMessageId, and this one also takes a
     * ChatStateId.
     */
    suspend fun getInternalMessageId(
        globalMessageId: GlobalMessageId,
        chatStateId: ChatStateId,
    ): ReferencedMessageId

    suspend fun getInternalMessageId(globalMessageId: GlobalMessageId): ReferencedMessageId
    fun getUserMessage(messageId: InternalMessageId): Flow<UserMessage>

    fun getMessage(messageId: InternalMessageId): Flow<Message>
    suspend fun getUserMessageOnce(messageId: InternalMessageId): UserMessage
    /**
     * Batch form of getUserMessageOnce: takes a list of ids and returns a list of messages.
     */
    suspend fun getUserMessagesOnce(messages: List<InternalMessageId>): List<UserMessage>
    /**
     * Sends a batch of NewMessage values into one chat state in a single call.
     */
    suspend fun sendNewMessages(
        chatStateId: ChatStateId,
        messages: List<NewMessage>,
    )

    suspend fun getNewVoice(voice: LocalRID): NewVoice
    /**
     * Copies messages from fromChat into the saved chat; the ids come as a Set, so duplicates
     * collapse before the call.
     */
    suspend fun sendMessagesToSavedChat(
        fromChat: ChatStateId,
        messages: Set<InternalMessageId>,
    )

    suspend fun deleteMessages(messages: Set<InternalMessageId>)
    /**
     * Each clear operation has two overloads, one taking a ChatStateId and one taking a ChatId.
     */
    suspend fun clearChatHistoryOnlyForMe(chatStateId: ChatStateId)
    suspend fun clearChatHistoryOnlyForMe(chatId: ChatId)

    suspend fun clearChatHistoryForEveryone(chatStateId: ChatStateId)
    suspend fun clearChatHistoryForEveryone(chatId: ChatId)

    suspend fun editMessages(
        chatStateId: ChatStateId,
        id: InternalMessageId,
        newText: MessageText,
    )

    /**
     * Paged message stream for the AndroidX Paging library; GetChatMessagesParams carries the
     * query.
     */
    fun getChatMessages(params: GetChatMessagesParams): Flow<PagingData<ChatMessage>>

    /**
     * Nullable result, so callers must handle a chat state for which no Long is returned.
     */
    suspend fun getMaxSavedMessagePosition(chatStateId: ChatStateId): Long?
    suspend fun resendMessage(internalMessageId: InternalMessageId)
    suspend fun confirmReadMessage(
        chatStateId: ChatStateId,
        readMessage: InternalMessageId,
    )

    /**
     * Attaches one file under an explicit name; asMedia selects media handling over a plain file.
     */
    suspend fun attachFile(
        chatStateId: ChatStateId,
        file: LocalRID,
        name: String,
        asMedia: Boolean,
    )

    /**
     * List overload takes no names, unlike the single-file form.
     */
    suspend fun attachFile(
        chatStateId: ChatStateId,
        files: List<LocalRID>,
        asMedia: Boolean,
    )

    fun getAttachedFiles(chatStateId: ChatStateId): Flow<List<AttachedFile>>
    suspend fun getAndRemoveAttachedFiles(chatStateId: ChatStateId): List<AttachedFile>
    /**
     * Detaches by a raw Long id rather than by InternalFileId.
     */
    suspend fun detachFile(
        chatStateId: ChatStateId,
        fileId: Long,
    )

    /**
     * Cancel and resend come in pairs: files by InternalFileId, media by InternalMediaId, and
     * voice by the owning message's InternalMessageId.
     */
    suspend fun cancelFileUploading(fileId: InternalFileId)
    suspend fun resendFile(fileId: InternalFileId)
    suspend fun cancelMediaUploading(mediaId: InternalMediaId)
    suspend fun resendMedia(mediaId: InternalMediaId)
    suspend fun cancelVoiceUploading(messageId: InternalMessageId)
    suspend fun resendVoice(messageId: InternalMessageId)
    suspend fun getBotButton(id: BotButtonId): BotButton
}
