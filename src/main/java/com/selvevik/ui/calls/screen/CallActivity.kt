/*
 * Hosts a full-screen audio or video call. onCreate opens a calls scope for this activity's
 * view-model store, binds the view models and injects the fields, all before any of them is used.
 * It then combines call status, audio devices and pinned member into one call screen state. That
 * flow also sets the screen orientation and auto-pins group members, and Compose renders it as the
 * P2P or group screen. A separate status collector finishes the activity once the call ends. The
 * companion builds the launching intent, whose extras onCreate, prepareCall and the id getters
 * read back.
 */
package com.selvevik.ui.calls.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.selvevik.ui.calls.model.P2PVideoCallUIModel
import com.selvevik.ui.calls.screen.group.GroupCallScreen
import com.selvevik.ui.calls.screen.p2p.P2PCallScreen
import com.selvevik.ui.calls.screen.widget.DevicesDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.environment.TargetEnvironmentModule
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.ktx.getOrientation
import com.selvevik.ui.calls.ktx.turnScreenOnAndKeyguardOff
import com.selvevik.ui.calls.mapper.toUI
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.CallState
import com.selvevik.ui.calls.model.GroupCallScreenState
import com.selvevik.ui.calls.model.P2PCallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import com.selvevik.ui.calls.notification.VibrationHelper
import com.selvevik.ui.calls.screen.group.CallMembersSorter
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.common.permission.PermissionsActivityHelper
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.calls.isGrantedCameraPermission
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.enableEdgeToEdgeWithTheme
import com.selvevik.ui.kit.syncThemeWith
import com.selvevik.ui.navigation.getEnvironment
import com.selvevik.ui.navigation.putEnvironment
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class CallActivity : AppCompatActivity() {

    /**
     * Filled by scope.inject(this) in onCreate, like the other injected fields, so none of them
     * may be read before that call.
     */
    private val viewModel: CallViewModel by inject()

    private val videoCallsViewModel: VideoCallsViewModel by inject()

    /**
     * Not passed to bindViewModel. Its options are read once in onCreate and shared by prepareCall
     * and the accept button.
     */
    private val callOptionsViewModel: CallOptionsViewModel by inject()

    /**
     * Created with the activity itself; used only for the camera and record-audio checks before
     * starting, joining or enabling video.
     */
    private val permissionsHelper = PermissionsActivityHelper(this)

    private val vibrationHelper: VibrationHelper by inject()

    private val themeHelper: ThemeHelper by inject()

    /**
     * One instance, passed to every toUI mapping of the call state.
     */
    private val sorter: CallMembersSorter = CallMembersSorter()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Applied after the base context is attached, so the activity works with the default font
        // scale.
        applyDefaultFontScale()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read first because TargetEnvironmentModule needs it when the scope is built.
        val environment = intent.getEnvironment()
        // The sub-scope name is made unique for this activity's viewModelStore, so each store gets
        // its own calls scope under the app scope.
        val scope = KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.CallsScope.makeUniqueFor(viewModelStore))
            .installModules(TargetEnvironmentModule(environment))
            .installModulesFor(ScopeName.CallsScope)
        // Both bindings must exist before inject(this), so the injected view models come from this
        // activity's store rather than as plain instances.
        scope.bindViewModel(CallViewModel::class.java)
        scope.bindViewModel(VideoCallsViewModel::class.java)
        // The scope is closed when the view-model store is cleared, and only then are the fields
        // injected from it.
        scope.closeOnViewModelCleared(this)
            .inject(this)

        // Window, theme and layout direction are set up before super.onCreate.
        turnScreenOnAndKeyguardOff()
        enableEdgeToEdgeWithTheme(themeHelper.callTheme)
        syncThemeWith(themeHelper.callThemeState)
        setupLayoutDirection()
        super.onCreate(savedInstanceState)
        // Both ids come from intent extras. Each getIntent sets only one of them, so the other is
        // null.
        viewModel.chatStateId = getChatStateId()
        viewModel.callId = getCallId()
        // combine emits again when any of the three sources changes. transformLatest cancels the
        // UI flow of the previous triple, so only the newest call's mapping is collected.
        // filterNotNull drops null UI states. The flow is cold, so the onEach side effects run
        // only while the composable collects it.
        val screenState = combine(
            viewModel.status,
            viewModel.audioDevices,
            viewModel.pinnedMember
        ) { call, devices, pinnedMember ->
            Triple(call, devices, pinnedMember)
        }
            .transformLatest { (call, devices, pinnedMember) ->
                emitAll(
                    call.toUI(
                        context = this@CallActivity,
                        audioDevices = devices,
                        pinnedMember = pinnedMember,
                        sorter = sorter,
                        viewModel = videoCallsViewModel
                    )
                )
            }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { state ->
                val isShareScreen = when (state) {
                    is GroupCallScreenState -> state.isOpponentShareScreen || state.hasPinnedMember
                    is P2PCallScreenState -> state.isOpponentShareScreen
                }
                // Shared screens and pinned members may be rotated; otherwise the screen stays portrait
                if (isShareScreen) {
                    // For example, a group state with hasPinnedMember true but no opponent screen
                    // share still allows user rotation.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // distinctUntilChanged above means autoPin runs once per changed active group
                // state, not on every upstream emission.
                if (state is GroupCallScreenState) {
                    val callState = state.callState
                    if (callState is CallState.Group.Active) {
                        viewModel.autoPin(callState.members)
                    }
                }
            }

        // Mapped once here and collected in setContent with a silent VoiceLevel(0f) until the
        // first value arrives.
        val voiceLevelFlow = viewModel.meVoiceLevel.map { it.toUI() }
        val callOptions = callOptionsViewModel.options
        // Only on a fresh creation. After recreation, such as a rotation, the call is not started,
        // joined or configured again.
        if (savedInstanceState == null) {
            lifecycleScope.launch(ExceptionHandlers.default) {
                prepareCall(options = callOptions)
            }
        }
        setContent {
            // Keyed on Unit, so it starts once for the composition. collectLatest cancels a
            // pending one-second delay in finishCallIfRequired if a newer status arrives, and the
            // newer status then decides.
            LaunchedEffect(Unit) {
                viewModel.status.collectLatest { call ->
                    finishCallIfRequired(call)
                }
            }
            // Read on each recomposition, so a rotation to landscape hides the status bar and a
            // return to portrait shows it again.
            val orientation = getOrientation()
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideSystemBars()
            } else {
                showSystemBars()
            }
            // Null until the first mapped state arrives. Until then CallActivityContent draws only
            // the background and no dialog.
            val state: CallScreenState? by screenState.collectAsStateWithLifecycle(
                initialValue = null,
                lifecycle = lifecycle
            )
            val meVoiceLevel by voiceLevelFlow.collectAsStateWithLifecycle(initialValue = VoiceLevel(0f))
            // Stays null until the view model emits. Only a true value shows the group share
            // button.
            val shareCallEnabled: Boolean? by viewModel.isShareCallEnabled.collectAsStateWithLifecycle(
                initialValue = null,
                lifecycle = lifecycle
            )
            // Shared with CallActivityContent, which opens the sheet, and with onSelectDevice,
            // which closes it.
            val isSheetVisible = remember { mutableStateOf(false) }
            val sheetState = rememberModalBottomSheetState()
            val coroutineScope = rememberCoroutineScope()
            // Remembered with these keys so the same lambda is reused across recompositions while
            // activity, scope and sheet state are unchanged.
            val onSelectDevice: (AudioDevice) -> Unit = remember(this@CallActivity, coroutineScope, sheetState) {
                { device: AudioDevice ->
                    viewModel.selectAudioDevice(device)
                    // The flag is cleared only after the hide animation completes and the sheet is
                    // really hidden.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            isSheetVisible.value = false
                        }
                    }
                }
            }
            MessengerTheme(theme = themeHelper.callTheme) {
                CallActivityContent(
                    orientation = orientation,
                    onSelectDevice = onSelectDevice,
                    shareCallEnabledState = shareCallEnabled,
                    activity = this@CallActivity,
                    callOptions = callOptions,
                    state = state,
                    meVoiceLevel = meVoiceLevel,
                    isSheetVisible = isSheetVisible
                )
            }
        }
    }

    /**
     * The P2P or group call screen for the current state, and the audio device sheet over it.
     * Tapping the screen hides or shows the top controls; a rotation shows them again.
     */
    @Composable
    private fun CallActivityContent(
        orientation: Int,
        onSelectDevice: (AudioDevice) -> Unit,
        shareCallEnabledState: Boolean?,
        activity: AppCompatActivity,
        callOptions: InitCallOptions,
        state: CallScreenState?,
        meVoiceLevel: VoiceLevel,
        isSheetVisible: MutableState<Boolean>,
    ) {
        // A tap anywhere on the Box below flips this flag.
        var showControls by remember(orientation) { mutableStateOf(true) }
        // The mapped flow is remembered, so recomposition does not build a new flow and restart
        // its collection.
        val opponentVoiceLevel by remember { viewModel.opponentVoiceLevel.map { it.toUI() } }
            .collectAsStateWithLifecycle(initialValue = VoiceLevel(0f))
        val videoCall by videoCallsViewModel.p2pVideoCall.collectAsStateWithLifecycle()
        val useGroupVideo by videoCallsViewModel.useGroupVideo.collectAsStateWithLifecycle()
        // Goes through this activity's onBackPressed override, so a pinned member is unpinned
        // before the screen is left.
        @Suppress("DEPRECATION")
        val onMinimizeClick = { activity.onBackPressed() }
        // A null state counts as not muted, so a tap then mutes.
        val onMicClick = { if (state?.meMuted == true) viewModel.unMute() else viewModel.mute() }
        // Permission and call-state checks happen in onCameraEnableClick below.
        val onCameraEnableClick = { onCameraEnableClick(state) }
        // Accepting an incoming call uses the same permission-checked join path as auto-join.
        val onAcceptClick = { joinCall(callOptions) }
        val onDevicesClick = { isSheetVisible.value = true }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MessengerTheme.colorScheme.background.call)
                .clickable(interactionSource = null, indication = null) { showControls = !showControls },
        ) {
            when (state) {
                is P2PCallScreenState -> P2PCallScreen(
                    state = state,
                    opponentVoiceLevel = opponentVoiceLevel,
                    meVoiceLevel = meVoiceLevel,
                    videoCall = videoCall ?: P2PVideoCallUIModel(
                        useVideo = false,
                        room = null,
                        myVideoTrack = null,
                        opponentVideoTrack = null,
                        mirror = false,
                    ),
                    showControls = showControls,
                    onMinimizeClick = onMinimizeClick,
                    onFlipCameraClick = videoCallsViewModel::flipCamera,
                    onAcceptClick = onAcceptClick,
                    onStopClick = viewModel::endCall,
                    onMicClick = onMicClick,
                    onCameraEnableClick = onCameraEnableClick,
                    onCameraDisableClick = videoCallsViewModel::disableCamera,
                    onDevicesClick = onDevicesClick,
                    onSelectDevice = onSelectDevice,
                )

                is GroupCallScreenState -> GroupCallScreen(
                    state = state,
                    meVoiceLevel = meVoiceLevel,
                    useVideo = useGroupVideo == true,
                    showControls = showControls,
                    showShareButton = shareCallEnabledState == true,
                    onMinimizeClick = onMinimizeClick,
                    onFlipCameraClick = videoCallsViewModel::flipCamera,
                    onShareClick = { onShareClick(viewModel) },
                    onMemberClick = viewModel::pin,
                    onAcceptClick = onAcceptClick,
                    onStopClick = viewModel::endCall,
                    onMicClick = onMicClick,
                    onCameraEnableClick = onCameraEnableClick,
                    onCameraDisableClick = videoCallsViewModel::disableCamera,
                    onDevicesClick = onDevicesClick,
                    onSelectDevice = onSelectDevice,
                )

                null -> Unit
            }
        }
        // Needs a non-null state because the device list comes from it.
        if (state != null && isSheetVisible.value) {
            DevicesDialog(
                audioDevices = state.audioDevices,
                onDismiss = { isSheetVisible.value = false },
                onSelectDevice = onSelectDevice,
            )
        }
    }

    // Lets the activity's ViewModel of the given class be created from the scope.
    private fun <VM : ViewModel> Scope.bindViewModel(viewModelClass: Class<VM>) {
        // The factory answers any requested ViewModel class by fetching it from this scope, so
        // Toothpick, not the default provider, constructs it.
        ViewModelUtil.installViewModelBinding(
            this,
            this@CallActivity,
            viewModelClass,
            object : ViewModelProvider.Factory {
                // The scope instance is returned for the requested class, so the cast holds only
                // if the scope binds that class to itself or a subtype.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    this@bindViewModel.getInstance(modelClass) as T
            }
        )
    }

    /**
     * startCall and joinCall each launch their own coroutine and return at once. So when both
     * flags are set, both are attempted without waiting on each other. The 300 ms delay also
     * counts from those launches, not from their completion.
     */
    private suspend fun prepareCall(options: InitCallOptions) {
        // A missing extra or missing bundle counts as false.
        val shouldAutoStart = intent.extras?.getBoolean(EXTRA_AUTO_START) ?: false
        val shouldAutoJoin = intent.extras?.getBoolean(EXTRA_AUTO_JOIN) ?: false
        if (shouldAutoStart) {
            startCall(options)
        }
        if (shouldAutoJoin) {
            joinCall(options)
        }
        if (options.isCameraEnabled) {
            delay(300.milliseconds)
            videoCallsViewModel.enableCamera()
        }
        // Applied last, after the optional camera enable; nothing is selected when the options
        // carry no device.
        options.selectedDevice?.let { device ->
            viewModel.selectAudioDevice(device)
        }
    }

    @Suppress("Deprecation")
    private fun hideSystemBars() {
        // Below API 30, FLAG_FULLSCREEN hides the status bar. From API 30, the insets controller
        // hides only the status bars and lets a swipe show them transiently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    @Suppress("Deprecation")
    private fun showSystemBars() {
        // Reverses hideSystemBars for each API branch and restores the default bar behavior.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.insetsController?.apply {
                show(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
            }
        }
    }

    @Suppress("deprecation")
    override fun onBackPressed() {
        // The check runs in a coroutine, so the default back handling happens later, only when no
        // member is pinned. With a pin, one press just unpins.
        lifecycleScope.launch(ExceptionHandlers.default) {
            if (viewModel.hasPinnedMember()) {
                viewModel.unpin()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun onShareClick(viewModel: CallViewModel) {
        // Without a call link the tap does nothing.
        val link = viewModel.getCallLink() ?: return
        // The link is formatted into a localized message that becomes the shared text.
        val text = resources.getString(R.string.mobile_calls_history_link_text, link)

        // A plain-text ACTION_SEND started directly, with no chooser created here.
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            setType("text/plain")
        }.also(::startActivity)
    }

    /**
     * Ongoing states keep the screen. P2P completion and most P2P failures finish after one
     * second, so the final state is visible briefly. Timeout and rejection by me finish at once.
     * BUSY and CONNECTING_FAILED leave the activity open. No call, finished external or group
     * calls, or a call active on another device finish immediately.
     */
    private suspend fun finishCallIfRequired(call: Call) {
        when (call) {
            is Call.External.Active,
            is Call.External.Connecting,
            is Call.Group.Incoming,
            is Call.Group.Connecting,
            is Call.Group.Active,
            is Call.P2P.Incoming,
            is Call.P2P.Connecting,
            is Call.P2P.Active,
            is Call.P2P.Calling -> Unit

            is Call.P2P.Completed -> {
                delay(1.seconds)
                finish()
            }

            is Call.P2P.Failed -> when (call.reason) {
                Call.P2P.Failed.Reason.BUSY -> Unit

                Call.P2P.Failed.Reason.CANCELED_BY_TIMEOUT,
                Call.P2P.Failed.Reason.REJECTED_BY_ME -> {
                    finish()
                }

                Call.P2P.Failed.Reason.CONNECTING_FAILED -> Unit

                Call.P2P.Failed.Reason.REJECTED_BY_OPPONENT,
                Call.P2P.Failed.Reason.CANCELED_BY_ME,
                Call.P2P.Failed.Reason.CANCELED_BY_OPPONENT -> {
                    delay(1.seconds)
                    finish()
                }
            }

            is Call.NoCall,
            is Call.External.Finished,
            is Call.Group.Finished,
            is Call.P2P.ActiveOnAnotherDevice -> {
                finish()
            }
        }
    }

    private fun onCameraEnableClick(state: CallScreenState?) {
        lifecycleScope.launch(ExceptionHandlers.default) {
            // If the camera check returns false, the tap does nothing.
            val isGrantedCamera = with(permissionsHelper) {
                isGrantedCameraPermission()
            }
            if (isGrantedCamera) {
                // Video is enabled only in active or outgoing-calling states, and it switches to
                // speakerphone at the same time. Every other listed state, or a null state,
                // ignores the tap.
                when (state?.callState) {
                    is CallState.Group.Active,
                    is CallState.P2P.Active,
                    is CallState.P2P.Calling -> {
                        videoCallsViewModel.enableCamera()
                        viewModel.enableSpeakerphone()
                    }

                    null,
                    CallState.Group.Completed,
                    CallState.Group.Connecting,
                    CallState.Group.Incoming,
                    CallState.P2P.Busy,
                    CallState.P2P.CanceledByMe,
                    CallState.P2P.CanceledByOpponent,
                    is CallState.P2P.Completed,
                    CallState.P2P.Connecting,
                    CallState.P2P.ConnectingFailed,
                    CallState.P2P.Incoming,
                    CallState.P2P.Rejected -> Unit
                }
            }
        }
    }

    /**
     * Returns immediately; the call starts only if the record-audio check passes, and otherwise
     * nothing happens.
     */
    private fun startCall(options: InitCallOptions) {
        lifecycleScope.launch(ExceptionHandlers.default) {
            val isGrantedAudioRecordPermissions = with(permissionsHelper) {
                isGrantedRecordAudioPermission()
            }
            if (isGrantedAudioRecordPermissions) {
                viewModel.startCall(options)
            }
        }
    }

    /**
     * Same pattern as startCall, but joins through the view model.
     */
    private fun joinCall(options: InitCallOptions) {
        lifecycleScope.launch(ExceptionHandlers.default) {
            val isGrantedAudioRecordPermissions = with(permissionsHelper) {
                isGrantedRecordAudioPermission()
            }
            if (isGrantedAudioRecordPermissions) {
                viewModel.joinCall(options)
            }
        }
    }

    /**
     * -1 marks an absent extra. For example, an intent from the callId getIntent has no chat state
     * id, so the default -1 gives null here.
     */
    private fun getChatStateId(): ChatStateId? {
        val rawValue = intent.getLongExtra(EXTRA_CHAT_STATE_ID, -1)
        return if (rawValue == -1L) {
            null
        } else {
            ChatStateId(rawValue)
        }
    }

    /**
     * The raw long is wrapped as ExternalCallId, though the companion writes it from a CallId's
     * value. -1 again means absent.
     */
    private fun getCallId(): ExternalCallId? {
        val rawValue = intent.getLongExtra(EXTRA_CALL_ID, -1)
        return if (rawValue == -1L) {
            null
        } else {
            ExternalCallId(rawValue)
        }
    }

    /**
     * Volume keys stop any running vibration, and the event still goes to super so the volume
     * changes. Other keys are passed on unchanged.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                vibrationHelper.stopVibration()
                super.dispatchKeyEvent(event)
            }

            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

    companion object {
        /**
         * Keys shared by the getIntent builders and the readers in onCreate, prepareCall and the
         * id getters.
         */
        private const val EXTRA_CHAT_STATE_ID = "extra_chat_state_id"
        private const val EXTRA_CALL_ID = "extra_call_id"
        private const val EXTRA_AUTO_START = "extra_auto_start"
        private const val EXTRA_AUTO_JOIN = "extra_auto_join"

        /**
         * Builds an intent for a known call; onCreate reads this id back through getCallId.
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance up through the back stack instead of
         * stacking a second one.
         */
        fun getIntent(
            context: Context,
            environment: Environment,
            callId: CallId,
            autoStart: Boolean,
            autoJoin: Boolean
        ): Intent {
            return Intent(context, CallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_CALL_ID, callId.value)
                putExtra(EXTRA_AUTO_START, autoStart)
                putExtra(EXTRA_AUTO_JOIN, autoJoin)
                // The environment joins the extras already set, and onCreate reads it with
                // getEnvironment before it opens the scope.
                putExtras(extras.putEnvironment(environment))
            }
        }

        /**
         * Builds an intent for a chat instead of a call id; onCreate reads the id through
         * getChatStateId, and the call id stays null.
         */
        fun getIntent(
            context: Context,
            environment: Environment,
            chatStateId: ChatStateId,
            autoStart: Boolean,
            autoJoin: Boolean
        ): Intent {
            return Intent(context, CallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_CHAT_STATE_ID, chatStateId.value)
                putExtra(EXTRA_AUTO_START, autoStart)
                putExtra(EXTRA_AUTO_JOIN, autoJoin)
                putExtras(extras.putEnvironment(environment))
            }
        }
    }
}
