/*
 * Shows one global-search file from the activity-scoped FileTransferViewModel in a bottom sheet
 * and offers actions on it. The view fills in title, subtitle and workspace image, then draws the
 * download status and builds the action menu from the file's state, either once or on every state
 * change while the view is started. Chat-related actions go through
 * GlobalSearchChatActionsViewModel: on success the sheet is dismissed, and on failure a snackbar
 * is shown. A separate collector dismisses the sheet once the active workspace is deleted.
 */
package com.selvevik.ui.global.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel
import com.selvevik.ui.global.search.categories.toMessage
import com.selvevik.ui.global.search.databinding.FragmentMediaFileOptionsDialogBinding
import com.selvevik.ui.global.search.dialog.transfer.FileTransferViewModel
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class FileActionsDialog : BottomSheetDialogFragment() {

    private val appConfig: AppConfig by inject()
    private val viewModel: GlobalSearchCategoryDialogViewModel by inject()
    private val openChatViewModel: GlobalSearchChatActionsViewModel by inject()
    private val fileTransferViewModel: FileTransferViewModel by activityViewModels()
    private val permissionsHelper: PermissionsHelper = PermissionsHelper(this)

    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    private var _binding: FragmentMediaFileOptionsDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! throws.
     */
    private val binding: FragmentMediaFileOptionsDialogBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope is opened and fields are injected before super.onCreate, so every
        // inject-delegated property is resolved before any later callback reads it.
        openActivityViewModelSubScope(ScopeName.GlobalSearchDialogScope).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentMediaFileOptionsDialogBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first showing.
        expand()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = getFile()
        val state = file.state.value
        binding.ivImage.setClipToOutline(true)

        binding.btnCancelDownload.setOnClickListener {
            // Reads the state when the button is clicked instead of the value captured above, so
            // the cancel targets the latest download state.
            viewModel.cancelDownloadFile(file.state.value)
        }

        binding.ivWorkspaceImage.run {
            isInvisible = appConfig.searchHideWorkspaces
            setImage(file.space)
        }
        binding.tvTitle.text = file.name
        binding.tvSubtitle.text = formatFileSubtitle(
            file.sizeInBytes,
            file.creationDateInMillis,
            requireContext()
        )
        // A file that is both remote and local has its status and menu drawn once, and its state
        // flow is not observed.
        if (state is File.State.RemoteAndLocal) {
            binding.showDownloadStatus(state, file.mimeType)
            initMenu(state)
        } else {
            viewLifecycleScope.launch {
                // Collection restarts on each start and stops on stop. Each emission redraws the
                // status and rebuilds the whole menu and the image click handler.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    file.state.collect {
                        binding.showDownloadStatus(it, file.mimeType)
                        initMenu(it)
                    }
                }
            }
        }

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The dismiss runs only after waitWorkspaceDeleted returns. Stopping the view
                // cancels the wait, and it begins again on the next start.
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                    dismiss()
                }
            }
        }
    }

    /**
     * Builds actions in a fixed order: download to device, open (only with a local copy), go to
     * message, and forward. Each call replaces the listed actions and the image click handler with
     * ones bound to this state.
     */
    internal fun initMenu(state: File.State) {
        // "Open" is offered only when a local copy of the file exists
        val showOpen = state is File.State.Local || state is File.State.RemoteAndLocal
        val actions = buildList {
            add(
                action(
                    ActionsAppearance.downloadToDevice
                ) {
                    // The download starts only if write permission is already granted, but the
                    // dialog is dismissed in either case.
                    if (permissionsHelper.isGrantedWriteStoragePermission()) {
                        viewModel.downloadFileToDevice(state)
                    }
                    this@FileActionsDialog.dismiss()
                }
            )
            if (showOpen) {
                add(
                    action(
                        ActionsAppearance.open
                    ) {
                        openFile()
                    }
                )
            }
            add(
                action(ActionsAppearance.goToMessage) {
                    goToMessage()
                }
            )
            add(
                action(ActionsAppearance.forward) {
                    forward()
                }
            )
        }
        binding.alvActions.setActions(*actions.toTypedArray()) { action ->
            lifecycleScope.launch(ExceptionHandlers.default) {
                action.onClick(this@FileActionsDialog)
            }
        }
        binding.ivImage.setOnClickListener {
            // A tap starts a local download only for a remote idle file. In any other state
            // captured by this call, the tap does nothing.
            if (state is File.State.Remote.Idle) {
                viewModel.downloadFileToLocal(state)
            }
        }
    }

    /**
     * Each caller reads the file again from the shared view model instead of keeping a reference.
     */
    private fun getFile(): GlobalSearchFileUIModel = fileTransferViewModel.requireData()

    private fun openFile() {
        val file = getFile()
        viewLifecycleScope.launch {
            // Any result other than Failure closes the sheet. A failure keeps it open and shows
            // its message in a snackbar.
            when (val result = openChatViewModel.openFile(file)) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> dismiss()
            }
        }
    }

    private fun goToMessage() {
        val file = getFile()
        viewLifecycleScope.launch {
            // Handles the result the same way as openFile.
            when (val result = openChatViewModel.openChatToMessage(file)) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> dismiss()
            }
        }
    }

    private fun forward() {
        val file = getFile()
        viewLifecycleScope.launch {
            // Handles the result the same way as openFile.
            when (val result = openChatViewModel.forward(file)) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view, which means later reads
        // through binding throw.
        _binding = null
    }
}
