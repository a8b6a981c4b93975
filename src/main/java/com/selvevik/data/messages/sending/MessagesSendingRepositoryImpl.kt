/*
 * Turns two live status streams, one for message sending processes and one for file uploads, into
 * a single MessagesSendingState snapshot. Each source gives id-to-status entries, which the
 * mapping inverts into status-to-id sets and reads out a fixed list of statuses per field. Equal
 * consecutive snapshots are dropped by distinctUntilChanged.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.data.files.source.FileUploadingStateSource
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.domain.messages.sending.MessagesSendingRepository
import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.InjectConstructor

@InjectConstructor
internal class MessagesSendingRepositoryImpl(
    private val messagesSendingStateSource: MessageSendingStateSource,
    private val fileUploadingStateSource: FileUploadingStateSource,
) : MessagesSendingRepository {

    /**
     * combine emits only after both sources have produced a first value, then again on each later
     * emission of either, pairing it with the other's latest value.
     */
    override fun getSendingState(): Flow<MessagesSendingState> {
        // Example: messages {A: SENDING, B: ORDERED, C: FAILED} give sending = {A, B}, failed =
        // {C} and empty sets everywhere else.
        return combine(
            messagesSendingStateSource.getProcessStatus(),
            fileUploadingStateSource.getProcessStatus()
        ) { messageSendingState, fileSendingState ->
            // Group process ids by their current status
            val groupedMessageSendingState = messageSendingState.toList()
                .groupBy({ (_, s) -> s }, { (id, _) -> id })
                .mapValues { (_, v) -> v.map { MessagesSendingState.ProcessId(it.environment, it.messageId) }.toSet() }

            // Upload ids are kept as they arrive, while message ids above are rebuilt as ProcessId
            // from their environment and messageId.
            val groupedFileSendingStatus = fileSendingState.toList()
                .groupBy({ (_, s) -> s }, { (id, _) -> id })
                .mapValues { (_, v) -> v.toSet() }

            // A status with no processes gives an empty set rather than a missing key. ORDERED and
            // SENDING are merged into sending, so both count as in progress.
            MessagesSendingState(
                uploading = groupedFileSendingStatus[UploadingProcessStatusDto.UPLOADING].orEmpty(),
                uploadingWaitingConnection = groupedFileSendingStatus[UploadingProcessStatusDto.WAIT_CONNECTION].orEmpty(),
                uploadingRetrying = groupedFileSendingStatus[UploadingProcessStatusDto.RETRYING].orEmpty(),
                sending = groupedMessageSendingState[SendingProcessStatusDto.SENDING].orEmpty() +
                        groupedMessageSendingState[SendingProcessStatusDto.ORDERED].orEmpty(),
                success = groupedMessageSendingState[SendingProcessStatusDto.SUCCESS].orEmpty(),
                failed = groupedMessageSendingState[SendingProcessStatusDto.FAILED].orEmpty(),
                waitingConnection = groupedMessageSendingState[SendingProcessStatusDto.WAIT_CONNECTION].orEmpty(),
                retrying = groupedMessageSendingState[SendingProcessStatusDto.RETRYING].orEmpty(),
            )
        }
            .distinctUntilChanged()
    }
}
