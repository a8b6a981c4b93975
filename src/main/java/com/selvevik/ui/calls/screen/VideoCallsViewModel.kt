/*
 * Turns call availability, the active call status and a local mirror flag into UI state for video
 * calls. The three sources are combined, and transformLatest picks an inner flow for the current
 * call state. While a P2P call is calling or active, it builds the model from the local and
 * opponent video tracks. Otherwise it emits one model with no tracks. Camera commands go straight
 * to their use cases, and a camera flip also toggles the mirror flag that feeds the P2P state.
 */
package com.selvevik.ui.calls.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.video.calls.usecase.DisableCameraUseCase
import com.selvevik.domain.video.calls.usecase.EnableCameraUseCase
import com.selvevik.domain.video.calls.usecase.FlipCameraUseCase
import com.selvevik.domain.video.calls.usecase.GetRoomUseCase
import com.selvevik.domain.video.calls.usecase.GetVideoTrackUseCase
import com.selvevik.ui.calls.model.P2PVideoCallUIModel
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class VideoCallsViewModel(
    environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val getVideoTrackUseCase: GetVideoTrackUseCase,
    private val enableCameraUseCase: EnableCameraUseCase,
    private val disableCameraUseCase: DisableCameraUseCase,
    private val flipCameraUseCase: FlipCameraUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val getRoomUseCase: GetRoomUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase
) : ViewModel() {

    /**
     * Starts false and is toggled only by flipCamera, so it is true after one flip and false after
     * two.
     */
    private val useMirrorOnCamera = MutableStateFlow(false)

    /**
     * Maps each participant id to one shared track flow, so repeated getVideoTrack calls for the
     * same id reuse it. Nothing in this class removes entries.
     */
    private val tracksCache = ConcurrentHashMap<String, StateFlow<TrackPublication?>>()

    /**
     * Starts as null and stays shared only while it has subscribers. Because transformLatest is
     * used, any change to availability, call status or mirror cancels the running track
     * subscription and starts a new one.
     */
    val p2pVideoCall = combine(
        canStartCallUseCase.canStartP2PCall(),
        getActiveCallStatusUseCase(),
        useMirrorOnCamera.asStateFlow()
    ) {
        canStartCall, activeCall, useMirror ->
        Triple(canStartCall, activeCall, useMirror)
    }.transformLatest { (canStartCall, activeCall, useMirror) ->
        emitAll(
            when (activeCall) {
                is Call.P2P.Calling, is Call.P2P.Active -> {
                    // The local track is looked up by environment.accountId and the remote one by
                    // the opponent's id. A new model is emitted whenever either track changes.
                    combine(
                        getVideoTrackUseCase(environment.accountId),
                        getVideoTrackUseCase((activeCall as Call.P2P).opponent.id)
                    ) { localVideoTrack, remoteVideoTrack ->
                        P2PVideoCallUIModel(
                            useVideo = canStartCall == CanStartCall.Available.VIDEO,
                            room = getRoom(),
                            myVideoTrack = localVideoTrack,
                            opponentVideoTrack = remoteVideoTrack,
                            mirror = useMirror
                        )
                    }
                }

                else -> {
                    // Outside a calling or active P2P call, both tracks are null, but useVideo,
                    // room and mirror still reflect current values.
                    flowOf(
                        P2PVideoCallUIModel(
                            useVideo = canStartCall == CanStartCall.Available.VIDEO,
                            room = getRoom(),
                            myVideoTrack = null,
                            opponentVideoTrack = null,
                            mirror = useMirror
                        )
                    )
                }
            }
        )
    }.catchAll(exceptionHandler).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Emits true only when a group call is available with video, and null until the first value
     * arrives.
     */
    val useGroupVideo = canStartCallUseCase.canStartGroupCall()
        .map { it == CanStartCall.Available.VIDEO }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun getVideoTrack(id: String): StateFlow<TrackPublication?> {
        // Builds and stores a track flow the first time an id is requested.
        return tracksCache.getOrPut(id) {
            getVideoTrackUseCase(id)
                .catchAll(exceptionHandler)
                .withState(null)
        }
    }

    fun enableCamera() {
        // The launch is tied to viewModelScope, so the call is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(ExceptionHandlers.default) {
            enableCameraUseCase()
        }
    }

    fun disableCamera() {
        viewModelScope.launch(ExceptionHandlers.default) {
            disableCameraUseCase()
        }
    }

    fun flipCamera() {
        flipCameraUseCase()
        // Flipping the mirror re-emits p2pVideoCall with the new mirror value.
        useMirrorOnCamera.update { !it }
    }

    fun getRoom(): Room {
        // Called again for each model that p2pVideoCall emits.
        return getRoomUseCase()
    }

}
