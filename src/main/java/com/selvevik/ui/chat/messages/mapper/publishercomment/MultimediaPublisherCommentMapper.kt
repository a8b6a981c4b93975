/*
 * Turns a UserMessage that carries media and was posted as a publisher comment in a channel's
 * comment thread into one of eighteen display models for the chat list. The choice runs on three
 * levels: first whether any link keeps its preview, then whether text is present, and otherwise
 * media alone. Within each level a reply wins over a forward, which wins over neither. Last, the
 * channel's showAsMyMessage flag picks the "My" variant, which drops the avatar and channel name.
 * Media are converted once and shared by every branch, while the reply, forward, link and text are
 * converted only in the branch that shows them.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI as toUIForward
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleMultimediaPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleMultimediaPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Builds the display item for one media message in a comments chat. exceptionHandler goes to the
 * media and replied-message converters, context only to the replied-message converter, and chat
 * supplies the channel and is passed to the reply and forward converters. metadata is handed to
 * every model unchanged. The common fields chatStateId, id, internalId, position,
 * createdDateInMillis and state are copied the same way into all eighteen models, so a new common
 * field must be added to every constructor call below.
 */
fun UserMessage.toUIMultimediaPublisherComment(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // This local shadows the receiver's media property, so every later use of media in the body
    // refers to the converted list. Each item is converted with the message's own chatStateId. An
    // empty source list gives an empty list, and no branch below checks for that case.
    val media = media.map { it.toMultimedia(exceptionHandler, chatStateId) }
    // The channel is read once. Its showAsMyMessage flag decides between each pair of variants,
    // and for the variants that are not "My" it also supplies the avatar and channel name.
    val channel = chat.channel

    // The order of these checks settles which content wins when several are present. For example,
    // a message with one link whose disabledPreview is false, with text "hi" and with a forward
    // lands in the link-forward pair. That model still carries the text, but the text-only pair is
    // never reached for it.
    return when {
        // any is false for an empty list, so a message with no links, or with every preview
        // disabled, falls through to the text check. Inside this branch the whole links list goes
        // to toUISingle, disabled entries included. Every model here reads text with a non-null
        // assertion, so this branch expects the message to have text.
        links.any { !it.disabledPreview } -> {
            when {
                // A reply is checked before a forward, so a message that has both becomes a reply
                // model and its forward is not shown. The "My" variant takes no avatar or
                // channelName. The other variant gets both from the channel, and the same split
                // holds for every pair below.
                repliedMessage != null -> if (channel.showAsMyMessage) MyMultimediaLinkReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    link = links.toUISingle(),
                    text = text!!.getUiText()
                ) else MultimediaLinkReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                // This is reached only when repliedMessage is null. The forward is converted with
                // the chat alone, without the exception handler or context that the reply
                // converter takes.
                forward != null -> if (channel.showAsMyMessage) MyMultimediaLinkForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat),
                    link = links.toUISingle(),
                    text = text!!.getUiText()
                ) else MultimediaLinkForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                else -> if (channel.showAsMyMessage) MyMultimediaLinkPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    link = links.toUISingle(),
                    text = text!!.getUiText()
                ) else MultimediaLinkPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
        // This is reached only when no link keeps its preview, so links with disabled previews are
        // not shown anywhere in this or the last branch. Text is known to be non-null here, which
        // the assertions below rely on.
        text != null -> {
            when {
                // This follows the same reply-before-forward order as the link branch and builds
                // the same fields, minus the link.
                repliedMessage != null -> if (channel.showAsMyMessage) MyMultimediaTextReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText()
                ) else MultimediaTextReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                // This is a forward with text and no reply. The text models in this branch never
                // receive a link, even when the message has links whose previews are disabled.
                forward != null -> if (channel.showAsMyMessage) MyMultimediaTextForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat),
                    text = text!!.getUiText()
                ) else MultimediaTextForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                else -> if (channel.showAsMyMessage) MyMultimediaTextPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    text = text!!.getUiText()
                ) else MultimediaTextPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
        else -> {
            // This covers media with neither an enabled link preview nor text. The models built
            // here take no text or link argument at all.
            when {
                // This is a reply with media only. The reply is still converted with the exception
                // handler and context, just as in the branches above.
                repliedMessage != null -> if (channel.showAsMyMessage) MyMultimediaReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    )
                ) else MultimediaReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                // This is a forward with media only. The final else yields the Single pair, which
                // holds just the converted media, the common fields and, for the variant that is
                // not "My", the avatar and channel name.
                forward != null -> if (channel.showAsMyMessage) MyMultimediaForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat)
                ) else MultimediaForwardPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUIForward(chat),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
                else -> if (channel.showAsMyMessage) MySingleMultimediaPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media
                ) else SingleMultimediaPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
    }
}
