/*
 * A bottom sheet that shows one found file's name, size-and-date subtitle and preview, then offers
 * actions on it. The file is read once in onCreate from the activity-scoped FileTransferViewModel,
 * while actions are sent to a view model injected from a DI sub-scope opened in the same method.
 * onCreateView fills the file block and builds the action list inside a coroutine, and each tapped
 * action runs in its own coroutine. newInstance only packs the parent environment and chat state
 * id into the arguments.
 */
package com.selvevik.ui.chat.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchFileDialogBinding
import com.selvevik.ui.chat.search.model.FoundFileImage
import com.selvevik.ui.chat.search.model.FoundFileUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.navigation.putParentEnvironment
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class FileActionsDialog : BottomSheetDialogFragment() {

    private val permissionsHelper = PermissionsHelper(this)

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    private val viewModel: ChatSearchActionsDialogViewModel by EagerDelegateProvider(
        ChatSearchActionsDialogViewModel::class.java
    )

    private val fileTransferViewModel by activityViewModels<FileTransferViewModel>()

    /**
     * Set at the end of onCreate; onCreateView and every action lambda read it.
     */
    private lateinit var file: FoundFileUIModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory binding is installed before scope.inject so that injecting the view model
        // field goes through this factory and the sub-scope.
        val scope = openActivityViewModelSubScope(ScopeName.ChatSearchActionsDialogScope)
        // View models of this dialog are created from its DI sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatSearchActionsDialogViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
        // The file comes from the activity-wide view model, not from the arguments, so it must
        // already be stored there when the dialog is created.
        file = fileTransferViewModel.requireData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentChatSearchFileDialogBinding.inflate(inflater, container, false)

        binding.blockFile.btnOptions.hide()
        binding.blockFile.tvTitle.text = file.file.name
        binding.blockFile.tvSubtitle.text = formatFileSubtitle(
            file.file.sizeInBytes,
            file.file.creationDateInMillis,
            binding.blockFile.root.context
        )

        // The preview depends on whether a local copy exists: Local uses rid, RemoteAndLocal uses
        // localRID, and a Remote-only file falls back to the default file icon.
        when (val state = file.file.state.value) {
            is File.State.Local -> binding.blockFile.ivFileImage.setImage(
                FoundFileImage(state.rid, file.file.mimeType)
            )
            is File.State.RemoteAndLocal -> binding.blockFile.ivFileImage.setImage(
                FoundFileImage(state.localRID, file.file.mimeType)
            )
            is File.State.Remote -> binding.blockFile.ivFileImage.setImageResource(
                R.drawable.image_default_file
            )
        }

        // Actions are set inside a coroutine, and each click launches another one, so failures in
        // either go to the default exception handler.
        lifecycleScope.launch(ExceptionHandlers.default) {
            binding.alvActions.setActions(*buildActions().toTypedArray()) { action ->
                lifecycleScope.launch(ExceptionHandlers.default) {
                    action.onClick(this@FileActionsDialog)
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    /**
     * The order is download, open, go to message, forward; open is added only when a local copy
     * exists, so a Remote file gets three actions.
     */
    private fun buildActions(): List<Action> {
        val result = mutableListOf<Action>()
        // The state is read once, so later state changes do not alter this list or the fileStateId
        // passed to the download.
        val state = file.file.state.value
        result.add(
            action(ActionsAppearance.downloadToDevice) {
                // When this check returns false, neither the view model call nor dismiss runs, so
                // the dialog stays open.
                if (permissionsHelper.isGrantedWriteStoragePermission()) {
                    viewModel.onDownloadFileToDeviceClick(state.fileStateId)
                    dismiss()
                }
            }
        )
        if (state is File.State.Local || state is File.State.RemoteAndLocal) {
            result.add(
                action(ActionsAppearance.open) {
                    viewModel.onOpenFileClick(file.file)
                    dismiss()
                }
            )
        }
        result.add(
            action(ActionsAppearance.goToMessage) {
                val globalMessageId = file.file.id.extraMessageId()
                viewModel.onGoToMessageClick(globalMessageId)
                dismiss()
            }
        )
        result.add(
            action(ActionsAppearance.forward) {
                val globalMessageId = file.file.id.extraMessageId()
                viewModel.onForwardClick(globalMessageId)
                dismiss()
            }
        )
        return result
    }

    /**
     * The message id reuses the file id's chat and message parts, e.g. chatId C with messageInChat
     * 5 gives GlobalMessageId(C, 5).
     */
    private fun GlobalFileId.extraMessageId(): GlobalMessageId {
        return GlobalMessageId(chatId, messageInChat)
    }

    companion object {

        fun newInstance(
            environment: Environment,
            chatStateId: ChatStateId,
        ): FileActionsDialog {
            val fragment = FileActionsDialog()
            // Each helper's result is assigned back, so the second call builds on the bundle
            // returned by the first.
            fragment.arguments = fragment.arguments.putParentEnvironment(environment)
            fragment.arguments = fragment.arguments.putChatStateId(chatStateId)
            return fragment
        }
    }
}
