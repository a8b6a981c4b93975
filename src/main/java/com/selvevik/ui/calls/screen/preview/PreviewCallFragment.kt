/*
 * A bottom-sheet preview shown before a call, where the user toggles camera, microphone and audio
 * output, then either starts a call to a chat or joins one by link. onCreate opens a sub scope,
 * binds PreviewCallViewModel to it and injects the fields. onCreateView configures the view model
 * from permissions and arguments, then renders Compose UI driven by viewModel.state. Click
 * handlers check permissions before changing view model state. startCall turns the current UI
 * model into InitCallOptions, stores them in CallOptionsViewModel, opens the call screen and
 * closes all dialogs.
 */
package com.selvevik.ui.calls.screen.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.calls.screen.CallOptionsViewModel
import com.selvevik.ui.calls.screen.widget.DevicesDialog
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.calls.isGrantedCameraPermission
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class PreviewCallFragment : BottomSheetDialogFragment() {

    /**
     * Configure passes false to the permission checks, while the click handlers call them with no
     * argument.
     */
    private val permissionsHelper = PermissionsHelper(this)

    /**
     * These delegates are filled by scope.inject in onCreate, so no field may be read before that
     * call.
     */
    private val viewModel: PreviewCallViewModel by inject()
    private val callOptionsViewModel: CallOptionsViewModel by inject()

    private val themeHelper: ThemeHelper by inject()
    private val dialogRouter: DialogRouter by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()
    private val environment: Environment by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub scope is named PreviewCallsScope and opened under the activity's view-model
        // scope, so the injected view models come from it.
        val scope: Scope = openActivityViewModelSubScope(ScopeName.PreviewCallsScope)
        // View models are created from the fragment's sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            PreviewCallViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because scope.getInstance is asked for exactly modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so every injected field is ready before any later
        // lifecycle callback uses it.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Configure runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            viewModel.configure(
                chatStateId = chatStateId,
                isCameraEnabled = permissionsHelper.isGrantedCameraPermission(false),
                isMicEnabled = permissionsHelper.isGrantedRecordAudioPermission(false)
            )
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not the
            // fragment's own.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // This flag is shared: PreviewContent sets it to true through onDevicesClick, and
                // DevicesDialog resets it on dismiss.
                val showDevices = remember { mutableStateOf(false) }

                val sheetState = rememberModalBottomSheetState()
                val coroutineScope = rememberCoroutineScope()

                // After selecting a device, hide() is animated, and the flag is cleared only if
                // the sheet really ended hidden, so a cancelled hide leaves the dialog showing.
                val onSelectDevice: (AudioDevice) -> Unit = { device: AudioDevice ->
                    viewModel.selectAudioDevice(device)
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion { if (!sheetState.isVisible) showDevices.value = false }
                }

                val state = viewModel.state.collectAsStateWithLifecycle()
                // Nothing is drawn while state is null, and the !! in the DevicesDialog call below
                // relies on this early return.
                if (state.value == null) return@setContent

                MessengerTheme(themeHelper.callTheme) {
                    PreviewContent(state, onSelectDevice, showDevices)
                }

                if (showDevices.value) {
                    DevicesDialog(
                        state.value!!.audioDevices,
                        { showDevices.value = false },
                        onSelectDevice
                    )
                }
            }
        }

    }

    @Composable
    private fun PreviewContent(
        state: State<PreviewUiModel?>,
        onSelectDevice: (AudioDevice) -> Unit,
        showDevices: MutableState<Boolean>,
    ) {
        // The same non-null snapshot is passed to startCall, so the options reflect what the
        // screen showed at the moment of the click.
        val model = state.value ?: return
        PreviewScreen(
            state = model,
            onStartCall = { startCall(model) },
            onMinimizeClick = ::dismiss,
            onFlipCameraClick = viewModel::flipCamera,
            onCameraEnableClick = ::onCameraEnableClick,
            onCameraDisableClick = viewModel::disableCamera,
            onMuteClick = viewModel::mute,
            onUnMuteClick = { viewLifecycleScope.launch(ExceptionHandlers.default) { unmuteIfPermitted() } },
            onDevicesClick = { showDevices.value = true },
            onSelectDevice = onSelectDevice,
        )
    }

    private fun startCall(state: PreviewUiModel) {
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            // Without record-audio permission the call is silently not started.
            if (!permissionsHelper.isGrantedRecordAudioPermission()) return@launch

            try {
                val peerId = chatStateId
                // The link is read even when a chat id exists, but the chat id branch wins when
                // both are present.
                val link = this@PreviewCallFragment.arguments?.extractLink()
                val options = InitCallOptions(
                    isCameraEnabled = state.isCameraEnabled,
                    isCameraBack = state.cameraPosition == 1,
                    isMuted = state.muted,
                    selectedDevice = state.audioDevices.selected,
                )

                // For a chat id, the call screen opens with the peer id; for a link, it opens with
                // the call returned by joinCall. In both branches the options are stored first so
                // the call screen can read them.
                when {
                    peerId != null -> {
                        viewModel.startCall(peerId, options)
                        callOptionsViewModel.options = options
                        screenRouter.openCallScreen(environment, peerId, false, false)
                    }

                    link != null -> {
                        val call = viewModel.joinCall(VideoCallLink(link), options)
                        callOptionsViewModel.options = options
                        screenRouter.openCallScreen(environment, call, false, false)
                    }

                    else -> throw IllegalArgumentException("No chatStateId or link provided")
                }
                // Dialogs close only after a branch succeeds; any throwable, including the
                // missing-argument exception, goes to the catch instead and leaves them open.
                dialogRouter.closeAllDialogs()
            } catch (error: Throwable) {
                // Every failure in this block is reported to the user the same way, through the
                // view model.
                viewModel.showConnectingError()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The peek height is set to the bottom of the activity's decor view, so the collapsed
        // sheet is as tall as the window.
        exceptionHandler.runSafeBlocking {
            val bottomSheet = requireDialog().findViewById<View>(
                com.selvevik.ui.calls.R.id.design_bottom_sheet
            )
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            val height = requireActivity().window.decorView.bottom
            behaviour.peekHeight = height
        }
    }

    /**
     * Enabling the camera also turns on the speakerphone, and both happen only once camera
     * permission is granted.
     */
    private fun onCameraEnableClick() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            if (permissionsHelper.isGrantedCameraPermission()) {
                viewModel.enableCamera()
                viewModel.enableSpeakerphone()
            }
        }
    }

    private suspend fun unmuteIfPermitted() {
        if (permissionsHelper.isGrantedRecordAudioPermission()) viewModel.unMute()
    }

    /**
     * -1 marks an absent id: a fragment built with a link has no long under this key, so getLong
     * returns -1 and this yields null, as it does when arguments is null.
     */
    private val chatStateId: ChatStateId?
        get() {
            val peerId = arguments?.getLong(ARG_CHAT_STATE_ID, -1)

            return if (peerId == null || peerId == -1L) null else ChatStateId(peerId)
        }

    /**
     * A missing or blank link gives null, so a value of only spaces counts as no link.
     */
    private fun Bundle.extractLink(): String? =
        getString(ARG_CALL_LINK, "")?.takeIf(String::isNotBlank)

    companion object {
        private const val ARG_CHAT_STATE_ID = "arg_chat_state_id"
        private const val ARG_CALL_LINK = "arg_call_link"

        // Each factory puts exactly one of the two keys, which is how startCall tells a chat call
        // from a link join.
        fun newInstance(chatStateId: ChatStateId) = PreviewCallFragment().apply {
            val bundle = Bundle()
            bundle.putLong(ARG_CHAT_STATE_ID, chatStateId.value)
            arguments = bundle
        }

        fun newInstance(link: String) = PreviewCallFragment().apply {
            val bundle = Bundle()
            bundle.putString(ARG_CALL_LINK, link)
            arguments = bundle
        }
    }
}
