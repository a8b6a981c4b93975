/*
 * Applies server call events to the call statuses of one environment held in CallStatusDataSource,
 * and hands this device's own calls to ActiveCallHandler. processConfigs seeds the statuses from
 * the loaded state. A start event records a new call, or leaves alone or upgrades this device's
 * Connecting or Active call in the same chat. An end event stops the active call through the
 * handler or sets the call to NoCall. An answered event turns an incoming call into one running on
 * another device. Each event is logged remotely before the provider check, and other providers
 * return before anything changes.
 */
package com.soltetix.data.sse.processing

import com.selvevik.common.RemoteLogger
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.mapper.mapCallId
import com.selvevik.data.calls.mapper.mapToDto
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherPayloads
import com.selvevik.network.api.models.PusherVcsCallAnsweredPayload
import com.selvevik.network.api.models.PusherVcsCallEndedPayload
import com.selvevik.network.api.models.PusherVcsCallStartedPayload
import com.selvevik.network.api.models.VcsCallConfig
import toothpick.InjectConstructor

/**
 * Keeps the call statuses of the environment's chats in step with the server's call events. Only
 * video-conference calls are handled; other providers are ignored.
 */
@InjectConstructor
class CallEventsProcessor internal constructor(
    private val environment: Environment,
    private val callStatusDataSource: CallStatusDataSource,
    private val activeCallHandler: ActiveCallHandler,
    private val remoteLogger: RemoteLogger,
) {

    /**
     * The calls running in the environment's chats when its state was loaded.
     */
    fun processConfigs(configs: List<VcsCallConfig>) {
        // Configs of every provider are passed here, unlike in the event handlers, and each is
        // mapped with startedFromThisDevice set to false.
        callStatusDataSource.setCallsForEnvironment(
            environment,
            configs.map { it.mapToDto(environment, startedFromThisDevice = false) },
        )
    }

    /**
     * A call started in a chat where this device already takes part in one is this device's own
     * call: it is left alone, or upgraded when a P2P call became a group call.
     */
    suspend fun process(payload: PusherVcsCallStartedPayload, type: PusherPayloads.EventType) {
        remoteLogger.log("CallEventsProcessor $type: $payload")
        val config = payload.config
        if (config.provider != VcsCallConfig.Provider.VIDEO_CONFERENCE.value) return

        val call = config.mapToDto(environment, startedFromThisDevice = false)
        // This device's call is recognized by environment and chat, not by call id.
        val isCallOfThisDevice = isActiveIn(call)
        // The upgrade case must come first, because the plain isCallOfThisDevice branch would
        // otherwise swallow it. For example, a VCS_CALL_P2P_UPGRADED event for the chat of this
        // device's Active call upgrades it. The same event for another chat records a started
        // call. A plain start event for this device's chat does nothing.
        when {
            type == PusherPayloads.EventType.VCS_CALL_P2P_UPGRADED && isCallOfThisDevice ->
                activeCallHandler.upgradeP2PToGroup(call.callId)
            isCallOfThisDevice -> Unit
            else -> callStatusDataSource.onCallStarted(call)
        }
    }

    /**
     * The active call is stopped through the handler, which also hangs up; any other call of the
     * environment just ends.
     */
    suspend fun process(payload: PusherVcsCallEndedPayload) {
        remoteLogger.log("CallEventsProcessor ended: $payload")
        if (payload.provider != PusherVcsCallEndedPayload.Provider.VIDEO_CONFERENCE.value) return

        // The call id is built from the raw id and the group type, the same way as in the answered
        // handler.
        val callId = mapCallId(payload.callId, payload.groupType)
        // A status counts as active for this call if it is ringing, connecting, active, or running
        // on another device with the same id. Any other state gives false.
        val isActiveCall = when (val active = callStatusDataSource.activeCallStatus.value) {
            is CallDto.Incoming -> active.callId == callId
            is CallDto.Connecting -> active.callId == callId
            is CallDto.Active -> active.callId == callId
            is CallDto.ActiveCallOnAnotherDevice -> active.callId == callId
            else -> false
        }
        if (isActiveCall) {
            // The end reason is matched by enum constant name. A reason that matches no constant,
            // or a null one, becomes FINISHED.
            val reason = FinishedCallReasonDto.values().find { it.name == payload.endCallReason }
                ?: FinishedCallReasonDto.FINISHED
            activeCallHandler.onStopCall(callId, reason)
        } else {
            // For a call that is not the active one, only its status goes to NoCall and nothing is
            // hung up.
            callStatusDataSource.setStatus(callId, CallDto.NoCall)
        }
    }

    /**
     * An incoming call answered elsewhere now runs on another device of the account.
     */
    fun process(payload: PusherVcsCallAnsweredPayload) {
        remoteLogger.log("CallEventsProcessor answered: $payload")
        if (payload.provider != PusherVcsCallAnsweredPayload.Provider.VIDEO_CONFERENCE.value) return

        val callId = mapCallId(payload.callId, payload.groupType)
        // Only an incoming call changes. If the call is in any other state, or has no status, the
        // method returns.
        val status = callStatusDataSource.getStatus(callId).value as? CallDto.Incoming ?: return
        val answered = CallDto.ActiveCallOnAnotherDevice(status.environment, status.chatId, status.callId)
        callStatusDataSource.setStatus(callId, answered)
        // The active status is replaced only when it equals this same incoming call, so a
        // different active call is kept.
        if (callStatusDataSource.activeCallStatus.value == status) {
            callStatusDataSource.setActiveCallStatus(answered)
        }
    }

    /**
     * Only Connecting and Active count here. A ringing call or one running on another device never
     * makes a start event this device's own.
     */
    private fun isActiveIn(call: CallConfigDto.Internal): Boolean =
        when (val active = callStatusDataSource.activeCallStatus.value) {
            is CallDto.Connecting -> active.environment == call.environment && active.chatId == call.chatId
            is CallDto.Active -> active.environment == call.environment && active.chatId == call.chatId
            else -> false
        }
}
