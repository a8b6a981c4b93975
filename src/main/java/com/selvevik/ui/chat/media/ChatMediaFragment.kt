/*
 * Shows a chat's media full screen in Compose, either as a pageable gallery opened at one media
 * item or as a single file, depending on which id the fragment arguments carry. onCreate builds
 * the dependency scope and injects the view model, player holder and theme before the framework's
 * own creation runs. onCreateView collects the view model's flows and the shared player state. A
 * job loop runs while the view is STARTED. The player is paused on stop and released on destroy,
 * except when the activity is only changing configuration.
 */
package com.selvevik.ui.chat.media

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.PlayerState
import com.selvevik.ui.chat.media.model.SingleMediaFileUIModel
import com.selvevik.ui.chat.media.screen.ChatMediaScreen
import com.selvevik.ui.chat.media.screen.EmptyChatMediaScreen
import com.selvevik.ui.chat.media.screen.SingleChatMediaFileScreen
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.put
import com.selvevik.ui.common.ktx.unblockScreenshots
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.disableEdgeToEdgeWithTheme
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.installViewModelBinding

class ChatMediaFragment : Fragment() {

    private val themeHelper by inject<ThemeHelper>()
    internal val viewModel by inject<ChatMediaViewModel>()
    internal val activeWorkspaceStatusViewModel by inject<ActiveWorkspaceStatusViewModel>()
    private val playerHolder by inject<PlayerHolder>()

    internal val permissionsHelper = PermissionsHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope is opened and the view model binding installed before inject, and all of
        // it before super.onCreate, so the delegated fields above resolve from this scope.
        val scope = openActivityViewModelSubScope(ScopeName.ChatMediaScope)
        scope.installViewModelBinding<ChatMediaViewModel>(this)
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both ids are read once per view, outside setContent, so recompositions reuse them
        // without touching the arguments again.
        val targetMediaId = getTargetMediaId()
        val targetFileId = getTargetFileId()

        return ComposeView(requireContext()).apply {
            // Disposal follows the view tree lifecycle, so the composition is torn down with the
            // fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val playerState by playerHolder.playerState.collectAsStateWithLifecycle()

                MessengerTheme(themeHelper.defaultTheme) {
                    // If both ids were present, the gallery branch wins. If neither is present,
                    // nothing is drawn.
                    when {
                        targetMediaId != null -> {
                            val list = viewModel.media.collectAsStateWithLifecycle().value
                            ChatMediaScreen(targetMediaId, list, playerState)
                        }
                        targetFileId != null -> {
                            // Keying remember on the file id keeps the same flow across
                            // recompositions, so collection is not restarted. The null initial
                            // value shows the empty screen until the first emission.
                            val singleFileUiModel = remember(targetFileId) { viewModel.getFileMessage(targetFileId) }
                                .collectAsStateWithLifecycle(null)
                                .value
                            SingleChatMediaFileScreen(singleFileUiModel, playerState)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // The block is cancelled on stop and relaunched on each start, so the view jobs
            // restart every time the view returns to STARTED.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchViewJobs(this)
            }
        }
    }

    override fun onStart() {
        // Transparent dark system bars are applied before super.onStart. onStop reverses them
        // together with the orientation.
        requireActivity()
            .enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
                navigationBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb())
            )

        super.onStart()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onStop() {
        super.onStop()
        unblockScreenshots()

        // isChangingConfigurations is true during a rotation, so playback keeps going across the
        // recreation and only pauses when the screen is really left.
        if (!requireActivity().isChangingConfigurations) {
            playerHolder.pause()
        }

        // Restores portrait lock and the theme's bar styling, undoing what onStart set.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        disableEdgeToEdgeWithTheme(themeHelper.defaultTheme)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Same rule as onStop: the player is released only on a real destroy, not when the
        // fragment is recreated for a configuration change.
        if (!requireActivity().isChangingConfigurations) {
            playerHolder.release()
        }
    }

    @Composable
    private fun ChatMediaScreen(
        targetMediaId: InternalMediaId,
        list: List<MediaUIModel>?,
        playerState: PlayerState?,
    ) {
        // A null list renders the empty screen instead of the gallery.
        if (list == null) {
            EmptyChatMediaScreen()
            return
        }

        ChatMediaScreen(
            initId = MediaUIModel.IdByMediaId(targetMediaId),
            media = list,
            playerState = playerState,
            onBackClick = ChatMediaScreenBackPressedRef(requireActivity().onBackPressedDispatcher),
            onSettledPage = { mediaId: MediaUIModel.Id ->
                // stop playback when a media other than the one bound to the player becomes current
                if (playerHolder.playerState.value?.bindingMediaId != mediaId) {
                    // Example: the player is bound to video A and the user settles on image B. A
                    // differs from B, so playback stops. With no player state at all, null never
                    // equals an id, so stop is also called.
                    playerHolder.stop()
                }
            },
            onPlayClick = ChatMediaScreenPlayRef(playerHolder),
            onPendingSeek = ChatMediaScreenPendingSeekRef(playerHolder),
            onDownloadClick = ChatMediaScreenDownloadVideoRef(viewModel),
            onCancelDownloadClick = ChatMediaScreenCancelDownloadVideoRef(viewModel),
            onSenderClick = ChatMediaScreenSenderRef(viewModel),
            onOptionsClick = ChatMediaScreenOptionsDialogRef(this),
            onForwardClick = ChatMediaScreenForwardRef(viewModel),
            onOpenExternalClick = ChatMediaScreenOpenFileExternalRef(viewModel),
        )
    }

