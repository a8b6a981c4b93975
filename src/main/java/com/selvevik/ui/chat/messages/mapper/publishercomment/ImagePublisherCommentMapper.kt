/*
 * Turns a domain UserMessage that carries an image into one of eighteen UI models for a publisher
 * comment shown in a channel's comment thread. The first media item is mapped once, and every
 * branch shares it. A fixed priority then picks the content shape: a link with an enabled preview,
 * else text, else a reply, else a forward, else the bare image. Inside the link and text shapes, a
 * reply again wins over a forward. At every leaf, the channel's showAsMyMessage flag chooses
 * between a My variant and a variant that also carries the channel's avatar and display name.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleImagePublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleImagePublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * This is an extension on UserMessage, so globalId, internalId, position, createdDateInMillis,
 * state, chatStateId, links, text, repliedMessage and forward are all read from the receiver.
 * exceptionHandler goes to the image and reply mappers, and context goes only to the reply mapper.
 * chat supplies the channel and is also passed to the reply and forward mappers. metadata is
 * copied unchanged into whichever model is built, and the result is typed as DisplayableItem, so
 * callers see only the common adapter type.
 */
fun UserMessage.toUIImagePublisherComment(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // media must be non-empty, because first() throws NoSuchElementException on an empty list.
    // Only the first item is mapped. It is converted before any branching, so every returned model
    // gets the same image object whichever path is taken.
    val imageModel = media.first().toSingleImage(exceptionHandler, chatStateId)

    // The channel is read once here because every leaf checks showAsMyMessage, and the non-My
    // leaves also build the avatar and name from it.
    val channel = chat.channel
    // Only a link whose preview is not disabled selects the link shape; links with disabledPreview
    // set are skipped as if absent. For example, take a message with one link marked
    // disabledPreview, some text, no reply and a forward. It falls through here to the text branch
    // and then to the forward leaf, giving ImageTextForwardPublisherCommentUIModel or its My
    // variant. Every model in this branch asserts text with !!, so a message with a previewable
    // link and null text throws NullPointerException.
    return links.find { !it.disabledPreview }?.let {
        // Each of these lets returns a non-null model, so the following ?: runs only when
        // repliedMessage itself is null. When both a reply and a forward are present, the forward
        // is not shown. The !! inside re-reads the property that this let has already checked.
        repliedMessage?.let {
            // When the channel is shown as the user's own message, the My variant is built without
            // avatar and channelName; the else branch adds both from the channel.
            if (channel.showAsMyMessage) {
                MyImageLinkReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    link = links.toUISingle(),
                    text = text!!.getUiText()
                )
            } else {
                // This has the same fields as the My variant above plus the channel avatar and
                // display name, the pattern repeated by every non-My leaf below.
                ImageLinkReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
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
            }
        }
            ?: forward?.let {
                // This is reached only with a previewable link and no reply. The forward is mapped
                // with chat alone, unlike replies, which also take exceptionHandler and context.
                if (channel.showAsMyMessage) {
                    MyImageLinkForwardPublisherCommentUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        image = imageModel,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText()
                    )
                } else {
                    ImageLinkForwardPublisherCommentUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        image = imageModel,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        avatar = channel.uiAvatarImage(),
                        channelName = channel.getUiUserName()
                    )
                }
            }
            ?: if (channel.showAsMyMessage) {
                // For a link with neither reply nor forward, the model carries only the image,
                // link and text beside the shared fields.
                MyImageLinkPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    link = links.toUISingle(),
                    text = text!!.getUiText()
                )
            } else {
                ImageLinkPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
    } ?: text?.let {
        // This branch is entered only when no link has an enabled preview and text is non-null;
        // only a null text sends control onward to the reply and forward shapes further down. The
        // reply-over-forward order matches the link branch.
        repliedMessage?.let {
            if (channel.showAsMyMessage) {
                MyImageTextReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText()
                )
            } else {
                ImageTextReplyPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
            ?: forward?.let {
                // This is text with a forward and no reply. No link field is set in this shape,
                // even if links holds entries whose previews are disabled.
                if (channel.showAsMyMessage) {
                    MyImageTextForwardPublisherCommentUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        image = imageModel,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText()
                    )
                } else {
                    ImageTextForwardPublisherCommentUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        image = imageModel,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText(),
                        avatar = channel.uiAvatarImage(),
                        channelName = channel.getUiUserName()
                    )
                }
            }
            ?: if (channel.showAsMyMessage) {
                // This covers text alone with the image, the model with the fewest fields in the
                // text branch.
                MyImageTextPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    text = text!!.getUiText()
                )
            } else {
                ImageTextPublisherCommentUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    image = imageModel,
                    text = text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
    } ?: repliedMessage?.let {
        // This is reached with no previewable link and null text, so none of the models from here
        // on carries text or a link. A reply still outranks a forward, and a message with both
        // produces a reply model.
        if (channel.showAsMyMessage) {
            MyImageReplyPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                image = imageModel,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler, context, chat
                )
            )
        } else {
            ImageReplyPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                image = imageModel,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler, context, chat
                ),
                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName()
            )
        }
    } ?: forward?.let {
        // This forward-with-image model is reached only when a previewable link, text and reply
        // are all absent.
        if (channel.showAsMyMessage) {
            MyImageForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                image = imageModel,
                forward = forward!!.toUI(chat)
            )
        } else {
            ImageForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                image = imageModel,
                forward = forward!!.toUI(chat),
                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName()
            )
        }
    } ?: if (channel.showAsMyMessage) {
        // This is the fallback when nothing but the image is present, including messages whose
        // only links have disabled previews. The My variant holds just the shared fields and the
        // image.
        MySingleImagePublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            image = imageModel
        )
    } else {
        // This matches the model above plus avatar and channel name, built by the same channel
        // helpers as every other non-My leaf.
        SingleImagePublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            image = imageModel,
            avatar = channel.uiAvatarImage(),
            channelName = channel.getUiUserName()
        )
    }
}
