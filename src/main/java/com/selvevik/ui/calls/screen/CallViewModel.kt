/*
 * Drives a call screen by exposing call status, audio devices, voice levels and the share-call
 * flag as flows, and by running call actions in coroutines. Each upstream flow is shared through
 * stateIn in viewModelScope with a null start value that filterNotNull hides, so collectors get
 * nothing until real data arrives. Either chatStateId or callId must be set before status is first
 * read. Start and join requests run in a separate scope, which endCall cancels and replaces. The
 * pinned group member is kept in a local state flow.
 */
package com.selvevik.ui.calls.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.VoiceLevel
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallLinkUseCase
import com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.MuteMicUseCase
import com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.calls.screen.group.AutoPinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class CallViewModel(
    exceptionHandler: ExceptionHandler,
    getCallStatusUseCase: GetCallStatusUseCase,
    getAudioDevicesUseCase: GetAudioDevicesUseCase,
    private val autoPinner: AutoPinner,
    private val endCallUseCase: EndCallUseCase,
    private val startCallUseCase: StartCallUseCase,
    internal val joinCallUseCase: JoinCallUseCase,
    private val muteMicUseCase: MuteMicUseCase,
    private val unMuteMicUseCase: UnMuteMicUseCase,
    private val getActiveCallLinkUseCase: GetActiveCallLinkUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val selectAudioDeviceUseCase: SelectAudioDeviceUseCase
) : ViewModel() {
    /**
     * Read once, when status is first built; if chatStateId is null, callId must be non-null or
     * the !! throws.
     */
    var chatStateId: ChatStateId? = null
    var callId: ExternalCallId? = null

    /**
     * Holds the running end request so that repeated endCall calls don't send it twice.
     */
    private var endCallJob: Job? = null
    /**
     * A SupervisorJob keeps one failed start or join from cancelling the others, and the separate
     * scope lets endCall cancel them without touching viewModelScope.
     */
    private var startCallScope: CoroutineScope = CoroutineScope(SupervisorJob())
    /**
     * Emits true only when group call availability is VIDEO; WhileSubscribed stops the upstream
     * once no collector remains.
     */
    val isShareCallEnabled = canStartCallUseCase.canStartGroupCall()
        .map { it == CanStartCall.Available.VIDEO }
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
        .filterNotNull()


    private val _pinnedMember = MutableStateFlow<GroupCallMemberUIModel?>(null)
    val pinnedMember: StateFlow<GroupCallMemberUIModel?> = _pinnedMember.asStateFlow()

    // Chat calls are tracked by chat state, external calls fall back to the call id
    val status: Flow<Call> by lazy {
        // Because status is lazy, this choice is made only on first access, and later changes to
        // chatStateId or callId are ignored.
        val upstream = chatStateId?.let { getCallStatusUseCase.invoke(it) }
            ?: getCallStatusUseCase.invoke(callId!!)
        upstream.catchAll(exceptionHandler)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                null
            )
            .filterNotNull()
    }

    val audioDevices: Flow<AudioDevices> = getAudioDevicesUseCase.invoke()
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )
        .filterNotNull()

    /**
     * flatMapLatest drops the previous call's level flow on each status emission; any state other
     * than an active P2P call yields a constant zero level.
     */
    val opponentVoiceLevel: Flow<VoiceLevel> by lazy {
        status.flatMapLatest {
            when (it) {
                is Call.P2P.Active -> it.opponentVoiceLevel
                else -> flowOf(VoiceLevel(0f))
            }
        }
    }

    val meVoiceLevel: Flow<VoiceLevel> by lazy {
        status.flatMapLatest {
            // For an active group call, the flow of the member marked isMe is used; first throws
            // NoSuchElementException if no member has isMe set.
            when (it) {
                is Call.P2P.Active -> it.meVoiceLevel
                is Call.Group.Active -> it.members.first { member -> member.isMe }.voiceLevel
                else -> flowOf(VoiceLevel(0f))
            }
        }
    }

    /**
     * Pins only when there are more than two members, for example three but not two, and only if
     * autoPinner returns a member; a null result keeps the current pin.
     */
    fun autoPin(members: List<GroupCallMemberUIModel>) {
        if (members.size > 2) {
            val member = autoPinner.findNewScreenSharingMember(members)
            if (member != null) {
                pin(member)
            }
        }
    }

    fun pin(member: GroupCallMemberUIModel) {
        _pinnedMember.value = member
    }

    /**
     * Suspends until the first status is available; the when names every subtype without an else,
     * so adding a Call subtype forces this list to be updated.
     */
    suspend fun hasPinnedMember(): Boolean = when (val call = status.first()) {
        is Call.External.Active -> call.members.size > 2 && pinnedMember.value != null
        is Call.Group.Active -> call.members.size > 2 && pinnedMember.value != null
        is Call.External.Connecting,
        is Call.External.Finished,
        is Call.Group.Connecting,
        is Call.Group.Finished,
        is Call.Group.Incoming,
        Call.NoCall,
        is Call.P2P.Active,
        is Call.P2P.ActiveOnAnotherDevice,
        is Call.P2P.Calling,
        is Call.P2P.Completed,
        is Call.P2P.Connecting,
        is Call.P2P.Failed,
        is Call.P2P.Incoming -> false
    }

    fun unpin() {
        _pinnedMember.value = null
    }

    fun mute() {
        // Fire-and-forget; failures go to the default handler instead of the caller.
        viewModelScope.launch(ExceptionHandlers.default) {
            muteMicUseCase.invoke()
        }
    }

    /**
     * Synchronous, and null when there is no active link.
     */
    fun getCallLink(): String? {
        return getActiveCallLinkUseCase.invoke()?.value
    }

    fun unMute() {
        viewModelScope.launch(ExceptionHandlers.default) {
            unMuteMicUseCase.invoke()
        }
    }

    fun selectAudioDevice(audioDevice: AudioDevice) {
        viewModelScope.launch(ExceptionHandlers.default) {
            selectAudioDeviceUseCase.invoke(audioDevice)
        }
    }

    fun endCall() {
        // Cancelling first stops any start or join still in flight before the end request is sent;
        // the fresh scope lets later starts work.
        startCallScope.cancel()
        startCallScope = CoroutineScope(SupervisorJob())
        autoPinner.clean()
        // A new end request starts only when none has run yet or the last one has finished.
        if (endCallJob == null || endCallJob?.isActive == false) {
            endCallJob = viewModelScope.launch(ExceptionHandlers.default) {
                // The local copy of the mutable property allows the smart cast to non-null.
                val chatStateId = chatStateId
                if (chatStateId != null) {
                    endCallUseCase.invoke(chatStateId)
                } else {
                    endCallUseCase.invoke(callId!!)
                }
            }
        }
    }

    /**
     * Returns right after launching, without waiting for the use case; requires chatStateId.
     */
    suspend fun startCall(options: InitCallOptions) {
        startCallScope.launch(ExceptionHandlers.default) {
            startCallUseCase.invoke(chatStateId!!, options)
        }
    }

    suspend fun joinCall(options: InitCallOptions) {
        // Takes a single status snapshot; only incoming P2P or group calls can be joined, and any
        // other state does nothing.
        val call = status.first()
        when (call) {
            is Call.P2P.Incoming -> {
                startCallScope.launch(ExceptionHandlers.default) {
                    joinCallUseCase.invoke(chatStateId!!, call.callId, options)
                }
            }
            is Call.Group.Incoming -> {
                startCallScope.launch(ExceptionHandlers.default) {
                    joinCallUseCase.invoke(chatStateId!!, call.callId, options)
                }
            }
            else -> Unit
        }
    }

    suspend fun enableSpeakerphone() {
        // Switches only away from the earpiece, to the first speakerphone in the list; if none
        // exists, nothing changes.
        val devices = audioDevices.first()
        if (devices.selected is AudioDevice.Earpiece) {
            devices.audioDevices.firstOrNull { it is AudioDevice.Speakerphone }
                ?.let(::selectAudioDevice)
        }
    }

}
