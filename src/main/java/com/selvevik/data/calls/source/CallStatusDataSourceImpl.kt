/*
 * Routes call status reads and writes to an internal store, keyed by environment and chat, or to
 * an external store keyed by ExternalCallId, depending on the id type. onCallStarted and
 * setCallsForEnvironment map configs into Incoming or ActiveCallOnAnotherDevice statuses.
 * setStatus also emits a finished event when a call reaches NoCall or Finished. onCallStarted
 * replaces the active status only when that status is not already connecting or active.
 */
package com.selvevik.data.calls.source

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.mapper.mapIncomingCall
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor

@InjectConstructor
internal class CallStatusDataSourceImpl(
    private val internalCallStatusDataSource: InternalCallStatusDataSource,
    private val externalCallStatusDataSource: ExternalCallStatusDataSource,
) : CallStatusDataSource {
    /**
     * These are rendezvous channels fed with trySend, so an event is dropped when no collector is
     * waiting on receive. Because receiveAsFlow shares the channel, each event reaches only one
     * collector.
     */
    private val _callStartedEvents = Channel<CallConfigDto.Internal>()
    private val _callFinishedEvents = Channel<CallId>()

    private val _activeCallStatus = MutableStateFlow<CallDto>(CallDto.NoCall)

    override val activeCallStatus: StateFlow<CallDto> = _activeCallStatus.asStateFlow()

    override val callStartedEvents: Flow<CallConfigDto.Internal>
        get() = _callStartedEvents.receiveAsFlow()
    override val callFinishedEvents: Flow<CallId>
        get() = _callFinishedEvents.receiveAsFlow()

    override fun onCallStarted(config: CallConfigDto.Internal) {
        val incomingCall = config.mapIncomingCall()
        internalCallStatusDataSource.changeStatus(
            environment = config.environment,
            chatId = config.chatId,
            newStatus = incomingCall,
        )
        _callStartedEvents.trySend(config)
        // A started call never displaces an ongoing one. Example: while the active status is
        // Active, a push for another call updates only that call's chat status, and
        // activeCallStatus stays unchanged.
        when (activeCallStatus.value) {
            is CallDto.Active,
            is CallDto.External.Connecting,
            is CallDto.External.Active,
            is CallDto.Connecting,
            -> return

            is CallDto.Incoming,
            is CallDto.Finished,
            is CallDto.ActiveCallOnAnotherDevice,
            CallDto.NoCall,
            -> setActiveCallStatus(incomingCall)
        }
    }

    override fun setStatus(environment: Environment, chatId: ChatId, newStatus: CallDto) {
        internalCallStatusDataSource.changeStatus(
            environment = environment,
            chatId = chatId,
            newStatus = newStatus
        )
    }

    /**
     * External ids go to the external store. Internal ids are resolved to environment and chat
     * through their numeric value, and the write is skipped when no mapping exists.
     */
    override fun setStatus(callId: CallId, newStatus: CallDto) {
        when (callId) {
            is ExternalCallId -> externalCallStatusDataSource.setCallStatus(
                id = callId,
                newStatus = newStatus,
            )

            is P2PCallId,
            is GroupCallId,
            -> {
                val id = internalCallStatusDataSource.getCallStatusIdByCallId(callId.value)
                if (id != null) {
                    internalCallStatusDataSource.changeStatus(
                        environment = id.environment,
                        chatId = id.chatId,
                        newStatus = newStatus
                    )
                }
            }
        }
        // This check looks only at newStatus, so a finished event is sent even when the internal
        // write above was skipped for an unknown id.
        when (newStatus) {
            is CallDto.Incoming,
            is CallDto.Active,
            is CallDto.External.Connecting,
            is CallDto.External.Active,
            is CallDto.ActiveCallOnAnotherDevice,
            is CallDto.Connecting,
            -> Unit

            CallDto.NoCall,
            is CallDto.Finished,
            -> _callFinishedEvents.trySend(callId)
        }
    }

    override fun setActiveCallStatus(status: CallDto) {
        // The constant lambda simply replaces the value. StateFlow does not emit when the new
        // value equals the current one.
        _activeCallStatus.update { status }
    }

    override fun setCallsForEnvironment(environment: Environment, configs: List<CallConfigDto.Internal>) {
        configs.forEach {
            val currentState = internalCallStatusDataSource.getCallStatus(
                CallStatusIdDto(environment = it.environment, chatId = it.chatId)
            )
            // Ongoing states are kept, so a refresh does not reset a call in progress, while idle
            // or ringing states are rebuilt from the config. Example: a chat at Finished becomes
            // Incoming again when the server still lists its call.
            val newState = when (currentState.value) {
                is CallDto.Active,
                is CallDto.Connecting,
                is CallDto.ActiveCallOnAnotherDevice,
                -> currentState.value

                is CallDto.Incoming,
                is CallDto.Finished,
                CallDto.NoCall,
                -> it.mapIncomingCall()

                is CallDto.External -> {
                    // An internal chat holding an External status throws IllegalStateException,
                    // which stops processing of the remaining configs.
                    error("Unexpected call: ${it.callId}")
                }
            }
            internalCallStatusDataSource.changeStatus(
                environment = it.environment,
                chatId = it.chatId,
                newStatus = newState
            )
        }
    }

    override fun getStatus(callId: CallId): StateFlow<CallDto> = when (callId) {
        is ExternalCallId -> externalCallStatusDataSource.getCallStatus(callId)
        is GroupCallId,
        is P2PCallId,
        -> internalCallStatusDataSource.getCallStatus(callId)
    }

    override fun getStatus(callStatusId: CallStatusIdDto): StateFlow<CallDto> {
        return internalCallStatusDataSource.getCallStatus(callStatusId)
    }

    /**
     * This always queries the internal store by the id's value, whatever the CallId subtype.
     */
    override fun getCallStatusId(callId: CallId): CallStatusIdDto? {
        return internalCallStatusDataSource.getCallStatusIdByCallId(callId.value)
    }
}
