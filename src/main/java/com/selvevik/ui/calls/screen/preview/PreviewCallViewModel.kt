/*
 * Drives the pre-call preview screen. It builds a PreviewUiModel from the chat, the account avatar
 * and the current call status, then merges in the live audio device list before exposing it as
 * state. configure must run first, because every other state change uses update on a nullable
 * model and does nothing while that model is null. Camera, mute and error-banner toggles edit the
 * model, while audio routing goes through the device use cases. joinCall and startCall mark
 * loading, stop the preview audio handler and turn any failure into IllegalStateException, and
 * onCleared stops the handler only when no call is still live.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.video.calls.usecase.GetPreviewAudioHandlerUseCase
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.user.uiAvatarImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import toothpick.InjectConstructor

@InjectConstructor
class PreviewCallViewModel(
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val getAccountOnceUseCase: GetAccountOnceUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val startCallUseCase: StartCallUseCase,
    private val joinCallUseCase: JoinCallUseCase,
    private val getCallStatusUseCase: GetCallStatusUseCase,
    private val getAudioDevicesUseCase: GetAudioDevicesUseCase,
    private val selectAudioDeviceUseCase: SelectAudioDeviceUseCase,
    private val getPreviewAudioHandlerUseCase: GetPreviewAudioHandlerUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase
) : ViewModel() {
    /**
     * The handler is obtained once at construction, and joinCall, startCall and onCleared all stop
     * this same instance.
     */
    private val audioHandler = getPreviewAudioHandlerUseCase()

    /**
     * Starting with null and then filtering nulls means first() on this flow suspends until the
     * device use case has emitted at least once, instead of returning a placeholder.
     * WhileSubscribed keeps the upstream running only while something collects.
     */
    private val audioDevices = getAudioDevicesUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Stays null until configure assigns a model, so the mutators below are no-ops before that.
     */
    private val _state = MutableStateFlow<PreviewUiModel?>(null)

    /**
     * Emits only once both a model and a device list exist. Each new device list replaces the
     * model's audioDevices field, so the value that configure copies in is overwritten by the
     * latest list.
     */
    val state: StateFlow<PreviewUiModel?> = _state.asStateFlow()
        .combine(audioDevices) { previewUiModel, audioDevices ->
            previewUiModel?.copy(
                audioDevices = audioDevices
            )
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Suspends on the chat, the account, the call status and the first device list before
     * publishing anything. With isMicEnabled false the model is muted right after it is set, and
     * the speakerphone step runs only when the camera is enabled.
     */
    suspend fun configure(chatStateId: ChatStateId?, isCameraEnabled: Boolean, isMicEnabled: Boolean) {
        val name = getPreviewName(chatStateId)

        val account = environment.getAccountEnvironment().let { getAccountOnceUseCase(it) }
        val avatar = account.uiAvatarImage(getDp(32f))

        val isCallStarted = isCallStarted(chatStateId)

        _state.value = PreviewUiModel(
            name = name,
            isCallStarted = isCallStarted,
            isLoading = false,
            isCameraEnabled = isCameraEnabled,
            muted = false,
            cameraPosition = 0,
            avatarImage = avatar,
            audioDevices = audioDevices.first(),
            showConnectingError = false
        )

        // mute comes after the assignment because update on a still-null model would drop it.
        if (isMicEnabled.not()) {
            mute()
        }

        if (isCameraEnabled.not()) return

        // A fixed pause, then a wait for a device list that contains Speakerphone. If no such list
        // ever arrives, configure stays suspended here.
        delay(500)
        // Wait until the speakerphone shows up among the audio devices
        audioDevices.first { devices ->
            AudioDevice.Speakerphone in devices.audioDevices
        }

        // Any wired or Bluetooth headset in the current list leaves routing untouched, so an
        // attached headset is not overridden by the speaker.
        val isWiredHeadset = audioDevices.first().audioDevices
            .any { audioDevice ->
                audioDevice is AudioDevice.WiredHeadset || audioDevice is AudioDevice.BluetoothHeadset
            }

        if (isWiredHeadset) return

        enableSpeakerphone()
    }

    /**
     * Only Group chats yield a title. Every other chat kind, and a null id, give null.
     */
    private suspend fun getPreviewName(chatStateId: ChatStateId?): String? {
        if (chatStateId == null) return null

        val chat = getChatUseCase(chatStateId).first()

        val name = when (chat) {
            is Group -> chat.name
            is Channel,
            is Comments,
            LoadingErrorChat,
            is P2P,
            is Saved,
            is SecretP2P -> null
        }

        return name
    }

    fun flipCamera() {
        _state.update { it?.copy(cameraPosition = it.flip()) }
    }

    /**
     * Toggles between 0 and 1, and any value other than 0 maps to 0.
     */
    private fun PreviewUiModel.flip() = if (cameraPosition == 0) 1 else 0

    fun enableCamera() {
        _state.update { it?.copy(isCameraEnabled = true) }
    }

    fun disableCamera() {
        _state.update { it?.copy(isCameraEnabled = false) }
    }

    fun mute() {
        _state.update { it?.copy(muted = true) }
    }

    fun unMute() {
        _state.update { it?.copy(muted = false) }
    }

    /**
     * Switches to the speaker only when the earpiece is currently selected and a Speakerphone
     * entry exists. Any other selection, such as a headset, is kept.
     */
    suspend fun enableSpeakerphone() {
        val devices = audioDevices.first()

        val currentDevice = devices.selected
        if (currentDevice is AudioDevice.Earpiece) {
            val speakerPhone = devices.audioDevices.find { it is AudioDevice.Speakerphone }
            if (speakerPhone != null) {
                selectAudioDevice(speakerPhone)
            }
        }
    }

    /**
     * Launched in viewModelScope, so callers are not suspended, and errors go to the default
     * handler rather than back to them.
     */
    fun selectAudioDevice(audioDevice: AudioDevice) {
        viewModelScope.launch(ExceptionHandlers.default) {
            selectAudioDeviceUseCase(audioDevice = audioDevice)
        }
    }

    /**
     * A separate scope is used because viewModelScope is cancelled when the ViewModel is cleared.
     * The first active call status decides what happens: for ringing, calling, connecting or
     * active calls the handler is left alone, while for finished, failed, absent or other-device
     * calls it is stopped. A null status stops nothing.
     */
    override fun onCleared() {
        CoroutineScope(Dispatchers.Main.immediate + ExceptionHandlers.default).launch {
            getActiveCallStatusUseCase()
                .firstOrNull()
                ?.let { callStatus ->
                    when (callStatus) {
                        is Call.External.Active,
                        is Call.External.Connecting,
                        is Call.Group.Active,
                        is Call.Group.Connecting,
                        is Call.Group.Incoming,
                        is Call.P2P.Active,
                        is Call.P2P.Calling,
                        is Call.P2P.Connecting,
                        is Call.P2P.Incoming -> Unit

                        is Call.External.Finished,
                        is Call.Group.Finished,
                        Call.NoCall,
                        is Call.P2P.Completed,
                        is Call.P2P.Failed,
                        is Call.P2P.ActiveOnAnotherDevice -> {
                            audioHandler.stop()
                        }
                    }
                }
        }
    }

    /**
     * The preview audio is stopped both before and after joining. isLoading is reset on every path
     * through finally.
     */
    suspend fun joinCall(link: VideoCallLink, options: InitCallOptions): CallId {
        _state.update { it?.copy(isLoading = true) }
        audioHandler.stop()
        try {
            // Any failure from the join is replaced by IllegalStateException without the original
            // cause.
            val callId = joinCallUseCase(link, options)
            audioHandler.stop()
            return callId
        } catch (_: Throwable) {
            throw IllegalStateException("Join Call Failure")
        } finally {
            _state.update { it?.copy(isLoading = false) }
        }
    }

    /**
     * Acts on the chat's current call status. An incoming group call is joined by its callId, a
     * finished or absent one is started, and either path then suspends until the status becomes
     * Group.Active. Active, connecting, external and P2P statuses return without action.
     */
    suspend fun startCall(chatStateId: ChatStateId, options: InitCallOptions) {
        _state.update { it?.copy(isLoading = true) }
        audioHandler.stop()
        try {
            val callStatus = getCallStatusUseCase(chatStateId).first()

            when (callStatus) {
                is Call.Group.Incoming -> {
                    // A Failure here or in the start branch throws IllegalStateException, which
                    // the outer catch then replaces with the generic "Call Failure" one.
                    when (joinCallUseCase(chatStateId, callId = callStatus.callId, options = options)) {
                        is StartCallResult.Failure -> throw IllegalStateException("Join Call Failure")
                        is StartCallResult.Success -> {
                            getCallStatusUseCase(chatStateId)
                                .first { it is Call.Group.Active }
                        }
                    }
                    audioHandler.stop()
                }

                is Call.Group.Finished,
                is Call.NoCall -> {
                    when (startCallUseCase(chatStateId, options)) {
                        is StartCallResult.Success -> {
                            getCallStatusUseCase(chatStateId)
                                .first { it is Call.Group.Active }
                        }

                        is StartCallResult.Failure -> throw IllegalStateException("Start Call Failure")
                    }
                    audioHandler.stop()
                }

                is Call.Group.Active,
                is Call.Group.Connecting,
                is Call.External,
                is Call.P2P -> Unit
            }
        } catch (_: Throwable) {
            throw IllegalStateException("Call Failure")
        } finally {
            _state.update { it?.copy(isLoading = false) }
        }
    }

    /**
     * Shows the error flag for 3000 ms and then clears it, and the caller stays suspended for the
     * full delay.
     */
    suspend fun showConnectingError() {
        _state.update { it?.copy(showConnectingError = true) }

        delay(3000.toDuration(DurationUnit.MILLISECONDS))

        _state.update { it?.copy(showConnectingError = false) }
    }

    /**
     * A null chat id counts as a started call, so the preview reports isCallStarted true in that
     * case. External calls count as not started here, even though onCleared leaves the handler
     * alone while one is active.
     */
    private suspend fun isCallStarted(chatStateId: ChatStateId?): Boolean {
        if (chatStateId == null) return true

        val callStatus = getCallStatusUseCase(chatStateId).first()

        return when (callStatus) {
            is Call.Group.Active,
            is Call.Group.Connecting,
            is Call.Group.Incoming,
            is Call.P2P.Active,
            is Call.P2P.Calling,
            is Call.P2P.Connecting,
            is Call.P2P.Incoming -> true

            is Call.External,
            is Call.Group.Finished,
            Call.NoCall,
            is Call.P2P.Completed,
            is Call.P2P.Failed,
            is Call.P2P.ActiveOnAnotherDevice -> false
        }
    }
}
