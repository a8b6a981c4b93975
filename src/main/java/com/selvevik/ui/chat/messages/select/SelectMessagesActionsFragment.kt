/*
 * Shows the action bar for a multi-message selection in a chat, with forward, pin, save and delete
 * buttons. The view model is injected in onCreate from a chat subscope made unique for the
 * grandparent fragment's viewModelStore. onCreateView wires the buttons to it, and onViewCreated
 * enables or disables them from the selection state flow. Delete first asks for confirmation in a
 * dialog. Its title and subtitle resources depend on the chat type, what was selected and the
 * delete permissions. Once confirmed, it calls one of two view model delete methods. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.chat.messages.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.ui.chat.messages.select.databinding.FragmentSelectMessagesAtionsBinding
import com.selvevik.ui.chat.messages.select.model.SelectedMessagesState
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Selected messages - actions fragment.
 */
internal class SelectMessagesActionsFragment : Fragment() {

    /**
     * Filled by the inject(this) call in onCreate, so it must not be read before onCreate runs.
     */
    val selectMessagesViewModel: SelectMessagesViewModel by inject()

    /**
     * Backing field for binding; non-null only from onCreateView until onDestroyView, and reading
     * binding outside that window throws because of the !! below.
     */
    private var _binding: FragmentSelectMessagesAtionsBinding? = null
    val binding: FragmentSelectMessagesAtionsBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the view model is set before any later
        // lifecycle callback. The double requireParentFragment requires this fragment to be nested
        // two levels deep, and throws IllegalStateException otherwise.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentSelectMessagesAtionsBinding.inflate(inflater, container, false).apply {
            buttonForward.setOnClickListener { selectMessagesViewModel.onForwardClick() }
            buttonPin.setOnClickListener { selectMessagesViewModel.onPinClick() }
            buttonSaved.setOnClickListener { selectMessagesViewModel.onSaveClick() }
            buttonDelete.setOnClickListener {
                // The dialog suspends, so it runs in a coroutine tied to the view lifecycle and is
                // cancelled when the view is destroyed. Exceptions from the dialog builders below,
                // such as the unsupported chat type errors, go to ExceptionHandlers.default.
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    showDeleteConfirmDialog()
                }
            }
        }
        _binding = view
        return view.root
    }

    suspend fun showDeleteConfirmDialog() {
        // The selection is read once, before the dialog opens, and the delete calls at the end use
        // this snapshot even if the selection changes while the dialog is showing.
        val selectedMessages = selectMessagesViewModel.selectedMessages.value
        // Only the sizes are compared; for example, 3 selected with 3 of them mine gives true. An
        // empty selection also gives true (0 == 0).
        val isDeleteOnlyMyMessages = selectedMessages.allSelectedMessages.size == selectedMessages.mySelectedMessages.size
        val isDeleteOnly1Message = selectedMessages.allSelectedMessages.size == 1
        val canDeleteNotMyMessages = selectMessagesViewModel.canDeleteNotMyMessage()
        val canDeleteMyMessages = selectMessagesViewModel.canDeleteMyMessage()
        val chat = selectMessagesViewModel.getChat()
        // Because of the && short-circuit, first() is only evaluated when exactly one message is
        // selected, so it cannot throw on an empty list.
        val singleMessageHasComments =
            isDeleteOnly1Message && selectMessagesViewModel.isMessageWithComments(selectedMessages.allSelectedMessages.first())
        val titleRes = buildDeleteDialogTitle(
            deleteSingleMessage = isDeleteOnly1Message,
            deleteOnlyMyMessages = isDeleteOnlyMyMessages,
            canDeleteNotMyMessage = canDeleteNotMyMessages,
            canDeleteMyMessage = canDeleteMyMessages,
            chat = chat
        )
        val subTitleRes = buildDeleteDialogMessage(
            deleteSingleMessage = isDeleteOnly1Message,
            deleteOnlyMyMessages = isDeleteOnlyMyMessages,
            canDeleteNotMyMessage = canDeleteNotMyMessages,
            canDeleteMyMessage = canDeleteMyMessages,
            singleMessageHasComments = singleMessageHasComments,
            chat = chat
        )
        val confirmed = this.confirmDangerAction(
            dialogTitle = titleRes,
            actionText = R.string.mobile_common_delete,
            dialogMessage = subTitleRes
        )
        // Dismissing or cancelling the dialog leaves the selection untouched.
        if (!confirmed) return
        // If others' messages may be deleted, the whole selection is deleted. Otherwise only the
        // user's own messages are deleted, and only if that is allowed. If neither permission
        // holds, nothing is deleted even after confirmation.
        if (!canDeleteNotMyMessages) {
            if (canDeleteMyMessages) {
                selectMessagesViewModel.deleteMyMessages(selectedMessages.mySelectedMessages)
            }
        } else {
            selectMessagesViewModel.deleteAnyMessages(selectedMessages.allSelectedMessages)
        }
    }

    /**
     * Picks the dialog title string resource. The condition parses as (deleteOnlyMyMessages &&
     * canDeleteMyMessage) || canDeleteNotMyMessage. For example, a mixed selection with
     * canDeleteMyMessage = true and canDeleteNotMyMessage = false takes the else branch, which
     * gives the "another" title for a Group and throws for a Channel.
     */
    private suspend fun buildDeleteDialogTitle(
        deleteSingleMessage: Boolean,
        deleteOnlyMyMessages: Boolean,
        canDeleteNotMyMessage: Boolean,
        canDeleteMyMessage: Boolean,
        chat: Chat
    ): Int {
        if (deleteOnlyMyMessages && canDeleteMyMessage || canDeleteNotMyMessage) {
            return when (chat) {
                is Channel -> {
                    if (deleteSingleMessage) {
                        R.string.mobile_channel_multiselect_delete_one_post
                    } else {
                        R.string.mobile_channel_multiselect_delete_few_posts
                    }
                }

                is Group, LoadingErrorChat, is P2P, is SecretP2P, is Saved -> {
                    if (deleteSingleMessage) {
                        R.string.mobile_chats_delete_own_popup_message
                    } else {
                        R.string.mobile_chats_delete_few_popup_message
                    }
                }

                is Comments -> {
                    // For a comments thread the title depends on the chat that holds the commented
                    // message. Only Channel and Group are handled; every other type throws.
                    val commentedChat = selectMessagesViewModel.getChatById(chat.chatStateIdOfCommentedMessage)
                    when (commentedChat) {
                        is Channel -> {
                            if (deleteSingleMessage) {
                                R.string.mobile_channel_delete_comment_multiselect_dialog
                            } else {
                                R.string.mobile_channel_delete_comments_multiselect_dialog
                            }
                        }

                        is Group -> {
                            if (deleteSingleMessage) {
                                R.string.mobile_channel_delete_comment_dialog
                            } else {
                                R.string.mobile_channel_delete_comments_multiselect_dialog
                            }
                        }

                        is Comments, LoadingErrorChat, is P2P, is Saved, is SecretP2P -> {
                            throw IllegalStateException("Unsupported chat type ${commentedChat::class.java.simpleName}")
                        }
                    }
                }
            }
        } else {
            // Reached when the selection is not limited to deletable own messages and others'
            // messages cannot be deleted. Channel, Saved and LoadingErrorChat have no title here
            // and throw.
            return when (chat) {
                is Channel -> {
                    throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                }

                is Saved, LoadingErrorChat -> {
                    throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                }

                is Group, is P2P, is SecretP2P -> {
                    R.string.mobile_chats_delete_another_popup_message
                }

                is Comments -> {
                    R.string.mobile_chat_multiselect_delete_popup_few_another_comments_title
                }
            }
        }
    }

    /**
     * Picks the dialog subtitle resource. A null return, as for Saved, means the dialog gets no
     * message text. The first branch uses a different condition from the title builder. For
     * example, only-own messages with both permissions false reach this first branch, while the
     * title builder takes its else branch.
     */
    private suspend fun buildDeleteDialogMessage(
        deleteSingleMessage: Boolean,
        deleteOnlyMyMessages: Boolean,
        canDeleteNotMyMessage: Boolean,
        canDeleteMyMessage: Boolean,
        singleMessageHasComments: Boolean,
        chat: Chat
    ): Int? {
        // The else branch is reached only for a selection that includes others' messages when own
        // messages can be deleted but others' cannot.
        if (deleteOnlyMyMessages || !canDeleteMyMessage || canDeleteNotMyMessage) {
            return if (deleteSingleMessage) {
                when (chat) {
                    is Channel -> {
                        R.string.mobile_channel_quest_delete_post_subtitle
                    }

                    is Saved -> {
                        null
                    }

                    is Group -> {
                        // A single group message that has comments gets its own subtitle.
                        if (singleMessageHasComments) {
                            R.string.mobile_chats_modal_delete_subtitle_another_message
                        } else {
                            R.string.mobile_chats_delete_own_popup_message_subtitle_group
                        }
                    }

                    LoadingErrorChat -> {
                        throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                    }

                    is SecretP2P, is P2P -> {
                        R.string.mobile_chats_delete_own_popup_message_subtitle
                    }

                    is Comments -> {
                        // As in the title builder, the subtitle for comments follows the type of
                        // the chat that holds the commented message.
                        val commentedChat = selectMessagesViewModel.getChatById(chat.chatStateIdOfCommentedMessage)
                        when (commentedChat) {
                            is Channel -> R.string.mobile_channel_delete_comment_dialog_subtitle
                            is Group -> R.string.mobile_chats_modal_delete_subtitle
                            is P2P, is SecretP2P, is Comments, is Saved, is LoadingErrorChat -> {
                                throw IllegalStateException(
                                    "Unsupported chat type ${chat::class.java.simpleName}"
                                )
                            }
                        }
                    }
                }
            } else {
                // Covers multi-message selections in the first branch; subtitles use the plural
                // resources.
                when (chat) {
                    is Channel -> {
                        R.string.mobile_channel_multiselect_delete_few_posts_subtitle
                    }

                    is Saved -> {
                        null
                    }

                    is Group -> {
                        R.string.mobile_chats_delete_few_popup_message_subtitle_group
                    }

                    LoadingErrorChat -> {
                        throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                    }

                    is P2P, is SecretP2P -> {
                        R.string.mobile_chats_delete_few_popup_message_subtitle
                    }

                    is Comments -> {
                        val commentedChat = selectMessagesViewModel.getChatById(chat.chatStateIdOfCommentedMessage)
                        when (commentedChat) {
                            is Channel -> R.string.mobile_channel_delete_comments_multiselect_dialog_subtitle
                            is Group -> {
                                // In a comments thread under a group, the plural subtitle changes
                                // depending on whether others' comments will also be removed.
                                if (canDeleteNotMyMessage) {
                                    R.string.mobile_chats_modal_delete_subtitle_another_group
                                } else {
                                    R.string.mobile_chats_modal_delete_subtitle_another
                                }
                            }

                            is P2P, is SecretP2P, is Comments, is Saved, is LoadingErrorChat -> {
                                throw IllegalStateException(
                                    "Unsupported chat type ${chat::class.java.simpleName}"
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Here only the user's own messages will actually be deleted, so the subtitles use the
            // "another" wording. Channel, Saved and LoadingErrorChat throw.
            return when (chat) {
                is Channel -> {
                    throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                }

                is Saved, LoadingErrorChat -> {
                    throw RuntimeException("Unsupported chat type ${chat::class.java.simpleName}")
                }

                is Group -> {
                    R.string.mobile_chats_delete_another_popup_comment_group
                }

                is Comments -> {
                    val commentedChat = selectMessagesViewModel.getChatById(chat.chatStateIdOfCommentedMessage)
                    when (commentedChat) {
                        is Channel -> R.string.mobile_chat_multiselect_delete_popup_few_another_comments_description
                        is Group -> R.string.mobile_chats_modal_delete_subtitle_another
                        is Comments, is P2P, is SecretP2P, is Saved, is LoadingErrorChat -> {
                            throw IllegalStateException(
                                "Unsupported chat type ${commentedChat::class.java.simpleName}"
                            )
                        }
                    }
                }

                is P2P, is SecretP2P -> {
                    R.string.mobile_chats_delete_another_popup_comment
                }
            }
        }
    }

    /**
     * Button state is driven only by the view model flow and is never set directly by the click
     * handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*  Update UI  */
        viewLifecycleScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and restarts when it
            // reaches STARTED again. collectLatest cancels handling of an older state when a newer
            // one arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectMessagesViewModel.selectedMessagesState.collectLatest { selectedMessagesState: SelectedMessagesState ->
                    val hasSelected = selectedMessagesState.numberOfSelectedMessages > 0
                    binding.apply {
                        root.isEnabled = hasSelected
                        buttonDelete.isEnabled = hasSelected && selectedMessagesState.canDeleteMessages
                        buttonForward.isEnabled = hasSelected && selectedMessagesState.canForwardMessages
                        // Save is gated by canForwardMessages, the same flag as the forward
                        // button.
                        buttonSaved.isEnabled = hasSelected && selectedMessagesState.canForwardMessages
                        buttonPin.isEnabled = hasSelected && selectedMessagesState.canPinMessages
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }
}
