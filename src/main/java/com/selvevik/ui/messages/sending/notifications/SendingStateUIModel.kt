/*
 * Snapshot of sending progress for notifications: counts, the most pressing status and the failed
 * process ids.
 */
package com.selvevik.ui.messages.sending.notifications

import com.selvevik.domain.messages.sending.entity.MessagesSendingState

data class SendingStateUIModel(
    val numberOfActiveSending: Int,
    val numberOfCompletedActiveSending: Int,
    val status: SendingStatus,
    val failed: Set<MessagesSendingState.ProcessId>
) {
    enum class SendingStatus {
        NORMAL,
        RETRYING,
        WAITING_CONNECTION
    }
}
