/*
 * Builds the placeholder item shown in place of a deleted message. It copies the message's id,
 * position and time data, and chooses the text by chat kind and by whether the current user
 * deleted it.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context

import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.DeletedMessageUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.user.uiUserName

fun DeletedMessage.toUI(
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
) = DeletedMessageUIModel(
    metadata = metadata,
    chatStateId = chatStateId,
    id = globalId.toUI(),
    internalId = internalId,
    position = position,
    createdDateInMillis = createdDateInMillis,
    isMy = deleteInitiator.isMe,
    text = when (chat) {
        is ChannelUIModel -> {
            // Channel posts name the channel in the text, not the deleter.
            context.getString(R.string.mobile_channel_delete_post, chat.name)
        }
        // This when has no else branch, so every chat kind must be listed here before the code
        // compiles.
        LoadingErrorChatUIModel,
        is GroupUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel,
        -> {
            // Ordinary chats either say you deleted it, or insert the deleter's uiUserName and
            // then run fixEmojiColor on the formatted string.
            if (deleteInitiator.isMe) {
                context.getString(R.string.mobile_message_you_deleted)
            } else {
                context.getString(
                    R.string.mobile_message_deleted, deleteInitiator.uiUserName
                ).fixEmojiColor(context)
            }
        }
        is CommentsInChannelUIModel -> {
            // Channel comments get one fixed text whoever deleted them, while isMy still follows
            // the deleter.
            context.getString(R.string.mobile_channel_comment_delete)
        }
        is CommentsInGroupUIModel -> {
            // Group comment threads use comment-specific texts, split between you and another
            // deleter the same way as ordinary chats.
            if (deleteInitiator.isMe) {
                context.getString(R.string.mobile_message_you_comments_deleted)
            } else {
                context.getString(
                    R.string.mobile_message_stranger_comments_deleted,
                    deleteInitiator.uiUserName
                ).fixEmojiColor(context)
            }
        }
    },
)
