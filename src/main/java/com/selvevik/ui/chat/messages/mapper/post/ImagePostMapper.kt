/*
 * Turns a UserMessage that carries images into one of eighteen list item models for the chat
 * screen. A single function builds the image from the first media entry and converts the comments
 * once. A nested when then picks the model in three steps. First it asks whether the message has a
 * link with preview enabled, then whether it has text, or neither. Next it asks whether the
 * message is a reply, a forward or plain. Last, chat.showAsMyMessage picks the My-prefixed variant
 * or the plain one.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI as toUIComments
import com.selvevik.ui.chat.messages.component.forward.toUI as toUIForward
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.ImageForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleImagePostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleImagePostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Callers must supply a message whose media list is non-empty, because first() throws
 * NoSuchElementException on an empty list. When a link with preview enabled is present, text must
 * be non-null, or the text!! calls in that branch throw NullPointerException. Only the first media
 * item is shown. Every branch passes metadata, chatStateId, the converted globalId, internalId,
 * position, createdDateInMillis and state first, in that order, so the model constructors rely on
 * this positional order.
 */
fun UserMessage.toUIImagePost(
        exceptionHandler: ExceptionHandler,
        context: Context,
        chat: ChannelUIModel,
        metadata: MessageUIModel.Metadata
): DisplayableItem {
    // Extra media entries past the first are not read anywhere in this function. chatStateId goes
    // along with the image, apparently for whatever chat state it belongs to.
    val image = media.first().toSingleImage(
            exceptionHandler = exceptionHandler,
            chatStateId = chatStateId
    )
    // The local val shadows the receiver's comments property. Its initializer still reads the
    // receiver's list, because the local is not in scope until it is declared. From here on,
    // comments means the converted UI list, built once and shared by all eighteen branches.
    val comments = comments.toUIComments(chat, internalId)
    // Order decides precedence: a previewable link wins over text, and within each group a reply
    // wins over a forward. For example, a message with text, a reply, and one link whose
    // disabledPreview is true fails the first check. It falls to the text branch and becomes
    // ImageTextReplyPostUIModel, or MyImageTextReplyPostUIModel when showAsMyMessage is set.
    return when {
        // any returns false for an empty links list and when every link has disabledPreview set.
        // In both cases the links are not passed to any model, since only this branch calls
        // toUISingle.
        links.any { !it.disabledPreview } -> when {
            // The repliedMessage!! calls below depend on this check. A message with both a reply
            // and a forward is mapped as a reply, and its forward is dropped.
            repliedMessage != null ->
                when {
                    // The My variant and the plain variant get the same arguments in the same
                    // order, so a new field must be added to both. The whole links list goes to
                    // toUISingle, including any entries with disabledPreview set.
                    chat.showAsMyMessage -> MyImageLinkReplyPostUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            image,
                            repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            links.toUISingle(),
                            text!!.getUiText(),
                            comments
                    )
                    else -> ImageLinkReplyPostUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            image,
                            repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            links.toUISingle(),
                            text!!.getUiText(),
                            comments
                    )
                }
            // This branch is reached only when repliedMessage is null.
            forward != null ->
                when {
                    // A forward is converted with chat alone, unlike a reply, which also needs
                    // exceptionHandler and context.
                    chat.showAsMyMessage -> MyImageLinkForwardPostUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            image,
                            forward!!.toUIForward(chat),
                            links.toUISingle(),
                            text!!.getUiText(),
                            comments
                    )
                    else -> ImageLinkForwardPostUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            image,
                            forward!!.toUIForward(chat),
                            links.toUISingle(),
                            text!!.getUiText(),
                            comments
                    )
                }
            else -> when {
                // With neither a reply nor a forward, the link model still takes text!!. A
                // previewable link with null text therefore fails here too.
                chat.showAsMyMessage -> MyImageLinkPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        links.toUISingle(),
                        text!!.getUiText(),
                        comments
                )
                else -> ImageLinkPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        links.toUISingle(),
                        text!!.getUiText(),
                        comments
                )
            }
        }
        // Reached only when no link has preview enabled. The non-null check on text is what makes
        // the text!! calls inside this branch hold.
        text != null -> when {
            // Same reply-before-forward order as the link branch, with the link argument left out.
            repliedMessage != null -> when {
                // Own-message reply with text: the replied message comes right before the text in
                // the argument list.
                chat.showAsMyMessage -> MyImageTextReplyPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text!!.getUiText(),
                        comments
                )
                else -> ImageTextReplyPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text!!.getUiText(),
                        comments
                )
            }
            // Reached only with text present, no previewable link and no replied message.
            forward != null -> when {
                // Argument order matches the reply case, with the converted forward in the reply's
                // slot.
                chat.showAsMyMessage -> MyImageTextForwardPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        forward!!.toUIForward(chat),
                        text!!.getUiText(),
                        comments
                )
                else -> ImageTextForwardPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        forward!!.toUIForward(chat),
                        text!!.getUiText(),
                        comments
                )
            }
            else -> when {
                // Text without reply or forward: only the image, the text and the comments follow
                // the shared leading arguments.
                chat.showAsMyMessage -> MyImageTextPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        text!!.getUiText(),
                        comments
                )
                else -> ImageTextPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        text!!.getUiText(),
                        comments
                )
            }
        }
        else -> when {
            // Reached when there is no previewable link and text is null, so none of the models
            // below takes a text argument.
            repliedMessage != null -> when {
                // Image-only reply: the replied message is the last argument before comments.
                chat.showAsMyMessage -> MyImageReplyPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        comments
                )
                else -> ImageReplyPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        comments
                )
            }
            // Reached with no text, no previewable link and no replied message.
            forward != null -> when {
                // The converted forward takes the slot the replied message has in the reply
                // models.
                chat.showAsMyMessage -> MyImageForwardPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        forward!!.toUIForward(chat),
                        comments
                )
                else -> ImageForwardPostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        forward!!.toUIForward(chat),
                        comments
                )
            }
            else -> when {
                // The fallback for a message with none of a previewable link, text, reply or
                // forward. It takes only the shared leading arguments, the image and the comments.
                chat.showAsMyMessage -> MySingleImagePostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        comments
                )
                else -> SingleImagePostUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        image,
                        comments
                )
            }
        }
    }
}
