/*
 * Turns the message a reply points to into the RepliedMessageUIModel that the reply preview shows.
 * The public ReferencedMessage function passes a loaded message to the private Message mapper, or
 * builds a placeholder for a skipped reference. The Message mapper chooses the name, text, type
 * and image for each message kind. Sender.toUIUserName picks the author label based on the chat's
 * type. Call, system and empty messages throw IllegalStateException through error(), and so does a
 * chat-itself sender outside channel comments.
 */
package com.selvevik.ui.chat.messages.component.reply

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.message.ktx.uiTextShort
import com.selvevik.ui.kit.message.ktx.getUiRepliedMessageType
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageText
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageImage

fun ReferencedMessage.toUIRepliedMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel
): RepliedMessageUIModel =
    when (this) {
        is ReferencedMessage.Loaded -> message.toUIRepliedMessage(exceptionHandler, context, chat)
        // A skipped reference has no message to point at, so id is null. It shows the unknown-user
        // label with the deleted-message text.
        ReferencedMessage.Skipped -> RepliedMessageUIModel(
            id = null,
            userName = UserNameUIModel(
                context.getString(R.string.mobile_unknown_user),
                R.attr.colorTextAdditionalForBubbles,
            ),
            text = context.getString(R.string.mobile_message_was_deleted),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )
    }

private fun Message.toUIRepliedMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel
): RepliedMessageUIModel {
    // Every branch except UserMessage yields type OTHER and no image. Only
    // UnsupportedMessage.Known and UserMessage show the real sender. The other kinds use the
    // unknown-user placeholder in the additional-text color. Known uses the short text form, while
    // LoadingError, Unknown and Deleted use the full uiText. Empty, call and system messages
    // cannot be replies here and throw.
    return when (this) {
        is LoadingErrorMessage -> RepliedMessageUIModel(
            id = internalId,
            userName = UserNameUIModel(
                text = context.getString(R.string.mobile_unknown_user),
                colorAttr = R.attr.colorTextAdditionalForBubbles,
            ),
            text = uiText(context),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )

        is UnsupportedMessage.Known -> RepliedMessageUIModel(
            id = internalId,
            userName = sender.toUIUserName(chat),
            text = uiTextShort(context),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )

        is UnsupportedMessage.Unknown -> RepliedMessageUIModel(
            id = internalId,
            userName = UserNameUIModel(
                text = context.getString(R.string.mobile_unknown_user),
                colorAttr = R.attr.colorTextAdditionalForBubbles,
            ),
            text = uiText(context),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )

        is DeletedMessage -> RepliedMessageUIModel(
            id = internalId,
            userName = UserNameUIModel(
                text = context.getString(R.string.mobile_unknown_user),
                colorAttr = R.attr.colorTextAdditionalForBubbles,
            ),
            text = uiText(context),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )

        is SkippedMessage -> RepliedMessageUIModel(
            id = internalId,
            userName = UserNameUIModel(
                text = context.getString(R.string.mobile_unknown_user),
                colorAttr = R.attr.colorTextAdditionalForBubbles,
            ),
            text = context.getString(R.string.mobile_message_was_deleted),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )

        is UserMessage -> {
            // The type is computed once and passed to both the text and image helpers, so the
            // preview text, image and stored type always agree.
            val type = getUiRepliedMessageType()
            RepliedMessageUIModel(
                id = internalId,
                userName = sender.toUIUserName(chat),
                text = uiRepliedMessageText(context, type),
                type = type,
                image = uiRepliedMessageImage(exceptionHandler, type),
            )
        }

        is EmptyMessage,
        is EndCallMessage,
        is StartCallMessage,
        is SystemMessage -> error("Unsupported message type! ${javaClass.simpleName}")
    }
}

/**
 * In a channel, every sender is shown under the channel's own name, whatever the sender is.
 */
fun Sender.toUIUserName(chat: ChatUIModel): UserNameUIModel {
    return when (chat) {
        is ChannelUIModel -> UserNameUIModel(
            text = chat.name,
            colorAttr = R.attr.colorTextAdditionalForBubbles,
        )

        is CommentsInChannelUIModel -> when (this) {
            // In channel comments, a post by the chat itself is attributed to the parent channel's
            // name.
            ChatItselfSender -> chat.channel.getUiUserName()

            is UserSender -> mapUserName(user, chat)
        }

        is CommentsInGroupUIModel -> when (this) {
            // Only user senders are expected in group comments; a chat-itself sender throws
            // IllegalStateException.
            ChatItselfSender -> error("Unsupported chat itself sender in ${chat.javaClass.simpleName}")

            is UserSender -> mapUserName(user, chat)
        }

        is GroupUIModel,
        LoadingErrorChatUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel -> when (this) {
            // Ordinary chats likewise accept only user senders, each mapped through mapUserName
            // with the chat for context.
            ChatItselfSender -> error("Unsupported chat itself sender in ${chat.javaClass.simpleName}")

            is UserSender -> mapUserName(user, chat)
        }
    }
}
