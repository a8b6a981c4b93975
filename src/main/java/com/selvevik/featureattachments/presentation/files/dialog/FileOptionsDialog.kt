/*
 * Shows a bottom sheet of actions for one file attachment. onCreate builds a Toothpick scope that
 * supplies FileDialogViewModel and injects it. onViewCreated then shows the file held by the
 * activity-shared FileTransferViewModel. The file's state picks the preview image and decides
 * whether an open action is offered. Each action calls the dialog's view model and most then
 * dismiss the sheet, with taps run in a lifecycle coroutine. Injection happens before
 * super.onCreate, and the binding is usable only between onCreateView and onDestroyView.
 */
package com.selvevik.featureattachments.presentation.files.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.featureattachments.R
import com.selvevik.featureattachments.databinding.FragmentFileDialogBinding
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel
import com.selvevik.shareui.image.displayer.delegates.FileImage
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class FileOptionsDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentFileDialogBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding: FragmentFileDialogBinding get() = _binding!!

    /**
     * Filled by scope.inject(this) in onCreate, whichever branch runs.
     */
    private val viewModel: FileDialogViewModel by inject()
    /**
     * Scoped to the activity rather than this fragment, so the file shown comes from the shared
     * instance via requireData.
     */
    private val fileTransferViewModel by activityViewModels<FileTransferViewModel>()

    private val permissionsHelper = PermissionsHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reuse the open attachments scope when available, otherwise open a non-unique one
        if (KTP.isScopeOpen(ScopeName.AttachmentsScope)) {
            // Chains the activity scope to the attachments scope and then to a scope keyed by this
            // fragment's viewModelStore. It is closed when that view model is cleared, and the
            // fragment arguments are installed as a module.
            val scope = openActivityViewModelScope()
                .openSubScope(ScopeName.AttachmentsScope)
                .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
                .closeOnViewModelCleared(this)
                .installModules(argumentsModule())
            // The factory pulls each requested view model class from the scope, so
            // FileDialogViewModel gets its dependencies from the scope chain built above.
            ViewModelUtil.installViewModelBinding(
                scope,
                this,
                FileDialogViewModel::class.java,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        scope.getInstance(modelClass) as T
                }
            )
            scope.inject(this)
        } else {
            // In this branch no fragment-level subscope and no arguments module are installed;
            // only the attachments subscope is opened.
            val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AttachmentsScope)
            ViewModelUtil.installViewModelBinding(
                scope,
                this,
                FileDialogViewModel::class.java,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        scope.getInstance(modelClass) as T
                }
            )
            scope.inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFileDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no destroyed views; binding access after this throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // savedInstanceState is ignored; the file always comes from the shared view model.
        showFile(fileTransferViewModel.requireData())
    }

    private fun showFile(file: FileOptionsStateUIModel) = with(binding) {
        // Read once, so later changes to file.state are not reflected in the open sheet.
        val state = file.state.value
        blockFile.btnOptions.isGone = true
        blockFile.ivFileImage.clipToOutline = true
        blockFile.tvTitle.text = file.name
        blockFile.tvSubtitle.text = formatFileSubtitle(
            sizeInBytes = file.sizeInBytes,
            dateInMillis = file.creationDateInMillis,
            context = requireContext()
        )

        // Local and RemoteAndLocal have a local copy, so the preview loads from its URI and
        // opening is allowed. Remote shows the default icon and drops the open action. For
        // example, a Remote file yields three actions: download, go to message and forward.
        val canOpenFile = when (state) {
            is File.State.Local -> {
                blockFile.ivFileImage.setImage(
                    FileImage(
                        mimeType = file.mimeType,
                        fileUri = state.rid.toUri()
                    )
                )
                true
            }
            is File.State.RemoteAndLocal -> {
                blockFile.ivFileImage.setImage(
                    FileImage(
                        mimeType = file.mimeType,
                        fileUri = state.localRID.toUri()
                    )
                )
                true
            }
            is File.State.Remote -> {
                blockFile.ivFileImage.setImageResource(R.drawable.image_default_file)
                false
            }
        }

        val options = buildList {
            add(action(ActionsAppearance.downloadToDevice) {
                // When the permission check fails, neither the download nor the dismiss runs, and
                // the sheet stays open.
                if (permissionsHelper.isGrantedWriteStoragePermission()) {
                    // Uses the fileStateId of the state captured when the sheet was built, not a
                    // fresh read.
                    viewModel.downloadToDevice(state.fileStateId)
                    dismiss()
                }
            })
            if (canOpenFile) {
                add(action(ActionsAppearance.open) {
                    viewModel.openFile(file)
                    dismiss()
                })
            }
            add(action(ActionsAppearance.goToMessage) {
                viewModel.goToMessage(file)
                dismiss()
            })
            add(action(ActionsAppearance.forward) {
                viewModel.forward(file)
                dismiss()
            })
        }

        // Each tap launches in lifecycleScope, so the work is tied to the dialog's lifecycle.
        // Uncaught exceptions go to ExceptionHandlers.default.
        alvActions.setActions(*options.toTypedArray()) { action ->
            lifecycleScope.launch(ExceptionHandlers.default) { action.onClick(this@FileOptionsDialog) }
        }
    }
}
