/*
 * Immutable record of one past call, holding both party ids, its start time in milliseconds, its
 * duration and one of five end statuses.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.Duration

data class PastCallDto(
    val id: Long,
    val p2pOpponentId: Long,
    val initiatorId: Long,
    val startDateInMillis: Long,
    val duration: Duration,
    val status: EndStatus
) {
    enum class EndStatus {
        INITIATOR_CANCELLED,
        INITIATOR_CANCELLED_BY_TIMEOUT,
        REJECTED,
        FINISHED,
        BUSY
    }
}
