/*
 * Turns a domain UserMessage that carries media into one displayable chat post model, choosing
 * among eighteen model classes. Media items and comments are converted once up front and handed
 * unchanged to whichever model is built. The choice follows a fixed precedence: a link with an
 * enabled preview, then text, then a replied message, then a forward, else plain media. Inside the
 * link and text cases a reply again outranks a forward. Each final case splits on
 * chat.showAsMyMessage into a My-prefixed model and its plain counterpart, and both members of a
 * pair receive the same arguments.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleMultimediaPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleMultimediaPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Every path ends in a return from inside the when, so the function never reaches its closing
 * brace without a result. context is used only to build replied-message previews, and
 * exceptionHandler is used only there and in media conversion.
 */
internal fun UserMessage.toUIMultimediaPost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // The `media` on the right side is the receiver's property, since a local cannot be read in
    // its own initializer. map keeps the source order and size, and each item is converted with
    // the message's chatStateId. This one list goes into every model below.
    val media = media.map { media ->
        media.toMultimedia(
            exceptionHandler = exceptionHandler,
            chatStateId = chatStateId
        )
    }
    // Comments are bound to this post through the channel and internalId and computed once,
    // because every model variant below takes them.
    val comments = comments.toUI(
        channel = chat,
        postId = internalId
    )

    // Only links with an enabled preview produce a link post
    val messageFirstLink = links.firstOrNull { !it.disabledPreview }

    when {
        // Example: links [A with disabledPreview = true, B with it false] gives messageFirstLink =
        // B and enters this branch. An empty list, or one where every preview is disabled, falls
        // through to the text check. messageFirstLink only selects the branch; the rendered link
        // comes from links.toUISingle() over the whole list.
        messageFirstLink != null -> when {
            // A reply is checked before a forward, so a message with both is shown as a reply and
            // its forward is not passed to the model.
            repliedMessage != null -> if (chat.showAsMyMessage) {
                // All three link models read text with `!!`, so this branch expects a message with
                // a previewable link to also carry text; a null text here throws
                // NullPointerException.
                return MyMultimediaLinkReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // Same arguments as the My variant above. This model is chosen only because
                // showAsMyMessage is false.
                return MultimediaLinkReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
            // Reached only when there is no replied message. forward!! repeats the non-null check
            // of this condition, and converting the forward needs only the chat.
            forward != null -> if (chat.showAsMyMessage) {
                // Link, forward, text and comments together, with no replied-message preview.
                return MyMultimediaLinkForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUI(chat),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // The counterpart of the My forward link model, with identical arguments.
                return MultimediaLinkForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUI(chat),
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
            else -> if (chat.showAsMyMessage) {
                // A link post with neither a reply nor a forward, so it carries only media, link,
                // text and comments.
                return MyMultimediaLinkPostUIModel(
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
                    comments = comments
                )
            } else {
                // Non-My variant of the plain link post.
                return MultimediaLinkPostUIModel(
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
                    comments = comments
                )
            }
        }
        // Reached only when no link has an enabled preview. Links whose previews are all disabled
        // are not passed to any text model, so such a message renders as text without a link card.
        text != null -> when {
            // Example: text present, both repliedMessage and forward set, showAsMyMessage false
            // gives MultimediaTextReplyPostUIModel, and the forward is dropped.
            repliedMessage != null -> if (chat.showAsMyMessage) {
                // repliedMessage!! and text!! repeat the checks of the enclosing conditions, so
                // they succeed as long as those properties do not change between the check and the
                // read.
                return MyMultimediaTextReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // The same fields as the My text reply model.
                return MultimediaTextReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
            // Only messages with text, a forward and no reply arrive here.
            forward != null -> if (chat.showAsMyMessage) {
                // Text and forward without a link. The forward is converted with the chat, like in
                // the link forward case.
                return MyMultimediaTextForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUI(chat),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // Non-My counterpart of the text forward model.
                return MultimediaTextForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    forward = forward!!.toUI(chat),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
            else -> if (chat.showAsMyMessage) {
                // Text post with no link, reply or forward.
                return MyMultimediaTextPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // Chosen when showAsMyMessage is false; otherwise identical to the My text post.
                return MultimediaTextPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    media = media,
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
        }
        // Reached only with no previewable link and no text, so these reply models take no text
        // field. A reply still outranks a forward here.
        repliedMessage != null -> if (chat.showAsMyMessage) {
            // The replied-message preview is the only conversion that uses context.
            return MyMultimediaReplyPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler = exceptionHandler,
                    context = context,
                    chat = chat
                ),
                comments = comments
            )
        } else {
            // Non-My variant of the media reply post.
            return MultimediaReplyPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler = exceptionHandler,
                    context = context,
                    chat = chat
                ),
                comments = comments
            )
        }
        // Media with a forward but no text, link or reply.
        forward != null -> if (chat.showAsMyMessage) {
            // forward!! relies on this branch's condition, just as in the text and link forward
            // cases.
            return MyMultimediaForwardPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                forward = forward!!.toUI(chat),
                comments = comments
            )
        } else {
            // Non-My counterpart with the same forward conversion.
            return MultimediaForwardPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                forward = forward!!.toUI(chat),
                comments = comments
            )
        }
        else -> if (chat.showAsMyMessage) {
            // Fallback when there is no previewable link, no text, no reply and no forward.
            // Example: all link previews disabled, text null, no reply, no forward and
            // showAsMyMessage true gives MySingleMultimediaPostUIModel with only media and
            // comments.
            return MySingleMultimediaPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                comments = comments
            )
        } else {
            // The same fallback when showAsMyMessage is false.
            return SingleMultimediaPostUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                media = media,
                comments = comments
            )
        }
    }
}
