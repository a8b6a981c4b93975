/*
 * Keeps one environment's ready-to-send set in the sending state source in step with the database,
 * covering non-deleted messages awaiting send or attachment upload.
 */
package com.selvevik.data.messages.sending.tracker

import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.messages.sending.MessageSendingStateSource
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.InjectConstructor

@InjectConstructor
internal class ReadyToSendMessagesTracker(
    private val environment: Environment,
    private val messageDao: MessageDao,
    private val messageSendingStateSource: MessageSendingStateSource,
) {

    /**
     * Runs on Dispatchers.Default and returns only when the DAO flow completes or the caller is
     * cancelled.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        messageDao.getNotDeletedMessagesInStatus(
            status = listOf(MessageDto.Status.READY_TO_SEND, MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT)
        )
            .distinctUntilChanged()
            .collectLatest {
                // Each time the whole current id set is passed, so an empty query result gives an
                // empty set.
                messageSendingStateSource.setReadyToSend(environment, it.map(::InternalMessageId).toSet())
            }
    }
}
