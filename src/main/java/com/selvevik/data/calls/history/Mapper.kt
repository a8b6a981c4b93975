/*
 * Converts server call entries to database records and database records to domain past calls. toDb
 * drops entries that are not P2P or have no opponent, and maps each end reason to a stored status.
 * toEntity then chooses the call direction by comparing the opponent with the initiator. It
 * rewrites each stored status from that side's point of view, and looks up the opponent in a user
 * list the caller passes in.
 */
package com.selvevik.data.calls.history

import com.selvevik.common.ktx.milliseconds
import com.selvevik.data.db.app.dto.PastCallDto
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.models.VcsCallEntryResponse

fun PastCallDto.toEntity(referencedUsers: List<User>): PastCall {
    // The call counts as outgoing when the initiator is not the P2P opponent, e.g. opponent 7 with
    // initiator 3 is outgoing, while opponent 7 with initiator 7 is incoming.
    val isOutgoingCall = p2pOpponentId != initiatorId

    return PastCall.InP2P(
        id = PastCallId(id),
        opponent = referencedUsers.requireUser(p2pOpponentId),
        callInitiator = UserId(initiatorId),
        startDateInMillis = startDateInMillis,
        status =
        when (status) {
            // One stored status gives a different domain status per direction, e.g. a cancel by
            // the initiator is CanceledByMe when outgoing but MissedByMe when incoming.
            PastCallDto.EndStatus.INITIATOR_CANCELLED ->
                if (isOutgoingCall) {
                    PastCall.InP2P.EndStatus.CanceledByMe
                } else {
                    PastCall.InP2P.EndStatus.MissedByMe
                }
            PastCallDto.EndStatus.INITIATOR_CANCELLED_BY_TIMEOUT ->
                if (isOutgoingCall) {
                    PastCall.InP2P.EndStatus.NoAnswerFromOpponent
                } else {
                    PastCall.InP2P.EndStatus.MissedByMe
                }
            PastCallDto.EndStatus.REJECTED ->
                if (isOutgoingCall) {
                    PastCall.InP2P.EndStatus.RejectedByOpponent
                } else {
                    PastCall.InP2P.EndStatus.RejectedByMe
                }
            // Both branches give the same completed status carrying the stored duration.
            PastCallDto.EndStatus.FINISHED ->
                if (isOutgoingCall) {
                    PastCall.InP2P.EndStatus.NormalCompleted(duration)
                } else {
                    PastCall.InP2P.EndStatus.NormalCompleted(duration)
                }
            PastCallDto.EndStatus.BUSY ->
                if (isOutgoingCall) {
                    PastCall.InP2P.EndStatus.OpponentIsBusy
                } else {
                    PastCall.InP2P.EndStatus.MissedByMe
                }
        }
    )
}

/**
 * Throws when no user has this id, so callers must include the call's opponent in referencedUsers.
 */
private fun List<User>.requireUser(userId: Long): User =
    find { it.id.value == userId }!!

fun VcsCallEntryResponse.toDb(): PastCallDto? {
    // Entries without an opponent id return null before the type check.
    val opponentId = p2pOpponentId ?: return null

    if (callEntryType != VcsCallEntryResponse.CallEntryType.P2P.value) return null

    // A missing call duration is stored as zero milliseconds.
    return PastCallDto(
        id = id,
        p2pOpponentId = opponentId,
        initiatorId = initiatorId,
        startDateInMillis = callStartedAt,
        duration = milliseconds(callDurationMillis ?: 0L),
        status =
        when {
            // Any end reason not matched below, including null, is stored as FINISHED.
            endCallReason == VcsCallEntryResponse.EndCallReason.INITIATOR_CANCELLED.value -> PastCallDto.EndStatus.INITIATOR_CANCELLED
            endCallReason == VcsCallEntryResponse.EndCallReason.INITIATOR_CANCELLED_BY_TIMEOUT.value -> PastCallDto.EndStatus.INITIATOR_CANCELLED_BY_TIMEOUT
            endCallReason == VcsCallEntryResponse.EndCallReason.REJECTED.value -> PastCallDto.EndStatus.REJECTED
            endCallReason == VcsCallEntryResponse.EndCallReason.FINISHED.value -> PastCallDto.EndStatus.FINISHED
            endCallReason == VcsCallEntryResponse.EndCallReason.BUSY.value -> PastCallDto.EndStatus.BUSY
            else -> PastCallDto.EndStatus.FINISHED
        }
    )
}
