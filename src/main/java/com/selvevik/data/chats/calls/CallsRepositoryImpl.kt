/*
 * Adapts call data sources to the domain calls repository. Call-started and call-finished signals
 * are merged into one event stream. Each start config is resolved against its environment's own
 * dependency scope to find the chat state, the initiating user and, for group calls, the space.
 * The active call status is resolved the same way through a per-environment status picker, with a
 * no-call fallback. Feature flags, audio devices, microphone control and the active call link are
 * mapped from DTOs and passed through from their sources.
 */
package com.selvevik.data.chats.calls

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.CallsStatusPicker
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.calls.mapper.mapToGroupEvent
import com.selvevik.data.chats.calls.mapper.mapToP2PEvent
import com.selvevik.data.chats.calls.mapper.toDto
import com.selvevik.data.chats.calls.mapper.toEntity
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.space.SpacePicker
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEnabled
import com.selvevik.domain.calls.entity.CallEvent
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.environment.getTargetEnvironmentScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * Keeps no mutable state of its own. callEvents is built once, while each getter-based property
 * builds a new flow on every access.
 */
@InjectConstructor
internal class CallsRepositoryImpl(
    private val callStatusDataSource: CallStatusDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val spacePicker: SpacePicker,
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val activeCallHandler: ActiveCallHandler,
) : CallsRepository {
    /**
     * A started config whose mapping yields null is dropped by mapNotNull, so that start emits no
     * event. Every finished id passes through as a FinishEvent.
     */
    override val callEvents: Flow<CallEvent> = merge(
        callStatusDataSource.callStartedEvents.mapNotNull { config ->
            config.mapToEvent()
        },
        callStatusDataSource.callFinishedEvents.map { id ->
            CallEvent.FinishEvent(id)
        }
    )

    /**
     * transformLatest stops collecting the previous picker flow whenever a new DTO arrives, so
     * only the latest call is followed. NoCall and ActiveCallOnAnotherDevice both give a null pair
     * and emit Call.NoCall.
     */
    override val activeCallStatus: Flow<Call>
        get() = callStatusDataSource.activeCallStatus.transformLatest { dto ->
            val (id, environment) = when (dto) {
                is CallDto.NoCall -> null to null
                is CallDto.ActiveCallOnAnotherDevice -> null to null
                is CallDto.External.Connecting -> dto.callId to dto.environment
                is CallDto.External.Active -> dto.callId to dto.environment
                is CallDto.Incoming -> dto.callId to dto.environment
                is CallDto.Active -> dto.callId to dto.environment
                is CallDto.Connecting -> dto.callId to dto.environment
                is CallDto.Finished -> dto.callId to dto.environment
            }
            emitAll(
                if (id != null && environment != null) {
                    // The picker is fetched from the scope of the call's own environment rather
                    // than injected.
                    KTP.getTargetEnvironmentScope(environment)
                        .getInstance(CallsStatusPicker::class.java)
                        .pick(id)
                } else flowOf(Call.NoCall)
            )
        }

    override val p2pCallEnabled: Flow<CallEnabled>
        get() = featureFlagDataSource.p2pCallEnabled.map { it.toEntity() }

    override val groupCallEnabled: Flow<CallEnabled>
        get() = featureFlagDataSource.groupCallEnabled.map { it.toEntity() }

    /**
     * A null selection from the handler is shown as Earpiece, so the entity always has a selected
     * device.
     */
    override val audioDevices: Flow<AudioDevices>
        get() = activeCallHandler.audioDevices.map { audioDevices ->
            AudioDevices(
                audioDevices = audioDevices.audioDevices.map { audioDevice ->
                    audioDevice.toEntity()
                },
                selected = audioDevices.selected?.toEntity() ?: AudioDevice.Earpiece
            )
        }

    /**
     * The domain device is matched against the handler's device list, read once with first(). If
     * toDto returns null, nothing is selected.
     */
    override suspend fun selectAudioDevice(audioDevice: AudioDevice) {
        audioDevice.toDto(
            audioDevices = activeCallHandler.audioDevices.first().audioDevices
        )?.let { activeCallHandler.selectAudioDevice(it) }
    }

    override suspend fun unMuteMic() {
        activeCallHandler.unMuteMicrophone()
    }

    override suspend fun muteMic() {
        activeCallHandler.muteMicrophone()
    }

    /**
     * Null when the handler reports no link; otherwise the raw value is wrapped.
     */
    override val activeCallLink: VideoCallLink?
        get() = activeCallHandler.activeCallLink?.let { VideoCallLink(value = it) }

    /**
     * Turns a started-call config into a group or P2P event inside runSafe and onErrorNull. A null
     * outcome is what callEvents filters out.
     */
    private suspend fun CallConfigDto.Internal
        .mapToEvent() = exceptionHandler.runSafe {
        val environmentScope = KTP.getTargetEnvironmentScope(environment)
        // first() suspends until the chat state flow emits once, then stops collecting.
        val chatState = environmentScope.getInstance(
            ChatsPicker::class.java
        ).pickChatState(chatId).first()
        val peer = environmentScope.getInstance(UserPicker::class.java).pickOnce(initiatorId)
        when (val id = callId) {
            is GroupCallId -> {
                mapToGroupEvent(
                    callId = id,
                    chatStateId = chatState.id,
                    user = peer,
                    space = spacePicker.pickSpace(environment = environment)
                )
            }

            is P2PCallId -> {
                mapToP2PEvent(
                    callId = id,
                    chatStateId = chatState.id,
                    user = peer,
                    isNotificationEnabled = chatState.notificationsIsEnabled
                )
            }

            is ExternalCallId -> {
                // External call ids are rejected here, and the thrown exception ends the mapping
                // inside runSafe before any event is built.
                throw IllegalArgumentException("ExternalCallId not supported calls in chat (from push and sse)")
            }
        }
    }.onErrorNull()
}
