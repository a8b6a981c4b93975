/*
 * Runs one LiveKit call at a time and mirrors its progress into CallStatusDataSource as CallDto
 * values. onStartCall stops any earlier call, builds the audio handler before the room (createRoom
 * reads it), connects, may publish a camera track, then starts three coroutines in a fresh scope
 * that turn room events, room state and a periodic ping loop into statuses. Every stop path ends
 * in stopActiveCall. These paths are both onStopCall overloads, a phone call going off-hook, a 30
 * s reconnect timeout and the peer leaving a P2P call. stopActiveCall writes the final status,
 * cancels the scope, clears the per-call fields and releases the room and audio session. The
 * mutable fields are shared by these coroutines, the receiver and the public methods, and only
 * untrackPhoneCallsStatus is synchronized.
 */
package com.selvevik.data.chats.calls.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.AudioDevicesDto
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallOptionsDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.AudioOptions
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.annotations.Beta
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.ReconnectType
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.DataPublishReliability
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.util.flow
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Holds state for a single active call; starting a new call first finishes the old one, so the
 * per-call fields below never describe two calls at once.
 */
@InjectConstructor
internal class ActiveCallHandlerImpl(
    private val context: Context,
    private val callStatusDataSource: CallStatusDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val remoteLogger: RemoteLogger,
    private val featureFlagDataSource: FeatureFlagDataSource,
) : ActiveCallHandler {

    /**
     * Set by muteMicrophone and unMuteMicrophone and reset to true in stopActiveCall.
     */
    private val microphoneOn = AtomicBoolean(true)
    /**
     * True when either feature flag allows video, whatever the kind of the current call. For
     * example, p2p VIDEO with group AUDIO gives true, so a group call also publishes a camera
     * track. It is read once per call through first() after connecting.
     */
    private val canStartVideoCall = combine(
        featureFlagDataSource.p2pCallEnabled,
        featureFlagDataSource.groupCallEnabled
    ) { p2pCallEnabled, groupCallEnabled ->
        p2pCallEnabled == CallEnabled.VIDEO || groupCallEnabled == CallEnabled.VIDEO
    }

    /**
     * Written by the device-change listener of whichever handler createAudioHandler built last; it
     * holds an empty list and no selection until a handler reports.
     */
    private val _audioDevices = MutableStateFlow(AudioDevicesDto(emptyList(), null))
    override val audioDevices: StateFlow<AudioDevicesDto> = _audioDevices.asStateFlow()

    /**
     * Throws through requireNotNull before onStartCall assigns a room and after stopActiveCall
     * clears it.
     */
    override val room: Room
        get() = requireNotNull(activeRoom)

    private var activeRoom: Room? = null

    /**
     * Created per call; cancelling it in stopActiveCall ends trackEvents, trackStates and
     * trackReconnecting together.
     */
    private var scope: CoroutineScope? = null
    private var callConfig: CallConfigDto? = null
    /**
     * Wall-clock start of the call, set once in toInternalEntity when the call counts as started,
     * and copied into the Finished status.
     */
    private var startTimeInMillis: Long? = null
    /**
     * elapsedRealtime of the last ping from the other side; seeded when both P2P members have
     * joined, and null until then.
     */
    private var opponentPingEventTime: Long? = null
    /**
     * elapsedRealtime of the first Reconnecting event of the current outage. trackStates clears it
     * on any other room state, and trackReconnecting ends the call once it is 30 s old.
     */
    private var myReconnectingStartTime: Long? = null
    private var audioSwitchHandler: AudioSwitchHandler? = null
    /**
     * Taken from an Internal config (false for External) and turned off by upgradeP2PToGroup; it
     * selects the P2P rules in trackEvents, trackReconnecting and toInternalEntity.
     */
    private var isP2PCall: Boolean = false
    /**
     * Kept so untrackPhoneCallsStatus can unregister the exact receiver registered for this call.
     */
    private var phoneCallStateReceiver: BroadcastReceiver? = null

    override suspend fun onStartCall(config: CallConfigDto, options: CallOptionsDto) {
        remoteLogger.log("ActiveCallHandlerImpl onStartCall config=$config")

        // A previous call that was never stopped, even one already disconnected by the server, is
        // finished with ME_LEFT before any field is overwritten.
        // onStopCall matches it against the old callConfig, so it is fully torn down.
        if (activeRoom != null) {
            callConfig?.let { config ->
                onStopCall(config.callId, FinishedCallReasonDto.ME_LEFT)
            }
        }
        // Runs after the previous call is torn down but before any field is set, so a missing
        // token throws without leaving half of the new call in place.
        val token = requireNotNull(config.token)

        this.callConfig = config
        this.isP2PCall = (config as? CallConfigDto.Internal)?.isP2P ?: false
        // Must come before createRoom, which hands this handler to LiveKit through AudioOptions.
        this.audioSwitchHandler = createAudioHandler()

        activeRoom = createRoom()
        val currentRoom = activeRoom ?: return

        remoteLogger.log("ActiveCallHandlerImpl onStartCall connecting... config=$config")
        // Suspends until the room connects or throws; nothing below, including the tracking
        // coroutines and the phone receiver, runs before that.
        currentRoom.connect(
            url = config.url,
            token = token,
            options = ConnectOptions(audio = true)
        )
        remoteLogger.log("ActiveCallHandlerImpl onStartCall connected config=$config")

        if (canStartVideoCall.first()) {
            // Any failure while creating, publishing or toggling the camera track is dropped here,
            // so the call continues with audio only.
            runCatching {
                currentRoom.localParticipant.apply {
                    val captureDefaults = videoTrackCaptureDefaults.copy(
                        position = if (options.isCameraBack) CameraPosition.BACK else CameraPosition.FRONT,
                    )
                    val videoTrack = createVideoTrack(options = captureDefaults)
                    publishVideoTrack(track = videoTrack)
                    // The track is published even when the camera starts disabled, so enableCamera
                    // and disableCamera later only toggle it.
                    setCameraEnabled(enabled = options.isCameraEnabled)
                }
            }
        }

        // Applied after connect so it reaches the connected local participant; it also sets
        // microphoneOn to match the option.
        if (options.isMuted) {
            muteMicrophone()
        } else {
            unMuteMicrophone()
        }

        // SupervisorJob keeps one failed tracking coroutine from cancelling the other two; each
        // also gets ExceptionHandlers.default.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope = newScope

        newScope.launch(ExceptionHandlers.default) {
            trackEvents(currentRoom, config)
        }

        newScope.launch(ExceptionHandlers.default) {
            trackStates(currentRoom, config)
        }

        newScope.launch(ExceptionHandlers.default) {
            trackReconnecting(currentRoom, config)
        }

        // Registered last, once the scope exists, because the receiver launches its stop on this
        // scope.
        trackPhoneCallsStatus()
    }

    /**
     * Writes a Finished status with the given reason only when the call has a status id and a
     * current status that is not already Finished, so a second stop keeps the first reason. The
     * call is torn down only if callId is the active one.
     */
    override suspend fun onStopCall(callId: CallId, reason: FinishedCallReasonDto) {
        remoteLogger.log("ActiveCallHandlerImpl onStopCall: callId=$callId, reason=$reason")

        val callStatusId = callStatusDataSource.getCallStatusId(callId)
        val callStatus = callStatusDataSource.getStatus(callId).firstOrNull()
        // Example: the stored status is already Finished. shouldSetStatus is then false, nothing
        // is written here, and stopActiveCall gets NoCall for the active call.
        val shouldSetStatus = callStatusId != null && callStatus != null && callStatus !is CallDto.Finished
        val callStatusFinished = if (shouldSetStatus) {
            CallDto.Finished(
                environment = callStatusId.environment,
                chatId = callStatusId.chatId,
                callId = callId,
                reason = reason,
                startTimeInMillis = startTimeInMillis,
                isMeInitiator = callStatusId.environment.accountId == callConfig?.initiatorId,
                isP2PCall = isP2PCall,
            )
        } else {
            null
        }

        callStatusFinished?.let {
            callStatusDataSource.setStatus(callId = callId, newStatus = it)
        }

        // Compared by value, whereas the non-suspend overload compares the CallId objects with ==.
        if (callConfig?.callId?.value == callId.value) {
            stopActiveCall(status = callStatusFinished ?: CallDto.NoCall)
        }
    }

    override suspend fun muteMicrophone() {
        // Without a room only the flag changes; the new setting is not carried into a later room,
        // because onStartCall applies options.isMuted itself.
        activeRoom?.localParticipant?.setMicrophoneEnabled(enabled = false)
        microphoneOn.set(false)
    }

    override suspend fun unMuteMicrophone() {
        activeRoom?.localParticipant?.setMicrophoneEnabled(enabled = true)
        microphoneOn.set(true)
    }

    override suspend fun enableCamera() {
        activeRoom?.localParticipant?.setCameraEnabled(enabled = true)
    }

    override suspend fun disableCamera() {
        activeRoom?.localParticipant?.setCameraEnabled(enabled = false)
    }

    /**
     * Does nothing when no handler exists; a null device is passed through to the handler.
     */
    override fun selectAudioDevice(audioDevice: AudioDevice?) {
        audioSwitchHandler?.selectDevice(audioDevice)
    }

    /**
     * Acts only on the active call while it is still P2P. After the flag flips, a participant
     * leaving no longer ends the call, pings stop, and CONNECTED is mapped by the call id type.
     * The status is recomputed at once when both a config and a room exist.
     */
    override fun upgradeP2PToGroup(callId: CallId) {
        if (callConfig?.callId == callId && isP2PCall) {
            isP2PCall = false
            doOnNotNull(callConfig, activeRoom?.state) { config, state ->
                toEntity(config, state)?.let { callDto ->
                    callStatusDataSource.setActiveCallStatus(callDto)
                    callStatusDataSource.setStatus(config.callId, callDto)
                }
            }
        }
    }

    override val activeCallLink: String?
        get() = callConfig?.link

    override val audioHandler: AudioHandler
        get() {
            // Creates a handler on demand, for example after stopActiveCall has dropped it, with
            // the same listener as one made in onStartCall.
            if (audioSwitchHandler == null) {
                audioSwitchHandler = createAudioHandler()
            }
            // start is called on every read of audioHandler, not only when the handler is created.
            audioSwitchHandler?.start()
            // error is reached only if the handler is still null after creation.
            return audioSwitchHandler ?: error("Cannot create audio handler")
        }

    override fun flipCamera() {
        // Nothing happens without a local camera track. For positions other than FRONT and BACK,
        // null is passed to switchCamera.
        val currentCameraTrack = getMyCameraTrack() ?: return
        val currentPosition = currentCameraTrack.options.position
        val flippedPosition = when (currentPosition) {
            CameraPosition.FRONT -> CameraPosition.BACK
            CameraPosition.BACK -> CameraPosition.FRONT
            else -> null
        }
        currentCameraTrack.switchCamera(position = flippedPosition)
    }

    /**
     * Null when there is no room, no camera publication, or the published track is not a
     * LocalVideoTrack.
     */
    private fun getMyCameraTrack(): LocalVideoTrack? {
        return activeRoom
            ?.localParticipant
            ?.getTrackPublication(Track.Source.CAMERA)
            ?.track as? LocalVideoTrack
    }

    /**
     * Unlike the suspend overload, this writes the given status without checking the current one;
     * teardown happens only for the active call.
     */
    override fun onStopCall(callId: CallId, status: CallDto) {
        callStatusDataSource.setStatus(callId, status)
        if (callConfig?.callId == callId) {
            stopActiveCall(status)
        }
    }

    /**
     * Ends whatever call is active. It is non-suspending, so when it runs inside one of the
     * scope's own coroutines, cancelling the scope does not stop the rest of this function.
     */
    override fun stopActiveCall(status: CallDto) {
        remoteLogger.log("ActiveCallHandlerImpl stopActiveCall status=$status")

        // With an active config, a passed Finished status is stored as given. Any other status,
        // such as NoCall, becomes a Finished with reason FINISHED; External configs give a null
        // chatId.
        callConfig?.let { config ->
            val finishedCallStatus = (status as? CallDto.Finished) ?: CallDto.Finished(
                environment = config.environment,
                chatId = (config as? CallConfigDto.Internal)?.chatId,
                callId = config.callId,
                reason = FinishedCallReasonDto.FINISHED,
                startTimeInMillis = startTimeInMillis,
                isMeInitiator = config.environment.accountId == callConfig?.initiatorId,
                isP2PCall = isP2PCall,
            )
            callStatusDataSource.setStatus(config.callId, finishedCallStatus)
        }

        // Cancelling first stops the tracking coroutines, so none of them writes a status after
        // the fields below are cleared.
        scope?.cancel()
        scope = null
        myReconnectingStartTime = null
        opponentPingEventTime = null
        callConfig = null
        startTimeInMillis = null
        microphoneOn.set(true)

        // Receives the passed status, not finishedCallStatus. For example, the phone receiver
        // passes NoCall, so the call's own status becomes Finished(FINISHED) while the active-call
        // status becomes NoCall.
        callStatusDataSource.setActiveCallStatus(status)

        untrackPhoneCallsStatus()

        // Moves off the speakerphone to the first available device and puts the camera back to the
        // front one while the room still exists. Failures go to exceptionHandler so teardown
        // continues.
        exceptionHandler.runSafeBlocking {
            if (audioSwitchHandler?.selectedAudioDevice is AudioDevice.Speakerphone) {
                audioSwitchHandler?.selectDevice(audioSwitchHandler?.availableAudioDevices?.firstOrNull())
            }
            getMyCameraTrack()?.switchCamera(position = CameraPosition.FRONT)
        }

        exceptionHandler.runSafeBlocking {
            // Disconnect comes before release; both run inside one guarded block, so a disconnect
            // failure skips release but not the steps below.
            activeRoom?.disconnect()
            activeRoom?.release()
        }

        activeRoom = null
        // Runs after the room is released, returning the system audio mode and routing flags to
        // their defaults.
        resetAudioSession()
        // audioHandler recreates and starts a handler on demand after this.
        audioSwitchHandler = null
    }

    /**
     * Reads audioSwitchHandler at call time, so onStartCall sets the handler first. Audio comes
     * from the voice-communication source, adaptive stream and dynacast are on, and reconnects are
     * forced to the soft type.
     */
    private fun createRoom(): Room {
        return LiveKit.create(
            appContext = context,
            overrides = LiveKitOverrides(
                audioOptions = AudioOptions(
                    audioHandler = audioSwitchHandler,
                    javaAudioDeviceModuleCustomizer = { builder ->
                        builder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    },
                    disableCommunicationModeWorkaround = false,
                ),
            ),
            options = RoomOptions(
                adaptiveStream = true,
                dynacast = true,
            )
        ).also { room ->
            room.setReconnectionType(ReconnectType.FORCE_SOFT_RECONNECT)
        }
    }

    /**
     * Builds a handler in communication mode whose device changes are published to audioDevices;
     * it is started by the audioHandler getter.
     */
    private fun createAudioHandler(): AudioSwitchHandler {
        return AudioSwitchHandler(context).apply {
            audioMode = AudioManager.MODE_IN_COMMUNICATION
            setAudioDeviceChangeListener { audioDevices, selectedAudioDevice ->
                _audioDevices.value = AudioDevicesDto(
                    audioDevices = audioDevices,
                    selected = selectedAudioDevice,
                )
            }
        }
    }

    /**
     * Puts the system AudioManager back into normal mode and turns off Bluetooth SCO, speakerphone
     * and the wired-headset flag.
     */
    private fun resetAudioSession() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false
        audioManager.isWiredHeadsetOn = false
    }

    @OptIn(Beta::class)
    private suspend fun trackEvents(currentRoom: Room, config: CallConfigDto) {
        // Runs until the scope is cancelled. Track, quality and speaker events only refresh the
        // call's own status; join and leave events also refresh the active-call status or end the
        // call.
        currentRoom.events.events.collect { event ->
            when (event) {
                is RoomEvent.ConnectionQualityChanged,
                is RoomEvent.TrackPublished,
                is RoomEvent.TrackUnpublished,
                is RoomEvent.TrackMuted,
                is RoomEvent.TrackUnmuted,
                is RoomEvent.ActiveSpeakersChanged, -> {
                    // Built from the state reported with the event; DISCONNECTED maps to null, so
                    // nothing is written then.
                    toEntity(config, event.room.state)?.let {
                        callStatusDataSource.setStatus(config.callId, it)
                    }
                }
                is RoomEvent.ParticipantDisconnected -> {
                    if (isP2PCall) {
                        // In a P2P call the other side leaving ends the call with FINISHED, which
                        // tears down this scope from inside it.
                        onStopCall(config.callId, FinishedCallReasonDto.FINISHED)
                    } else {
                        toEntity(config, activeRoom!!.state)?.let { callDto ->
                            callStatusDataSource.setStatus(config.callId, callDto)
                        }
                    }
                }
                is RoomEvent.ParticipantConnected -> {
                    // Refreshes both statuses, so a P2P call can switch to Active and start its
                    // timer as soon as the second member has joined.
                    toEntity(config, activeRoom!!.state)?.let { callDto ->
                        callStatusDataSource.setActiveCallStatus(callDto)
                        callStatusDataSource.setStatus(config.callId, callDto)
                    }
                }
                is RoomEvent.DataReceived -> {
                    if (event.topic == PING_TOPIC) {
                        // Any message on the ping topic counts as a sign of life from the other
                        // side.
                        opponentPingEventTime = SystemClock.elapsedRealtime()
                    }
                }
                is RoomEvent.Reconnecting -> {
                    // Only the first Reconnecting event sets the time, so repeated events during
                    // one outage do not push the 30 s limit back.
                    if (myReconnectingStartTime == null) {
                        myReconnectingStartTime = SystemClock.elapsedRealtime()
                    }
                }
                is RoomEvent.Disconnected -> {
                    remoteLogger.log("ActiveCallHandlerImpl Disconnected (callId=${config.callId}): $event")
                }
                is RoomEvent.FailedToConnect -> {
                    remoteLogger.log("ActiveCallHandlerImpl FailedToConnect (callId=${config.callId}): $event")
                }
                is RoomEvent.TrackSubscriptionFailed -> {
                    remoteLogger.log("ActiveCallHandlerImpl TrackSubscriptionFailed (callId=${config.callId}): $event")
                }
                is RoomEvent.Connected,
                is RoomEvent.Reconnected,
                is RoomEvent.TrackStreamStateChanged,
                is RoomEvent.TrackSubscribed,
                is RoomEvent.TrackUnsubscribed,
                is RoomEvent.TrackE2EEStateEvent,
                is RoomEvent.TrackSubscriptionPermissionChanged,
                is RoomEvent.RoomMetadataChanged,
                is RoomEvent.RecordingStatusChanged,
                is RoomEvent.ParticipantMetadataChanged,
                is RoomEvent.ParticipantNameChanged,
                is RoomEvent.ParticipantPermissionsChanged,
                is RoomEvent.LocalTrackSubscribed,
                is RoomEvent.ParticipantAttributesChanged,
                is RoomEvent.TranscriptionReceived, -> Unit
            }
        }
    }

    private suspend fun trackStates(currentRoom: Room, config: CallConfigDto) {
        // The state flow delivers the current state and each change.
        currentRoom::state.flow.collect { roomState ->
            if (roomState != Room.State.RECONNECTING) {
                // Any state other than RECONNECTING ends the outage that isMyReconnectingTimedOut
                // measures.
                myReconnectingStartTime = null
            }
            // DISCONNECTED gives null here, so a dropped room writes no status; the call ends
            // through one of the stop paths instead.
            toEntity(config, roomState)?.let { callDto ->
                callStatusDataSource.setActiveCallStatus(callDto)
                callStatusDataSource.setStatus(config.callId, callDto)
            }
        }
    }

    private suspend fun trackReconnecting(currentRoom: Room, config: CallConfigDto) {
        // Every 700 ms it emits whether the P2P opponent looks silent, or false for other calls.
        flow {
            while (true) {
                if (isP2PCall) {
                    emit(isOpponentReconnecting())
                } else {
                    emit(false)
                }
                delay(PING_TIMEOUT)
            }
        }.onEach {
            if (isP2PCall) {
                currentRoom.localParticipant.publishData(
                    data = ByteArray(0),
                    reliability = DataPublishReliability.LOSSY,
                    topic = PING_TOPIC,
                )
            }
            if (isMyReconnectingTimedOut()) {
                // Stopping from here cancels this scope, so the loop ends at its next delay.
                onStopCall(config.callId, FinishedCallReasonDto.ME_LEFT)
            }
        }.distinctUntilChanged()
            .collect {
                toEntity(config, currentRoom.state)?.let { callDto ->
                    callStatusDataSource.setActiveCallStatus(callDto)
                    callStatusDataSource.setStatus(config.callId, callDto)
                }
            }
    }

    /**
     * Picks the mapping by config kind; a null result means no status is written.
     */
    private fun toEntity(config: CallConfigDto, roomState: Room.State): CallDto? {
        return when (config) {
            is CallConfigDto.External -> toExternalEntity(config, roomState)
            is CallConfigDto.Internal -> toInternalEntity(config, roomState)
        }
    }

    /**
     * External calls have no start time or P2P rules: CONNECTING gives Connecting, CONNECTED and
     * RECONNECTING give Active with the room state, DISCONNECTED gives null.
     */
    private fun toExternalEntity(config: CallConfigDto.External, roomState: Room.State): CallDto.External? {
        return when (roomState) {
            Room.State.CONNECTING -> CallDto.External.Connecting(config.environment, config.callId)
            Room.State.CONNECTED, Room.State.RECONNECTING -> CallDto.External.Active(
                environment = config.environment,
                callId = config.callId,
                members = getMembers(),
                state = roomState,
            )
            Room.State.DISCONNECTED -> null
        }
    }

    /**
     * Maps an internal call. It can set startTimeInMillis and seed opponentPingEventTime as a side
     * effect, so the order of calls decides when the timer starts.
     */
    private fun toInternalEntity(config: CallConfigDto.Internal, roomState: Room.State): CallDto? {
        return when (roomState) {
            Room.State.CONNECTING -> CallDto.Connecting(
                environment = config.environment,
                chatId = config.chatId,
                callId = config.callId,
                isMeInitiator = config.initiatorId == config.environment.accountId,
                isP2PCall = isP2PCall,
            )
            // A RECONNECTING room gives Active with RECONNECTING for P2P and group calls alike.
            Room.State.RECONNECTING -> CallDto.Active(
                environment = config.environment,
                chatId = config.chatId,
                callId = config.callId,
                members = getMembers(),
                state = Room.State.RECONNECTING,
                startTimeInMillis = startTimeInMillis,
                initiatorId = config.initiatorId,
                isP2PCall = isP2PCall,
            )
            Room.State.CONNECTED -> {
                if (isP2PCall) {
                    // Counts the local and remote members that have joined. For example, an
                    // initiator alone gives a count of 1, so this is false until the other side
                    // joins.
                    val isAllMembersJoined = getMembers().count { it.joinedAt != null } == 2

                    when {
                        // The initiator sees Active with a null start time while waiting; the
                        // other side stays Connecting until both have joined.
                        config.initiatorId == config.environment.accountId || isAllMembersJoined -> {
                            // Starts the timer the first time both have joined and seeds the ping
                            // time, so silence is measured from that moment.
                            if (startTimeInMillis == null && isAllMembersJoined) {
                                startTimeInMillis = System.currentTimeMillis()
                                opponentPingEventTime = SystemClock.elapsedRealtime()
                            }

                            // The opponent is reported as reconnecting only once the call has
                            // started.
                            if (startTimeInMillis != null && isOpponentReconnecting()) {
                                CallDto.Active(
                                    environment = config.environment,
                                    chatId = config.chatId,
                                    callId = config.callId,
                                    members = getMembers(),
                                    state = Room.State.RECONNECTING,
                                    startTimeInMillis = startTimeInMillis,
                                    initiatorId = config.initiatorId,
                                    isP2PCall = isP2PCall,
                                )
                            } else {
                                CallDto.Active(
                                    environment = config.environment,
                                    chatId = config.chatId,
                                    callId = config.callId,
                                    members = getMembers(),
                                    state = roomState,
                                    startTimeInMillis = startTimeInMillis,
                                    initiatorId = config.initiatorId,
                                    isP2PCall = isP2PCall,
                                )
                            }
                        }
                        else -> CallDto.Connecting(
                            environment = config.environment,
                            chatId = config.chatId,
                            callId = config.callId,
                            isMeInitiator = config.initiatorId == config.environment.accountId,
                            isP2PCall = isP2PCall,
                        )
                    }
                } else if (config.callId is P2PCallId || config.callId is GroupCallId) {
                    // Group calls and upgraded P2P calls start their timer on the first CONNECTED;
                    // an upgraded call keeps the time it already had.
                    if (startTimeInMillis == null) {
                        startTimeInMillis = System.currentTimeMillis()
                    }
                    CallDto.Active(
                        environment = config.environment,
                        chatId = config.chatId,
                        callId = config.callId,
                        members = getMembers(),
                        state = roomState,
                        startTimeInMillis = startTimeInMillis,
                        initiatorId = config.initiatorId,
                        isP2PCall = isP2PCall,
                    )
                } else {
                    // Call ids of any other type produce no status.
                    null
                }
            }
            Room.State.DISCONNECTED -> null
        }
    }

    /**
     * Local participant first, then the remote ones; empty when there is no room.
     */
    private fun getMembers(): List<Participant> {
        return buildList {
            activeRoom?.let { room ->
                add(room.localParticipant)
                addAll(room.remoteParticipants.values.toList())
            }
        }
    }

    /**
     * Ends the call when the phone goes off-hook. The stop is launched on the call scope, so it
     * does nothing if the scope is already gone.
     */
    private fun trackPhoneCallsStatus() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                    remoteLogger.log("ActiveCallHandlerImpl trackPhoneCallsStatus stopActiveCall config=$callConfig")
                    scope?.launch(ExceptionHandlers.default) {
                        stopActiveCall(status = CallDto.NoCall)
                    }
                }
            }
        }

        phoneCallStateReceiver = receiver
        // One receiver per call; onStartCall stops any previous call first, which unregisters that
        // call's receiver before this one is added.
        context.registerReceiver(receiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }

    @Synchronized
    private fun untrackPhoneCallsStatus() {
        // Only a registered receiver is unregistered, because Android throws when unregistering an
        // unknown receiver. A call ended from two sides at once (the program's reject and the
        // server's end event) is stopped on two threads, so one at a time.
        phoneCallStateReceiver?.let { phoneCallStateReceiver ->
            context.unregisterReceiver(phoneCallStateReceiver)
        }
        // Cleared so a later stop skips unregistering.
        phoneCallStateReceiver = null
    }

    /**
     * False until the ping time is seeded. A 2000 ms threshold against the 700 ms ping period
     * means about two missed pings.
     */
    private fun isOpponentReconnecting(): Boolean {
        val opponentPingEventTime = this.opponentPingEventTime ?: return false
        return SystemClock.elapsedRealtime() - opponentPingEventTime >= PING_THRESHOLD
    }

    /**
     * Example: Reconnecting at 100000 ms and a check at 130000 ms gives 30000 >= 30000, so the
     * call is stopped with ME_LEFT.
     */
    private fun isMyReconnectingTimedOut(): Boolean {
        val myReconnectingStartTime = this.myReconnectingStartTime ?: return false
        return SystemClock.elapsedRealtime() - myReconnectingStartTime >= MY_RECONNECTING_TIME_LIMIT
    }

    /**
     * Times in milliseconds, compared against SystemClock.elapsedRealtime.
     */
    private companion object {
        const val PING_THRESHOLD = 2_000L
        /**
         * Period of both the ping send and the timeout checks in trackReconnecting.
         */
        const val PING_TIMEOUT = 700L
        const val PING_TOPIC = "ping"
        const val MY_RECONNECTING_TIME_LIMIT = 1000L * 30L
    }
}
