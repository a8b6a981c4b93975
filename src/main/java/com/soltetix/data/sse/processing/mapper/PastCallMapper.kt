package com.soltetix.data.sse.processing.mapper

import com.selvevik.common.ktx.milliseconds
import com.selvevik.data.db.app.dto.PastCallDto
import com.selvevik.network.api.models.PusherVcsCallEntryPayload
import com.selvevik.network.api.models.VcsCallEntryResponse

fun PusherVcsCallEntryPayload.toDb(): PastCallDto? {
    val opponentId = this.p2pOpponentId ?: return null
    return when (this.callEntryType) {
        VcsCallEntryResponse.CallEntryType.P2P.value -> {
            val status = when {
                endCallReason == PusherVcsCallEntryPayload.EndCallReason.INITIATOR_CANCELLED.value -> PastCallDto.EndStatus.INITIATOR_CANCELLED
                endCallReason == PusherVcsCallEntryPayload.EndCallReason.INITIATOR_CANCELLED_BY_TIMEOUT.value -> PastCallDto.EndStatus.INITIATOR_CANCELLED_BY_TIMEOUT
                endCallReason == PusherVcsCallEntryPayload.EndCallReason.REJECTED.value -> PastCallDto.EndStatus.REJECTED
                endCallReason == PusherVcsCallEntryPayload.EndCallReason.FINISHED.value -> PastCallDto.EndStatus.FINISHED
                endCallReason == PusherVcsCallEntryPayload.EndCallReason.BUSY.value -> PastCallDto.EndStatus.BUSY
                else -> PastCallDto.EndStatus.FINISHED
            }

            PastCallDto(
                id = this.id,
                p2pOpponentId = opponentId,
                initiatorId = this.initiatorId,
                startDateInMillis = this.callStartedAt,
                duration = milliseconds(this.callDurationMillis ?: 0),
                status = status
            )
        }

        else -> {
            null
        }
    }
}