    @Composable
    private fun SingleChatMediaFileScreen(
        singleMediaFile: SingleMediaFileUIModel?,
        playerState: PlayerState?,
    ) {
        if (singleMediaFile == null) {
            EmptyChatMediaScreen()
            return
        }

        SingleChatMediaFileScreen(
            mediaFile = singleMediaFile,
            playerState = playerState,
            onBackClick = SingleChatMediaFileScreenBackPressedRef(requireActivity().onBackPressedDispatcher),
            onVideoClick = SingleChatMediaFileScreenPlayRef(playerHolder),
            onPendingSeek = SingleChatMediaFileScreenPendingSeekRef(playerHolder),
            onDownloadClick = SingleChatMediaFileScreenDownloadVideoRef(viewModel),
            onCancelDownloadClick = SingleChatMediaFileScreenCancelDownloadVideoRef(viewModel),
            onSenderClick = SingleChatMediaFileScreenSenderRef(viewModel),
            onOptionsClick = SingleChatMediaFileScreenOptionsDialogRef(this),
            onForwardClick = SingleChatMediaFileScreenForwardRef(viewModel),
            onOpenExternalClick = SingleChatMediaFileScreenOpenFileExternalRef(viewModel),
        )
    }

    companion object {
        /**
         * Each factory writes only one of these keys, and that key decides which screen
         * onCreateView builds.
         */
        private const val MEDIA_ID = "mediaId"
        private const val FILE_ID = "fileId"

        fun newInstance(chatStateId: ChatStateId, mediaId: InternalMediaId): ChatMediaFragment {
            return ChatMediaFragment().apply {
                arguments = arguments.putChatStateId(chatStateId).put(MEDIA_ID to mediaId.value)
            }
        }

        fun newInstance(chatStateId: ChatStateId, fileId: InternalFileId): ChatMediaFragment {
            return ChatMediaFragment().apply {
                arguments = arguments.putChatStateId(chatStateId).put(FILE_ID to fileId.value)
            }
        }
    }

    /**
     * containsKey is checked first because getLong returns 0 for a missing key, which would
     * otherwise turn into a real-looking id. The file id getter below follows the same rule.
     */
    private fun getTargetMediaId() = requireArguments()
        .takeIf { it.containsKey(MEDIA_ID) }?.getLong(MEDIA_ID)?.let(::InternalMediaId)

    private fun getTargetFileId() = requireArguments()
        .takeIf { it.containsKey(FILE_ID) }?.getLong(FILE_ID)?.let(::InternalFileId)

    internal fun openOptionsDialog(media: MediaUIModel) {
        // Runs in the view lifecycle scope with the default handler, so the dialog is never shown
        // after the view is gone, and a failing permission check does not crash.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val canDelete = viewModel.canDeleteMessage(media.messageId)

            showActionsDialog(
                *listOfNotNull(
                    action(ActionsAppearance.downloadToDevice) { downloadMediaToDevice(it, media) },
                    action(ActionsAppearance.goToMessage) { goToMediaMessage(it, media) },
                    takeIf { canDelete }?.let {
                        // Only when canDelete is true. Otherwise this entry is null and
                        // listOfNotNull drops it, leaving two actions.
                        action(ActionsAppearance.delete) { deleteMediaMessage(it, media) }
                    },
                ).toTypedArray()
            )
        }
    }

    /**
     * Asks the view model whether the target should auto-play and hands any returned value to the
     * player. markAlreadyCheckedAutoPlay is reached on both paths. With only a media id, the media
     * check runs, then the missing file id marks the check and returns. With only a file id, the
     * media branch is skipped, the file is checked, and then the check is marked.
     */
    internal suspend fun trackAutoPlayMedia() {
        getTargetMediaId()?.let { mediaId ->
            viewModel.requiredAutoPlay(mediaId)?.let(playerHolder::play)
        }

        val fileId = getTargetFileId()
        if (fileId == null) {
            viewModel.markAlreadyCheckedAutoPlay()
            return
        }

        viewModel.requiredAutoPlay(fileId)?.let(playerHolder::play)
        viewModel.markAlreadyCheckedAutoPlay()
    }
}
