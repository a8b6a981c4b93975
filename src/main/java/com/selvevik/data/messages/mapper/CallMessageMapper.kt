/*
 * Turns stored call system messages into domain EndCallMessage and StartCallMessage values,
 * copying the common message fields and deciding the end status or the enabled call kind from the
 * call info. The end status depends on the call type and on whether the initiator is the current
 * user.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.system.CallType
import com.selvevik.data.db.environment.dto.message.system.EndCallStatus
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemCallStartDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.CallEnabled
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.user.entity.User

/**
 * Voice calls are decided by the free-form endCallReason string and video calls by the
 * EndCallStatus enum; both branches produce EndStatus.Voice values.
 */
internal fun MessageDto.toEndCallMessage(
    info: MessageSystemCallDto,
    initiator: User
): EndCallMessage {
    return EndCallMessage(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        endStatus = when (info.callType) {
            // Example: reason REJECTED with an initiator who is not me gives RejectedByMe; any
            // reason not listed below, including an unknown string, falls through to
            // NormalCompleted with the stored duration.
            CallType.VOICE -> when (info.endCallReason) {
                "INITIATOR_CANCELLED_BY_TIMEOUT" -> {
                    // When the initiator is me and the call timed out, this maps to
                    // NoAnswerFromOpponent, as in the video branch.
                    if (initiator.isMe) {
                        EndCallMessage.EndStatus.Voice.NoAnswerFromOpponent
                    } else {
                        EndCallMessage.EndStatus.Voice.MissedByMe
                    }
                }
                "REJECTED_ON_ANOTHER_CALL", "REJECTED" -> {
                    // REJECTED_ON_ANOTHER_CALL is treated exactly like REJECTED.
                    if (initiator.isMe) {
                        EndCallMessage.EndStatus.Voice.RejectedByOpponent
                    } else {
                        EndCallMessage.EndStatus.Voice.RejectedByMe
                    }
                }
                "INITIATOR_CANCELLED" -> {
                    // An initiator who cancels sees their own cancellation, while the other side
                    // sees it as a missed call.
                    if (initiator.isMe) {
                        EndCallMessage.EndStatus.Voice.CanceledByMe
                    } else {
                        EndCallMessage.EndStatus.Voice.MissedByMe
                    }
                }
                else -> EndCallMessage.EndStatus.Voice.NormalCompleted(info.duration)
            }
            // The when over the enum lists every constant, so adding an EndCallStatus value stops
            // this from compiling until it is mapped here.
            CallType.VIDEO -> when (info.endCallStatus) {
                EndCallStatus.INITIATOR_CANCELLED -> if (initiator.isMe) {
                    EndCallMessage.EndStatus.Voice.CanceledByMe
                } else {
                    EndCallMessage.EndStatus.Voice.MissedByMe
                }
                EndCallStatus.INITIATOR_CANCELLED_BY_TIMEOUT -> if (initiator.isMe) {
                    EndCallMessage.EndStatus.Voice.NoAnswerFromOpponent
                } else {
                    EndCallMessage.EndStatus.Voice.MissedByMe
                }
                EndCallStatus.REJECTED -> if (initiator.isMe) {
                    EndCallMessage.EndStatus.Voice.RejectedByOpponent
                } else {
                    EndCallMessage.EndStatus.Voice.RejectedByMe
                }
                // A finished call maps to NormalCompleted with the stored duration whichever side
                // initiated it.
                EndCallStatus.FINISHED -> if (initiator.isMe) {
                    EndCallMessage.EndStatus.Voice.NormalCompleted(info.duration)
                } else {
                    EndCallMessage.EndStatus.Voice.NormalCompleted(info.duration)
                }
                // Busy is reported as OpponentIsBusy to the initiator and as a missed call to the
                // other side.
                EndCallStatus.BUSY -> if (initiator.isMe) {
                    EndCallMessage.EndStatus.Voice.OpponentIsBusy
                } else {
                    EndCallMessage.EndStatus.Voice.MissedByMe
                }
            }
        }
    )
}

/**
 * Copies the common fields and maps only the call type, so a start message carries no status or
 * duration.
 */
internal fun MessageDto.toStartCallMessage(
    info: MessageSystemCallStartDto,
    initiator: User
): StartCallMessage {
    return StartCallMessage(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        initiator = initiator,
        callEnabled = info.callType.toEntity()
    )
}

/**
 * Exhaustive one-to-one mapping from the stored call type to the domain CallEnabled value.
 */
private fun CallType.toEntity(): CallEnabled {
    return when (this) {
        CallType.VOICE -> CallEnabled.VOICE
        CallType.VIDEO -> CallEnabled.VIDEO
    }
}
