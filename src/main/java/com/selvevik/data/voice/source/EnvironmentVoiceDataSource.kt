/*
 * Fetches one page of a chat's voice messages from the server, starting at a given local message,
 * stores them locally and returns them as file DTOs in server order. loadVoiceMessages turns the
 * local message into a global id and fetches the voices. It then maps each server message id to an
 * internal id through getMessageInternalIds, which falls back to loadMessages for messages not yet
 * stored. Next it saves file states and voice rows and reads the rows back. Failed server calls
 * and unresolved ids end in an empty list. syncFiles separately resets idle or failed transfers of
 * already loaded files so they can be retried.
 */
package com.selvevik.data.voice.source

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.attachments.VoiceDao
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageIdsInfoDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.data.voice.dto.VoiceFileDto
import com.selvevik.data.voice.mapper.toDto
import com.selvevik.data.voice.mapper.toFileDto
import com.selvevik.data.voice.mapper.toFileState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.GroupMessageIdAwareRequest
import com.selvevik.network.api.models.MessagesRequest
import com.selvevik.network.api.models.PageableRequestGroupMessageIdAwareRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentVoiceDataSource constructor(
        private val environment: Environment,
        internal val exceptionHandler: ExceptionHandler,
        private val messagePicker: MessagePicker,
        private val messagesSaver: MessagesSaver,
        private val voiceDao: VoiceDao,
        private val messageDao: MessageDao,
        internal val groupControllerApi: GroupSpaceControllerApi,
        internal val messageControllerApi: MessageSpaceControllerApi,
        private val chatStateDao: ChatStateDao,
        private val fileStateDBSource: FileStateDBSource
) {

    /**
     * If picking the message fails or it has no global id, the let block is skipped and the result
     * is an empty list.
     */
    suspend fun loadVoiceMessages(fromMessageId: InternalMessageId, chatStateId: ChatStateId): List<VoiceFileDto> =
            exceptionHandler.runSafe { messagePicker.pickOnce(listOf(fromMessageId)) }
                    .onErrorNull()?.firstOrNull()?.globalId?.let { gmi ->

                        val voiceMessages = withContext(Dispatchers.IO) {
                            exceptionHandler.runSafe {
                                // One page of at most 30 voices starting at the given message.
                                groupControllerApi.getGroupVoices(PageableRequestGroupMessageIdAwareRequest(
                                        body = GroupMessageIdAwareRequest(
                                            gmi.chatId,
                                            startMessageId = gmi.messageIdInChat
                                        ),
                                        limit = 30
                                ))
                            }.onErrorNull()
                        }?.content ?: return emptyList()

                        val chatId = gmi.chatId
                        val messageIds = voiceMessages.map { it.messageId }
                        // Returns empty when ids cannot be resolved, for example when the server
                        // fetch fails, returns a different count, or the chat state is missing.
                        val internalIdsMap = getMessageInternalIds(chatId, messageIds) ?: return emptyList()

                        // Keyed by resourceRef; if two voices share a resourceRef, toMap keeps the
                        // file state saved last.
                        val fileStatesMap = voiceMessages.map {
                            it.voice.resourceRef to fileStateDBSource.saveFileState(it.toFileState())
                        }.toMap()

                        // Both non-null assertions assume the earlier steps mapped every voice's
                        // message id and resourceRef.
                        val voicesToSave = voiceMessages.map { voice ->
                            voice.toDto(internalIdsMap[voice.messageId]!!, chatStateId, fileStatesMap[voice.voice.resourceRef]!!.id)
                        }

                        voiceDao.save(voicesToSave)

                        // Internal ids kept in server order so the DAO result can be reordered
                        // afterwards.
                        val voiceMessageIds = voiceMessages.map {
                            internalIdsMap.getValue(it.messageId)
                        }

                        voiceDao.getVoiceByInternalMessageIds(voiceMessageIds).map {
                            it.toFileDto(environment)
                        }.sortBy(voiceMessageIds)
                    } ?: emptyList()

    /**
     * Example: for ids [5, 6, 7] with 5 and 7 stored locally, remaining is [6]. Only 6 is fetched,
     * and the map becomes {5, 7, 6} to their internal ids. The result is null if that fetch fails.
     */
    private suspend fun getMessageInternalIds(chatId: Long, messageIds: List<Long>): Map<Long, Long>? {
        val globalIds = messageIds.map { GlobalMessageIdDto(chatId, it) }
        val messagesInfoDto = messageDao.getMessagesIdsByGlobalIds(globalIds)
        // Messages not stored locally yet are loaded from the server and saved
        val remaining = messageIds.subtract(messagesInfoDto.map { it.globalId.messageInChatId }.toSet()).toList()

        // The inner return null leaves the whole function, so callers never get a map missing the
        // remote ids.
        return messagesInfoDto.plus(if (remaining.isEmpty()) emptyList() else loadMessages(chatId, remaining)
                ?: return null).map { it.globalId.messageInChatId to it.internalId }.toMap()
    }

    private suspend fun loadMessages(chatId: Long, messageIds: List<Long>): List<MessageIdsInfoDto>? {

        val messageDtos = withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                messageControllerApi.getMessages(MessagesRequest(messageIds, chatId))
            }.onErrorNull()
        } ?: return null

        // A partial response, such as 2 of 3 requested messages, counts as failure.
        if (messageDtos.size != messageIds.size) return null

        // The chat state supplies the internal chat id and the outdated flag that saveMessages
        // needs.
        val chat = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return null

        val savedMessages = messagesSaver.saveMessages(messageDtos, chat.internalId, chat.messagesCanBeOutdated)

        // Assumes every message saved from the server carries a global id.
        return savedMessages.map { MessageIdsInfoDto(it.internalId, it.globalId!!) }
    }

    suspend fun syncFiles(files: List<VoiceFileDto>) {
        val fileStates = fileStateDBSource.getFileStatesOnce(files.map { it.fileStateId.value })
        fileStates.forEach {
            // Failed, canceled or never-started uploads and downloads are queued again; all other
            // statuses stay unchanged.
            when (it.status) {
                FileStateDto.Status.UPLOADING_FAILED,
                FileStateDto.Status.UPLOADING_CANCELED,
                FileStateDto.Status.NOT_UPLOADED -> fileStateDBSource.updateStatus(it.id, FileStateDto.Status.READY_TO_UPLOAD)

                FileStateDto.Status.DOWNLOADING_FAILED,
                FileStateDto.Status.DOWNLOADING_CANCELED,
                FileStateDto.Status.NOT_DOWNLOADED -> fileStateDBSource.updateStatus(it.id, FileStateDto.Status.READY_TO_DOWNLOAD)

                else -> Unit
            }
        }
    }

    /**
     * For each id in the given order, takes the first voice with that message id. Ids without a
     * voice are dropped, and a repeated id repeats its voice. Cost grows with the product of both
     * list sizes.
     */
    private fun List<VoiceFileDto>.sortBy(sortedInternalMessageIds: List<Long>) =
            sortedInternalMessageIds.mapNotNull { smi -> this.firstOrNull { it.messageId.value == smi } }
}
