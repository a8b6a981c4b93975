/*
 * Shows a user's avatar history on a Compose screen and offers actions for each photo in a dialog.
 * onCreate opens an activity view-model sub scope, binds HistoryAvatarViewModel so it is built
 * from that scope, and injects the fragment before the superclass call. onCreateView collects the
 * view model's avatarHistory and user flows and draws HistoryAvatarContent only once both hold
 * values. onStart and onStop turn edge-to-edge drawing on with dark transparent bars and back to
 * the default theme. Each action runs its view model call inside exceptionHandler.runSafe and a
 * loading dialog, and shows a danger snackbar on failure.
 */
package com.selvevik.ui.avatar.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.avatar.history.model.HistoryAvatarUIModel
import com.selvevik.ui.common.di.putUserId
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.disableEdgeToEdgeWithTheme
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.showDangerDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class HistoryAvatarFragment : Fragment() {

    companion object {
        /**
         * Puts the user id into the arguments bundle with putUserId, so it survives fragment
         * recreation.
         */
        fun newInstance(userId: UserId) = HistoryAvatarFragment().apply { arguments = arguments.putUserId(userId) }
    }

    internal val viewModel by inject<HistoryAvatarViewModel>()
    private val themeHelper by inject<ThemeHelper>()
    internal val actionRouter by inject<ActionRouter>()
    private val exceptionHandler by inject<ExceptionHandler>()
    internal val permissionsHelper = PermissionsHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bind the view model into the sub scope and inject before the fragment state is restored
        val scope = openActivityViewModelSubScope(ScopeName.AvatarHistoryScope)
        // The factory below makes the ViewModelProvider take the view model from the sub scope, so
        // its dependencies come from that scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            HistoryAvatarViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because this binding is installed only for
                // HistoryAvatarViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
            }
        )
        // Fills viewModel, themeHelper, actionRouter and exceptionHandler, so none of them can be
        // read before this line.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view's lifecycle, which ends before the fragment's, so no
        // composition outlives the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val avatarHistory by viewModel.avatarHistory.collectAsStateWithLifecycle()
            val user by viewModel.user.collectAsStateWithLifecycle()
            // Draws nothing until both flows have a value; the !! below relies on this check,
            // because delegated properties cannot be smart cast.
            if (avatarHistory == null || user == null) return@setContent
            MessengerTheme(
                themeHelper.defaultTheme
            ) {
                HistoryAvatarContent(
                    fragment = this@HistoryAvatarFragment,
                    avatarHistory = avatarHistory!!,
                    user = user!!
                )
            }
        }
    }

    override fun onStart() {
        // Both the status bar and the navigation bar become transparent with dark styling while
        // the fragment is started.
        requireActivity().enableEdgeToEdge(
            SystemBarStyle.dark(Color.Transparent.toArgb()),
            SystemBarStyle.dark(Color.Transparent.toArgb())
        )
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Restores the bars to the default theme's look when the screen stops.
        disableEdgeToEdgeWithTheme(themeHelper.defaultTheme)
    }

    /**
     * Builds the action list from the current state. Download and share are always present; set as
     * profile photo and delete appear only when the user is me. Example: my own history, tapping
     * the first photo gives download, share, delete; any other photo adds set as profile photo, so
     * four actions; another user's history gives two.
     */
    internal fun onActionClick(item: HistoryAvatarUIModel) {
        val isMyUser = viewModel.user.value?.isMe
        val avatarHistory = viewModel.avatarHistory.value!!
        val actions = mutableListOf<Action>()
        actions.add(
            action(ActionsAppearance.downloadToGallery) {
                it.dismiss()
                exceptionHandler.runSafe {
                    // Downloads only when the helper reports write permission; otherwise the
                    // action ends with no message.
                    if (permissionsHelper.isGrantedWriteStoragePermission()) {
                        this@HistoryAvatarFragment.withLoadingDialog { viewModel.downloadFileToGallery(item.id) }
                        this@HistoryAvatarFragment.showBottomSnackbar(R.string.mobile_saved_in_gallery_success)
                    }
                }.onError { this@HistoryAvatarFragment.showBottomDangerSnackbar(R.string.mobile_error_performing_action) }
            }
        )
        // The first history entry counts as the main photo, so it cannot be set as main again.
        if (isMyUser == true && avatarHistory.first().id != item.id) { // if user want to be set only non main photo
            actions.add(
                action(ActionsAppearance.setAsProfilePhoto) {
                    it.dismiss()
                    exceptionHandler.runSafe {
                        this@HistoryAvatarFragment.withLoadingDialog { viewModel.makeMainPhoto(item.id) }
                    }.onError { this@HistoryAvatarFragment.showBottomDangerSnackbar(R.string.mobile_error_performing_action) }
                }
            )
        }
        actions.add(
            action(ActionsAppearance.share) {
                it.dismiss()
                exceptionHandler.runSafe {
                    if (permissionsHelper.isGrantedWriteStoragePermission()) {
                        // Shares only when getLocalAppFile returns a file; a null result ends the
                        // action silently.
                        this@HistoryAvatarFragment.withLoadingDialog { viewModel.getLocalAppFile(item.id) }?.let { app ->
                            actionRouter.shareFile(app.localRID, app.name, app.mimeType)
                        }
                    }
                }.onError { this@HistoryAvatarFragment.showBottomDangerSnackbar(R.string.mobile_error_performing_action) }
            }
        )
        if (isMyUser == true) {
            actions.add(
                action(ActionsAppearance.deleteAvatar) {
                    it.dismiss()
                    // Suspends until the user answers the confirmation dialog.
                    val result = this@HistoryAvatarFragment.showDangerDialog(
                        title = this@HistoryAvatarFragment.getString(R.string.mobile_profile_profile_photo_delete_dialog_title),
                        actionText = this@HistoryAvatarFragment.getString(R.string.mobile_common_delete),
                        cancelText = this@HistoryAvatarFragment.getString(R.string.mobile_common_button_cancel),
                        message = this@HistoryAvatarFragment.getString(R.string.mobile_profile_profile_photo_delete_dialog_description_2)
                    )
                    // Cancelling or dismissing the dialog skips the deletion.
                    if (result != AlertDialogResult.ACTION) return@action
                    exceptionHandler.runSafe {
                        this@HistoryAvatarFragment.withLoadingDialog { viewModel.removePhoto(item.id) }
                        // avatarHistory was read when the menu opened, so this checks the list as
                        // it was before removal: deleting the only photo closes the screen with a
                        // back press after a 200 ms delay.
                        if (avatarHistory.size == 1 && avatarHistory.first().id == item.id && isMyUser == true) {
                            delay(200)
                            this@HistoryAvatarFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }.onError {
                        this@HistoryAvatarFragment.showBottomDangerSnackbar(R.string.mobile_error_performing_action)
                    }
                }
            )
        }
        // The dialog runs in the view's lifecycle scope, so it is cancelled together with the
        // view.
        viewLifecycleScope.launch {
            showActionsDialog(*actions.toTypedArray())
        }
    }
}
