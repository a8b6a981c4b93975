package com.selvevik.data.calls.dto

import io.livekit.android.room.participant.RemoteParticipant

/**
 * True only for an unstarted P2P call this account began while no remote participant has joined.
 */
internal fun CallDto.Active.isWaitingOpponent(): Boolean {
    val isMeInitiator = initiatorId == environment.accountId
    val hasMember = members.filterIsInstance<RemoteParticipant>().firstOrNull() != null
    return isP2PCall && startTimeInMillis == null && isMeInitiator && !hasMember
}
