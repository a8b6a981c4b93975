/*
 * Works out, as a Flow, which call the user may start: Available video or voice, Unavailable
 * voice, or NONE. The chat-based invoke combines the chat from the chat state, the environment
 * call status and both repository call flags, then picks one of the two private canStartCall
 * overloads by chat kind. The opponent-based invoke skips the chat lookup and feeds the P2P
 * overload directly. canStartP2PCall and canStartGroupCall turn a single flag straight into a
 * result.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEnabled
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class CanStartCallUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val callsRepository: CallsRepository,
    private val environmentCallsRepository: EnvironmentCallsRepository,
) {
    operator fun invoke(chatStateId: ChatStateId) : Flow<CanStartCall> {
        // combine waits until every source has emitted once, then re-runs on any change;
        // distinctUntilChanged stops a chat-state update that leaves the chat equal from
        // re-running the decision.
        return combine(
            getChatStateUseCase(chatStateId).map { it.chat }.distinctUntilChanged(),
            environmentCallsRepository.getCallStatus(chatStateId),
            callsRepository.p2pCallEnabled,
            callsRepository.groupCallEnabled
        ) { chat, callStatus, p2pCallEnabled, groupCallEnabled ->
            when (chat) {
                is P2P -> canStartCall(chat.opponent, p2pCallEnabled, callStatus)
                is Group -> canStartCall(chat, groupCallEnabled)

                is SecretP2P -> CanStartCall.NONE

                is Channel, is Comments, is Saved, LoadingErrorChat -> CanStartCall.NONE
            }
        }
    }

    /**
     * Used when the opponent is already known; the call status still comes from chatStateId, so a
     * call active on another device can still make voice Unavailable.
     */
    operator fun invoke(opponent: User, chatStateId: ChatStateId): Flow<CanStartCall> {
        return combine(
            callsRepository.p2pCallEnabled,
            environmentCallsRepository.getCallStatus(chatStateId)
        ) { p2pCallEnabled, callStatus ->
            canStartCall(opponent, p2pCallEnabled, callStatus)
        }
    }

    /**
     * Maps the flag one-to-one, with no chat kind, blocking or call-status check, so it can report
     * Available where invoke would not.
     */
    fun canStartP2PCall(): Flow<CanStartCall> = callsRepository.p2pCallEnabled.map { enabled ->
        when (enabled) {
            CallEnabled.VIDEO -> CanStartCall.Available.VIDEO
            CallEnabled.VOICE -> CanStartCall.Available.VOICE
            CallEnabled.NONE -> CanStartCall.NONE
        }
    }

    fun canStartGroupCall(): Flow<CanStartCall> = callsRepository.groupCallEnabled.map { enabled ->
        when (enabled) {
            CallEnabled.VIDEO -> CanStartCall.Available.VIDEO
            CallEnabled.VOICE -> CanStartCall.Available.VOICE
            CallEnabled.NONE -> CanStartCall.NONE
        }
    }

    /**
     * Only ORDINARY groups can offer a call, and only when the flag is VIDEO; a VOICE flag gives
     * NONE here, unlike the P2P path.
     */
    private fun canStartCall(group: Group, groupCallEnabled: CallEnabled): CanStartCall {
        return when (group.type) {
            Group.Type.ORDINARY -> {
                when (groupCallEnabled) {
                    CallEnabled.VIDEO -> CanStartCall.Available.VIDEO
                    CallEnabled.VOICE -> CanStartCall.NONE
                    CallEnabled.NONE -> CanStartCall.NONE
                }
            }
            Group.Type.GENERAL,
            Group.Type.RANDOM -> {
                CanStartCall.NONE
            }
        }
    }

    private fun canStartCall(opponent: User, p2pCallEnabled: CallEnabled, callStatus: Call): CanStartCall {
        // Blocking in either direction counts: with a block, a VOICE flag gives Unavailable.VOICE
        // while a VIDEO flag gives NONE.
        return if (opponent.userBlockedMe || opponent.blocked) {
            when (p2pCallEnabled) {
                CallEnabled.VIDEO -> CanStartCall.NONE
                CallEnabled.VOICE -> CanStartCall.Unavailable.VOICE
                CallEnabled.NONE -> CanStartCall.NONE
            }
        } else {
            when (p2pCallEnabled) {
                CallEnabled.VIDEO -> CanStartCall.Available.VIDEO
                CallEnabled.VOICE -> {
                    // Only the voice case reads the call status: flag VOICE with
                    // ActiveOnAnotherDevice gives Unavailable.VOICE, while flag VIDEO gives
                    // Available.VIDEO whatever the status.
                    if (callStatus is Call.P2P.ActiveOnAnotherDevice) {
                        CanStartCall.Unavailable.VOICE
                    } else {
                        CanStartCall.Available.VOICE
                    }
                }
                CallEnabled.NONE -> CanStartCall.NONE
            }
        }
    }
}
