/*
 * Picks the title and optional message string resources for a delete-message confirmation from the
 * kind of chat the message is in. It then shows a danger-styled confirm dialog and returns whether
 * the user accepted. For a comment, the chat whose message is being commented decides the strings.
 * For a group message, the comment state decides the subtitle. Unsupported combinations throw
 * IllegalStateException before any dialog is shown.
 */
package com.selvevik.ui.message.actions

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel

suspend fun FragmentManager.confirmDeleteMessage(
    context: Context,
    messageActions: MessageActionsUIModel,
    viewModel: MessagePendingActionsViewModel
): Boolean {

    // Both values are declared without an initial value, so Kotlin's definite-assignment check
    // forces every branch that does not throw to set both.
    val title: Int
    val subtitle: Int?

    when (val chat = messageActions.chat) {
        is Comments -> {
            // Only a Channel or Group owner of the commented message is accepted; every other
            // result of getChat throws below.
            val commentedChat = viewModel.getChat(chat.chatStateIdOfCommentedMessage)

            // The exception message here names the type of the Comments chat itself, not the type
            // of commentedChat.
            when (commentedChat) {
                is Channel -> {
                    title = R.string.mobile_channel_delete_comment_dialog
                    subtitle = R.string.mobile_channel_delete_comment_dialog_subtitle
                }
                is Group -> {
                    title = R.string.mobile_channel_delete_comment_dialog
                    subtitle = R.string.mobile_chats_modal_delete_subtitle
                }
                is Comments,
                LoadingErrorChat,
                is P2P,
                is Saved,
                is SecretP2P -> throw IllegalStateException("Unsupported chat type ${chat.javaClass.simpleName}")
            }
        }
        is Group -> {
            title = R.string.mobile_group_chat_delete_message
            val comments = messageActions.originalMessage.comments

            // A group message's comments may be absent, group-based or channel-based, and only the
            // channel-based case throws. For example, 0 comments with no draft gives the group
            // subtitle, while 3 comments gives the other-message subtitle.
            subtitle = when (comments) {
                is MessageCommentsByGroup -> {
                    // The plain group subtitle is shown only when there are zero comments and no
                    // draft exists. Any other case uses the other-message subtitle.
                    if (comments.numberOfComments > 0 || comments.hasDraft) {
                        R.string.mobile_chats_modal_delete_subtitle_another_message
                    } else {
                        R.string.mobile_group_chat_delete_message_subtitle_group
                    }
                }
                is MessageCommentsByChannel -> throw IllegalStateException("Unsupported comments type")
                // A message with no comments data is treated like one with zero comments and no
                // draft.
                null -> R.string.mobile_group_chat_delete_message_subtitle_group
            }
        }
        is Channel -> {
            title = R.string.mobile_channel_quest_delete_post
            subtitle = R.string.mobile_channel_quest_delete_post_subtitle
        }
        // LoadingErrorChat is matched by equality rather than `is`, so it is a single object, and
        // it has no strings to show.
        LoadingErrorChat -> throw IllegalStateException("Unsupported chat type ${chat.javaClass.simpleName}")
        is P2P -> {
            title = R.string.mobile_group_chat_delete_message
            subtitle = R.string.mobile_group_chat_delete_message_subtitle_p2p
        }
        is Saved -> {
            title = R.string.mobile_group_chat_delete_message
            // Saved messages get a dialog with a title only, because a null dialogMessage is
            // passed on.
            subtitle = null
        }
        is SecretP2P -> {
            title = R.string.mobile_group_chat_delete_message
            subtitle = R.string.mobile_group_chat_delete_message_subtitle_p2p
        }
    }

    // Every chat type uses the same delete action label. The result of the danger dialog is
    // returned unchanged.
    val accepted = confirmDangerAction(context, dialogTitle = title, actionText = R.string.mobile_common_delete, dialogMessage = subtitle)

    return accepted
}
