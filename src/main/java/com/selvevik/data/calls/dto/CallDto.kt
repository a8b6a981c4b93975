/*
 * Models the state of a call as a sealed set of variants: no call, incoming, connecting, active,
 * finished, and active on another device. An External subgroup has its own connecting and active
 * states. Because the hierarchy is sealed, a when over CallDto can be exhaustive.
 * isWaitingOpponent works out, from an Active value, whether the local user started a P2P call
 * that nobody has joined yet.
 */
package com.selvevik.data.calls.dto

import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant

sealed interface CallDto {
    object NoCall : CallDto

    data class Incoming(
        val environment: Environment,
        val chatId: ChatId,
        val callId: CallId,
        val initiatorId: UserId,
        val isP2PCall: Boolean,
    ) : CallDto

    data class Connecting(
        val environment: Environment,
        val chatId: ChatId,
        val callId: CallId?,
        val isMeInitiator: Boolean,
        val isP2PCall: Boolean
    ) : CallDto

    data class Active(
        val environment: Environment,
        val chatId: ChatId,
        val callId: CallId,
        val members: List<Participant>,
        val state: Room.State,
        val startTimeInMillis: Long?,
        val initiatorId: UserId,
        val changed: Long = System.currentTimeMillis(),
        val isP2PCall: Boolean,
    ) : CallDto

    data class Finished(
        val environment: Environment,
        val chatId: ChatId?,
        val callId: CallId?,
        val reason: FinishedCallReasonDto,
        val startTimeInMillis: Long?,
        val isMeInitiator: Boolean,
        val isP2PCall: Boolean,
    ) : CallDto

    data class ActiveCallOnAnotherDevice(
        val environment: Environment,
        val chatId: ChatId,
        val callId: CallId,
    ) : CallDto

    sealed interface External : CallDto {
        val environment: Environment
        val callId: CallId

        data class Connecting(
            override val environment: Environment,
            override val callId: CallId
        ) : External

        data class Active(
            override val environment: Environment,
            override val callId: CallId,
            val members: List<Participant>,
            val state: Room.State,
            val changed: Long = System.currentTimeMillis(),
        ) : External

    }
}

/**
 * Example: a P2P Active with startTimeInMillis null, initiatorId equal to environment.accountId
 * and no RemoteParticipant in members gives true. Adding one remote participant or a start time
 * gives false.
 */
internal fun CallDto.Active.isWaitingOpponent(): Boolean {
    val isMeInitiator = initiatorId == environment.accountId
    // Only RemoteParticipant entries count, so a local participant in members is ignored.
    // firstOrNull() != null just tests whether any such entry exists.
    val hasMember = members.filterIsInstance<RemoteParticipant>().firstOrNull() != null
    return isP2PCall && startTimeInMillis == null && isMeInitiator && !hasMember
}
