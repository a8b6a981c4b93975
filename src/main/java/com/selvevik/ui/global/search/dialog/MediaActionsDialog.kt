/*
 * Shows a bottom sheet for one media file from search results, with download controls and a menu
 * of follow-up actions. The media model comes from the activity-scoped transfer view model. Its
 * download state drives both the status display and the menu, which is rebuilt whenever that state
 * changes. Menu actions go to the dialog and chat view models, and the sheet closes after a
 * successful navigation or when the active workspace is deleted. The injected fields are usable
 * only after onCreate, and the binding only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.global.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.selvevik.ui.global.search.dialog.transfer.MediaTransferViewModel
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class MediaActionsDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentMediaFileOptionsDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding: FragmentMediaFileOptionsDialogBinding get() = _binding!!

    private val appConfig: AppConfig by inject()

    private val viewModel: GlobalSearchCategoryDialogViewModel by inject()
    private val openChatViewModel: GlobalSearchChatActionsViewModel by inject()
    /**
     * Scoped to the activity, so it holds the selected media set outside this dialog and outlives
     * the sheet.
     */
    private val mediaTransferViewModel: MediaTransferViewModel by activityViewModels()
    private val permissionsHelper = PermissionsHelper(this)

    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are populated before any
        // restored state or later lifecycle callback uses them.
        openActivityViewModelSubScope(ScopeName.GlobalSearchDialogScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMediaFileOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val data: GlobalSearchMediaUIModel = getMedia()
            // A snapshot of the state at creation, used only to choose between rendering once and
            // observing.
            val state: File.State = data.state.value

            ivImage.setClipToOutline(true)
            // INVISIBLE rather than GONE, so the image keeps its space in the layout.
            ivWorkspaceImage.visibility =
                if (appConfig.searchHideWorkspaces) View.INVISIBLE else View.VISIBLE
            ivWorkspaceImage.setImage(data.space)

            btnCancelDownload.setOnClickListener {
                // Reads the latest state at click time, not the snapshot taken above.
                viewModel.cancelDownloadFile(data.state.value)
            }

            tvTitle.text = data.name
            tvSubtitle.text = formatFileSubtitle(data.sizeInBytes, data.creationDateInMillis, requireContext())

            // A file already both remote and local is rendered once. Any other state is collected,
            // and each emission redraws the status and rebuilds the menu.
            if (state is File.State.RemoteAndLocal) {
                binding.showDownloadStatus(state, data.mimeType)
                initMenu(state)
            } else {
                viewLifecycleScope.launch {
                    // Collection stops below STARTED and restarts from the current value when the
                    // view is started again.
                    viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        data.state.collect { state ->
                            binding.showDownloadStatus(state, data.mimeType)
                            initMenu(state)
                        }
                    }
                }
            }

            // Close the dialog once the active workspace is deleted
            viewLifecycleScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The default handler receives any exception thrown while waiting, so it does
                    // not propagate out of the lifecycle loop. The wait restarts on every return
                    // to STARTED.
                    launch(ExceptionHandlers.default) {
                        activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                        dismiss()
                    }
                }
            }
        }
    }

    private fun initMenu(state: File.State) {
        with(binding) {
            // Open is offered only when a local copy exists.
            val isMediaFileVisible = state is File.State.Local || state is File.State.RemoteAndLocal

            val actions = buildList<Action> {
                add(action(ActionsAppearance.downloadToGallery) {
                    // Without write permission, nothing is downloaded, but the dialog is still
                    // dismissed.
                    if (permissionsHelper.isGrantedWriteStoragePermission()) {
                        viewModel.downloadFileToDevice(state)
                    }
                    // Qualified because the lambda's own receiver would otherwise shadow the
                    // dialog's dismiss.
                    this@MediaActionsDialog.dismiss()
                })

                if (isMediaFileVisible) {
                    add(action(ActionsAppearance.open) {
                        openImageGallery()
                    })
                }

                add(action(ActionsAppearance.goToMessage) {
                    goToMessage()
                })

                add(action(ActionsAppearance.forward) {
                    forward()
                })
            }

            // Each click runs in the fragment's lifecycle scope, not the view's, with the default
            // exception handler. The clicked action's handler receives this dialog.
            alvActions.setActions(*actions.toTypedArray()) {
                lifecycleScope.launch(ExceptionHandlers.default) {
                    it.onClick.invoke(this@MediaActionsDialog)
                }
            }

            // The listener is replaced on every rebuild, so it always sees the latest state. A tap
            // starts a local download only from Remote.Idle.
            ivImage.setOnClickListener {
                if (state is File.State.Remote.Idle) {
                    viewModel.downloadFileToLocal(state)
                }
            }
        }
    }

    private fun getMedia(): GlobalSearchMediaUIModel {
        return mediaTransferViewModel.requireData()
    }

    private fun openImageGallery() {
        val media = getMedia()
        viewLifecycleScope.launch {
            // On failure, a snackbar explains why and the sheet stays open. Any other result
            // closes it.
            val result = openChatViewModel.openGallery(media)
            when (result) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> {
                    dismiss()
                }
            }
        }
    }

    private fun goToMessage() {
        val media = getMedia()
        viewLifecycleScope.launch {
            // Follows the same pattern as openImageGallery: failure keeps the sheet open, and
            // success dismisses it.
            val result = openChatViewModel.openChatToMessage(media)
            when (result) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> {
                    dismiss()
                }
            }
        }
    }

    private fun forward() {
        val media = getMedia()
        viewLifecycleScope.launch {
            // Follows the same pattern again, using the forward result.
            val result = openChatViewModel.forward(media)
            when (result) {
                is OpenSyncChatResult.Failure -> showSnackbar(result.toMessage())
                else -> {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding cannot outlive its views. Any later access through
        // binding throws.
        _binding = null
    }
}
