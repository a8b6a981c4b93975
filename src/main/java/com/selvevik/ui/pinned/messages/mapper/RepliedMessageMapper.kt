/*
 * Turns the message a pinned message replies to into a compact reply preview made of a sender
 * label, text, optional image and preview type. ReferencedMessage.toUIRepliedMessage is the public
 * entry: it passes a loaded message to the private Message mapper and answers a skipped reference
 * with a fixed placeholder. Sender.toUIUserName picks the label from the chat kind and hands
 * non-channel chats to mapUserName. Empty, call and system messages, and a chat-itself sender
 * outside a channel, throw IllegalStateException through error instead of producing a model.
 */
package com.selvevik.ui.pinned.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageImage
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageText
import com.selvevik.ui.kit.message.ktx.uiRepliedMessageType
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.message.ktx.uiTextShort
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel

/**
 * The chat argument is passed along unchanged so that sender names can be labeled and colored by
 * chat kind.
 */
fun ReferencedMessage.toUIRepliedMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel
): RepliedMessageUIModel {
    // Both sealed cases are listed, so the when needs no else; the Skipped placeholder has a null
    // id, while every Message branch keeps the message's internalId.
    return when (this) {
        is ReferencedMessage.Loaded -> this.message.toUIRepliedMessage(exceptionHandler, context, chat)
        // a skipped referenced message is rendered from an unknown user as deleted
        ReferencedMessage.Skipped -> RepliedMessageUIModel(
            id = null,
            userName = UserNameUIModel(
                text = context.getString(R.string.mobile_unknown_user),
                colorAttr = R.attr.colorTextAdditionalForBubbles,
            ),
            text = context.getString(R.string.mobile_message_was_deleted),
            type = RepliedMessageUIType.OTHER,
            image = null,
        )
    }
}

/**
 * Each message subtype gets its own branch; only UserMessage and UnsupportedMessage.Known show the
 * real sender, and the other branches fall back to the unknown-user label in the secondary bubble
 * color.
 */
private fun Message.toUIRepliedMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel
): RepliedMessageUIModel {
    return when (this) {
        is UserMessage -> {
            // The type is read once and given to both the text and image helpers, so the preview
            // text and image match the type stored in the model.
            val type = uiRepliedMessageType
            RepliedMessageUIModel(
                id = internalId,
                userName = sender.toUIUserName(chat),
                text = uiRepliedMessageText(context, type),
                image = uiRepliedMessageImage(exceptionHandler, type),
                type = type,
            )
        }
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
        is EmptyMessage, is EndCallMessage, is StartCallMessage, is SystemMessage -> {
            // These kinds have no preview mapping; a reply that points at one of them fails with
            // IllegalStateException naming the concrete class.
            error("Unsupported message type! ${this::class.java.simpleName}")
        }
    }
}

/**
 * The channel branch ignores the sender completely, so every reply in a channel is labeled with
 * the channel's own name.
 */
fun Sender.toUIUserName(chat: ChatUIModel): UserNameUIModel {
    return when (chat) {
        is ChannelUIModel -> UserNameUIModel(
            text = chat.name,
            colorAttr = R.attr.colorTextAdditionalForBubbles,
        )
        // Group, P2P and saved chats are matched by value as singletons, next to the is-check for
        // channels, and the sealed interface makes this exhaustive.
        GroupUIModel, P2PUIModel, SavedUIModel -> {
            when (this) {
                ChatItselfSender -> {
                    // Outside a channel a chat-itself sender has no user to name, so mapping
                    // throws with the chat class name.
                    error("Unsupported chat itself sender in ${chat::class.java.simpleName}")
                }
                is UserSender -> mapUserName(
                    sender = user,
                    chat = chat,
                )
            }
        }
    }
}
