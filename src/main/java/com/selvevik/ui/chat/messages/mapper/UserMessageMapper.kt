/*
 * Turns one domain user message into the adapter items for the chat list: a body item, then a
 * reactions part, then a bot-buttons part. The body comes from the first content check that
 * matches, so a message is drawn as exactly one kind. The reactions part is built after the body
 * because it depends on whether the body is a StackableMessage. Any of the three parts that is
 * null is left out of the result.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.R

/**
 * Returns at most three items, always in the order body, reactions, bot buttons.
 */
@Suppress("ComplexMethod")
fun UserMessage.toUI(
    exceptionHandler: ExceptionHandler,
    chat: ChatUIModel,
    context: Context,
    metadata: MessageUIModel.Metadata
): List<DisplayableItem> {
    // Branch order sets priority and the first match wins. For example, a message with one file
    // and one image goes to the file mapper, and a message with both voice and text goes to the
    // voice mapper.
    val message = when {
        files.isNotEmpty() -> toUIFileMessage(exceptionHandler, context, chat, metadata)
        media.size > 1 -> toUIMultimediaMessage(exceptionHandler, context, chat, metadata)
        // A single media item is split by its isImage flag: true gives an image bubble, false
        // gives a video bubble.
        media.size == 1 && media.first().isImage -> toUIImageMessage(
            exceptionHandler,
            context,
            chat,
            metadata
        )
        media.size == 1 && !media.first().isImage -> toUIVideoMessage(
            exceptionHandler,
            context,
            chat,
            metadata
        )
        // Links count only if at least one link keeps its preview. If every link has
        // disabledPreview set, the message falls through to the later checks, usually text.
        links.any { !it.disabledPreview } -> toUILinkMessage(exceptionHandler, context, chat, metadata)
        contact != null -> toUIContactMessage(context, chat, metadata)
        poll != null -> toUIPollMessage(exceptionHandler, context, chat, metadata)
        voice != null -> toUIVoiceMessage(exceptionHandler, context, chat, metadata)
        // Text is checked last. A message with no files, media, previewable link, contact, poll,
        // voice or text becomes an "unsupported" system item.
        text != null -> toUITextMessage(exceptionHandler, context, chat, metadata)
        else -> toUISystemMessage(
            text = context.getString(R.string.mobile_system_messsage_unsupported),
            type = SystemMessageUIModel.Type.UNSUPPORTED,
            metadata = metadata
        )
    }
    // The when has no else branch, so it must cover every chat subtype; adding a subtype breaks
    // compilation here until it is handled. Right now every subtype gets the same reactions part.
    val buttons = when (chat) {
        is ChannelUIModel,
        is CommentsUIModel,
        is GroupUIModel,
        LoadingErrorChatUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel -> {
            // Stacking of reactions is enabled only when the chosen body item implements
            // StackableMessage.
            getUIReactionsPart(
                isStackEnabled = message is StackableMessage,
                chat = chat,
                metadata = metadata
            )
        }
    }
    val botButtons = getUIBotButtonsPast(chat, metadata = metadata)
    return listOfNotNull(message, buttons, botButtons)
}
