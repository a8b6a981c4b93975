/*
 * Sends locally deleted messages to the server as batches, one chat at a time. On start it sets
 * interrupted or failed deletions back to READY, except those at or before a chat's clear-history
 * marker. It then loops: it waits for READY rows, marks them IN_PROGRESS, calls the delete API on
 * the IO dispatcher, and stores SYNC or FAILED. Each status write goes through messagesDBSource
 * and moves rows out of the READY set that the loop watches.
 */
package com.selvevik.data.messages.sending.tracker

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.DeleteMessagesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class DeletingMessagesTracker(
    private val chatStateDao: ChatStateDao,
    private val messageDao: MessageDao,
    private val messageControllerApi: MessageSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val messagesDBSource: MessagesDBSource
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        preprocessInterruptedDeletingMessages()

        // The loop runs until the coroutine is cancelled; first() suspends while no READY message
        // exists, so the loop does not spin.
        while (isActive) {
            val oldestMessage = messageDao
                .getFirstDeletedMessagesInStatus(MessageDto.StatusDelete.DELETED_SYNC_READY, 10)
                .filter { it.isNotEmpty() }
                .first()

            // One request carries a single chatId, so the batch is cut to the first message's
            // chat. Others wait for a later pass.
            // Messages without a global id cannot be named in the request. They are set to FAILED
            // and retried on the next startup.
            val (messages, messagesWithoutGlobalId) = oldestMessage.filterNotNull().takeAllInSameChat()
                .partition { it.globalId != null }
            updateMessageDeleteStatus(messagesWithoutGlobalId, MessageDto.StatusDelete.DELETED_SYNC_FAILED)
            // If every row lacked a global id, nothing is sent, and the FAILED write keeps those
            // rows from coming back on the next pass.
            if (messages.isEmpty()) continue
            // Rows are set to IN_PROGRESS before the request, so a process death during the call
            // leaves rows that the startup pass returns to READY.
            updateMessageDeleteStatus(messages, MessageDto.StatusDelete.DELETED_SYNC_IN_PROGRESS)
            // Any exception from the call becomes FAILED, and those rows are not picked up again
            // by this loop, only by the startup pass.
            val status = exceptionHandler.runSafe {
                withContext(Dispatchers.IO) {
                    messageControllerApi.deleteMessages(
                        DeleteMessagesRequest(
                            messages = messages.map { it.globalId!!.messageInChatId },
                            groupId = messages.first().globalId!!.chatId,
                        )
                    )
                }
                MessageDto.StatusDelete.DELETED_SYNC
            }.onErrorValue(MessageDto.StatusDelete.DELETED_SYNC_FAILED)
            updateMessageDeleteStatus(messages, status)
        }
    }

    private suspend fun updateMessageDeleteStatus(
        messages: List<MessageDto>,
        statusDelete: MessageDto.StatusDelete
    ) {
        val messageIds = messages.map { message -> message.internalId }
        messagesDBSource.updateMessageDeleteStatus(messageIds, statusDelete)
    }

    /**
     * This runs once, before the loop starts.
     */
    private suspend fun preprocessInterruptedDeletingMessages() {
        val messages = messageDao.getMessagesInDeleteStatus(
            listOf(
                MessageDto.StatusDelete.DELETED_SYNC_FAILED,
                MessageDto.StatusDelete.DELETED_SYNC_IN_PROGRESS
            )
        )

        messages.groupBy { it.chatStateId }
            .mapValues {
                val chatState = chatStateDao.getChatStateOnce(it.key)
                val lastMessageBeforeClearHistory = chatState.clearHistory?.lastMessageBeforeClearHistory
                it.value.filter {
                    // For example, with a marker at position 50, a message at 51 is kept, one at
                    // 50 is kept only without a global id, and one at 49 is left in its current
                    // status.
                    if (lastMessageBeforeClearHistory == null) return@filter true

                    if (it.position > lastMessageBeforeClearHistory.position) return@filter true
                    if (it.globalId == null && it.position == lastMessageBeforeClearHistory.position) return@filter true

                    return@filter false
                }
            }
            .values
            .flatten()
            .also {
                updateMessageDeleteStatus(it, MessageDto.StatusDelete.DELETED_SYNC_READY)
            }
    }

    private fun List<MessageDto>.takeAllInSameChat(): List<MessageDto> {
        // The list must not be empty, since first() throws otherwise.
        val chatStateId = first().chatStateId
        return filter { it.chatStateId == chatStateId }
    }
}
