/*
 * Immutable snapshot of delivery progress: file uploads are tracked by FileStateId in three sets,
 * and message sends are tracked by ProcessId in five sets.
 */
package com.selvevik.domain.messages.sending.entity

import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment

data class MessagesSendingState(
    val uploading: Set<FileStateId>,
    val uploadingWaitingConnection: Set<FileStateId>,
    val uploadingRetrying: Set<FileStateId>,
    val sending: Set<ProcessId>,
    val success: Set<ProcessId>,
    val failed: Set<ProcessId>,
    val waitingConnection: Set<ProcessId>,
    val retrying: Set<ProcessId>,
) {

    /**
     * Data class equality covers both fields, so the same message id in two different environments
     * gives two distinct entries.
     */
    data class ProcessId(
        val environment: Environment,
        val messageId: InternalMessageId,
    )

}
