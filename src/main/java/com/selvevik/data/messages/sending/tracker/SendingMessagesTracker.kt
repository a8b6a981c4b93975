/*
 * Runs an endless send loop: it waits for the next non-deleted message marked ready to send,
 * delivers it through the secret or regular sender according to its chat type, and records the
 * outcome both in the message table and in the sending-state source. Within one send, network
 * failures are retried, by waiting for connectivity or backing off a bounded number of times,
 * while any other failure ends the attempt. Progress statuses (sending, waiting for connection,
 * retrying, success, failed) are published under a process id built from the environment and the
 * message's internal id.
 */
package com.selvevik.data.messages.sending.tracker

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.sending.MessageSendingStateSource
import com.selvevik.data.messages.sending.MessagesSender
import com.selvevik.data.messages.sending.SecretChatMessagesSender
import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.exception.ExceptionsGroup
import com.selvevik.network.ktx.grouped

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

import toothpick.InjectConstructor

@InjectConstructor
internal class SendingMessagesTracker(
    private val exceptionHandler: ExceptionHandler,
    private val messageDao: MessageDao,
    private val chatStateDao: ChatStateDao,
    private val messagesSender: MessagesSender,
    private val secretChatMessagesSender: SecretChatMessagesSender,
    private val messagesDBSource: MessagesDBSource,
    private val networkStateHelper: NetworkStateHelper,
    private val messageSendingStateSource: MessageSendingStateSource,
    private val environment: Environment
) {

    /**
     * Handles one message per loop pass until the calling coroutine is cancelled. Each pass ends
     * by moving the message to SYNC or FAILED, so it no longer has the READY_TO_SEND status the
     * query waits for.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        while (isActive) {
            // first() suspends until the query emits a non-null message, so the loop idles while
            // nothing is queued.
            messageDao.getFirstNotDeletedMessageInStatus(MessageDto.Status.READY_TO_SEND).filterNotNull().first()
                .let { message ->
                    exceptionHandler.runSafe {
                        sendMessage(message)
                        notifySuccess(message)
                    }.onError {
                        // Reached when the send or the success bookkeeping throws; the message is
                        // marked FAILED rather than picked up again.
                        notifyFailed(message)
                    }
                }
        }
    }

    private suspend fun sendMessage(messageToSend: MessageDto) {
        val chatState = chatStateDao.getChatStateOnce(messageToSend.chatStateId)
        // LOADING_ERROR and DRAFT_STATE throw here, before any send attempt or SENDING status.
        val isSecretChat = when (chatState.type) {
            ChatStateDto.Type.P2P, ChatStateDto.Type.CHANNEL, ChatStateDto.Type.GROUP, ChatStateDto.Type.COMMENTS, ChatStateDto.Type.SAVED -> false
            ChatStateDto.Type.SECRET_P2P -> true
            ChatStateDto.Type.LOADING_ERROR, ChatStateDto.Type.DRAFT_STATE -> error("Unsupported chat state type ${chatState.type.name}")
        }
        // Counts only online backoff retries and is never reset, so the limit applies to the whole
        // message, while waits for connectivity are not counted.
        var sequencedRetries = 0
        suspend {
            // The block is re-run on every retry, so SENDING is published again for each attempt.
            notifySending(messageToSend)
            if (isSecretChat) {
                // A message without a global id has never reached the server and is sent as new;
                // otherwise the existing one is updated.
                if (messageToSend.globalId == null) secretChatMessagesSender.sendMessage(messageToSend, requireNotNull(chatState.chatId)) else secretChatMessagesSender.updateMessage(messageToSend)
            } else {
                if (messageToSend.globalId == null) messagesSender.sendMessage(messageToSend, chatState.chatId, chatState.opponentId) else messagesSender.updateMessage(messageToSend)
            }
        }.asFlow().retry {
            // Only network failures are retried: wait for connectivity, or back off up to MAX_RETRIES times
            when (it.grouped()) {
                // Returning false rethrows the error out of first(), which fails the message.
                ExceptionsGroup.API_LOGIC, ExceptionsGroup.OTHER -> return@retry false
                ExceptionsGroup.NETWORK -> Unit
            }

            if (networkStateHelper.isNotAvailable()) {
                notifyWaitConnection(messageToSend)
                networkStateHelper.waitAvailable()
                true
            } else {
                // A short pause, then connectivity is checked again so a failure caused by a
                // just-dropped connection waits instead of using up a retry.
                delay(300)
                if (networkStateHelper.isNotAvailable()) {
                    notifyWaitConnection(messageToSend)
                    networkStateHelper.waitAvailable()
                    return@retry true
                }

                // With MAX_RETRIES = 3, attempts one to three each raise the counter to 1, 2 and 3
                // with a 10 second wait; the fourth online failure finds 3 >= 3 and gives up, so
                // at most four attempts are made while online.
                if (sequencedRetries >= MAX_RETRIES) return@retry false
                sequencedRetries++
                notifyRetrying(messageToSend)
                delay(10_000)
                true
            }
        }.flowOn(Dispatchers.IO).first()
    }

    private fun notifySending(message: MessageDto) = messageSendingStateSource.changeProcessStatus(message.processId, SendingProcessStatusDto.SENDING)

    private fun notifyWaitConnection(message: MessageDto) = messageSendingStateSource.changeProcessStatus(message.processId, SendingProcessStatusDto.WAIT_CONNECTION)

    private fun notifyRetrying(message: MessageDto) = messageSendingStateSource.changeProcessStatus(message.processId, SendingProcessStatusDto.RETRYING)

    /**
     * The stored status is changed first; if that throws, SUCCESS is never published and invoke
     * marks the message FAILED.
     */
    private suspend fun notifySuccess(message: MessageDto) {
        messagesDBSource.updateMessageStatus(message.internalId, MessageDto.Status.SYNC)
        messageSendingStateSource.changeProcessStatus(message.processId, SendingProcessStatusDto.SUCCESS)
    }

    private suspend fun notifyFailed(message: MessageDto) {
        messagesDBSource.updateMessageStatus(message.internalId, MessageDto.Status.FAILED)
        messageSendingStateSource.changeProcessStatus(message.processId, SendingProcessStatusDto.FAILED)
    }

    /**
     * Pairs the environment with the message's internal id, so status changes are keyed per
     * message within one environment.
     */
    private val MessageDto.processId
        get() = SendingProcessIdDto(environment, InternalMessageId(internalId))

    private companion object {

        const val MAX_RETRIES = 3
    }
}
