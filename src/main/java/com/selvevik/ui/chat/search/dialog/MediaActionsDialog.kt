/*
 * Shows a bottom sheet for one media item found by chat search: a card with its preview, name,
 * size and date, then a list of actions. The item is read from the activity-scoped
 * MediaTransferViewModel, which must already hold it when the dialog is created. Actions are sent
 * to a view model resolved from a Toothpick sub-scope opened in onCreate. Each action calls that
 * view model and then dismisses the sheet, except that a download without write-storage permission
 * returns early.
 */
package com.selvevik.ui.chat.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.R as chatSearchR
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchMediaDialogBinding
import com.selvevik.ui.chat.search.model.FoundMediaUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.navigation.putParentEnvironment
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class MediaActionsDialog : BottomSheetDialogFragment() {

    private val permissionsHelper = PermissionsHelper(this)

    /**
     * Filled by scope.inject(this) in onCreate, so it is only read later, from action clicks.
     */
    private val viewModel: ChatSearchActionsDialogViewModel by inject()

    /**
     * Shared with the activity, so the item put there by the screen that opens this dialog is
     * visible here.
     */
    private val mediaTransferViewModel by activityViewModels<MediaTransferViewModel>()

    /**
     * Set in onCreate, which runs before onCreateView and before any action can be clicked.
     */
    private lateinit var media: FoundMediaUIModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the DI sub-scope, binds the view model to it and injects this fragment
        val scope = openActivityViewModelSubScope(ScopeName.ChatSearchActionsDialogScope)
        // The binding must be installed before scope.inject(this) at the end of this setup, so the
        // injected view model comes through a ViewModelProvider tied to this fragment.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatSearchActionsDialogViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast is unchecked but holds, since the scope is asked for exactly
                    // modelClass.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
        // The dialog has no media of its own in its arguments; it takes the item
        // MediaTransferViewModel currently holds.
        media = mediaTransferViewModel.requireData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentChatSearchMediaDialogBinding.inflate(inflater, container, false)

        binding.item.btnOptions.hide()
        binding.item.ivFileImage.run {
            setImage(media.preview)
            // Only video items get the mark; null clears the foreground for all other media.
            foreground = if (media.isVideo) {
                AppCompatResources.getDrawable(
                    requireContext(),
                    chatSearchR.drawable.foreground_video_mark_24
                )
            } else {
                null
            }
        }
        binding.item.tvTitle.text = media.media.name
        binding.item.tvSubtitle.text = formatFileSubtitle(
            sizeInBytes = media.media.sizeInBytes,
            dateInMillis = media.media.creationDateInMillis,
            context = requireContext()
        )

        // Building the list and each click both run in lifecycleScope coroutines, and any error
        // thrown in them goes to ExceptionHandlers.default.
        lifecycleScope.launch(ExceptionHandlers.default) {
            val actions = buildActions().toTypedArray()

            binding.alvActions.setActions(*actions) { action ->
                lifecycleScope.launch(ExceptionHandlers.default) {
                    action.onClick(this@MediaActionsDialog)
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully each time the dialog starts.
        expand()
    }

    /**
     * The list order is the display order: download, open, go to message, forward.
     */
    fun buildActions(): List<Action> {
        val actions = mutableListOf<Action>()
        actions += action(ActionsAppearance.downloadToDevice) {
            // Without permission nothing is sent and the sheet stays open.
            if (!permissionsHelper.isGrantedWriteStoragePermission()) return@action

            // The cast requires the media state to be a File.State; any other state throws
            // ClassCastException.
            val fileStateId = (media.media.state.value as File.State).fileStateId
            viewModel.onDownloadFileToDeviceClick(fileStateId = fileStateId)
            dismiss()
        }
        actions += action(ActionsAppearance.open) {
            viewModel.onOpenMediaClick(media = media.media)
            dismiss()
        }
        // Go to message and forward both use the message derived from the media id.
        actions += action(ActionsAppearance.goToMessage) {
            viewModel.onGoToMessageClick(messageId = extraMessageId(media.media.id))
            dismiss()
        }
        actions += action(ActionsAppearance.forward) {
            val messageId = extraMessageId(media.media.id)
            viewModel.onForwardClick(messageId = messageId)
            dismiss()
        }
        return actions
    }

    /**
     * A media id maps to the message that holds it: chatId 7 with messageInChatId 42 gives
     * GlobalMessageId(chatId = 7, messageIdInChat = 42).
     */
    private fun extraMessageId(mediaId: GlobalMediaId): GlobalMessageId {
        return GlobalMessageId(
            chatId = mediaId.chatId,
            messageIdInChat = mediaId.messageInChatId
        )
    }

    companion object {

        /**
         * Only the environment and chat state id go into the arguments; the media item itself is
         * passed through MediaTransferViewModel.
         */
        fun newInstance(environment: Environment, chatStateId: ChatStateId): MediaActionsDialog {
            return MediaActionsDialog().apply {
                arguments = arguments
                    .putParentEnvironment(environment)
                    .putChatStateId(chatStateId)
            }
        }
    }
}
