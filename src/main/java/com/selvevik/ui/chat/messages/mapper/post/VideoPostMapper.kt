/*
 * Turns a domain UserMessage whose content is a video into one of eighteen UI post models for the
 * chat message list. toUIVideoPost maps the first media item and the comments once and reuses
 * them. It then tests, in a fixed order, whether the message has a previewable link, text, a
 * replied message or a forward, and picks the matching model shape. A final choice on
 * ChannelUIModel.showAsMyMessage selects the My-prefixed variant or the plain one, so each shape
 * exists in both forms. The context and the exception handler are only handed on to the nested
 * mappers and are not used here directly.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleVideoPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleVideoPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextReplyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.domain.message.entity.UserMessage

/**
 * Returns a DisplayableItem by checking conditions in priority order: enabled link, then text,
 * then replied message, then forward, then none of these. Only the first matching branch counts,
 * so later features are left out of the model. For example, a message with text, a replied message
 * and a forward, and with no link that allows a preview, becomes a VideoTextReplyPostUIModel (or
 * MyVideoTextReplyPostUIModel), and its forward is dropped. The metadata, chatStateId, internalId,
 * position, createdDateInMillis and state values pass through unchanged into every variant.
 */
internal fun UserMessage.toUIVideoPost(
        exceptionHandler: ExceptionHandler,
        context: Context,
        chat: ChannelUIModel,
        metadata: MessageUIModel.Metadata): DisplayableItem {
    // Only the first media item is shown as the single video, and any further items are ignored.
    // On an empty Kotlin list, first() throws NoSuchElementException, so the caller must pass a
    // message that has at least one media entry. The result is computed once and passed as video
    // to every branch below.
    val media = media.first().toSingleVideo(exceptionHandler, chatStateId)
    // The comments are mapped once, with the chat and the message's internalId, and the same value
    // is shared by all eighteen constructors.
    val comments = comments.toUI(chat, internalId)

    // A message counts as a link post if at least one link does not have its preview disabled, and
    // this test runs before the text check. For example, links [disabled, enabled] gives true,
    // while an empty list or all-disabled links gives false, and the message then falls through to
    // the text, reply or forward checks.
    if (links.any { !it.disabledPreview }) {
        // Inside the link branch a replied message takes priority over a forward, so a message
        // with both keeps only the reply.
        if (repliedMessage != null) {
            // showAsMyMessage comes from the chat model, not the message, so every message mapped
            // with the same chat gets the same My or plain variant.
            return if (chat.showAsMyMessage) {
                // The link variants expect text to be set. text!! throws NullPointerException when
                // it is null, even though this branch was chosen by the links rather than by text.
                MyVideoLinkReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                // Same fields as the My variant above. Only the model type differs, and the view
                // layer tells the two apart by type.
                VideoLinkReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        } else if (forward != null) {
            // This branch is reached only when repliedMessage is null. The forward is converted
            // with the chat as its context.
            return if (chat.showAsMyMessage) {
                // This model carries a forward instead of a repliedMessage, along with the single
                // link built by toUISingle and the text.
                MyVideoLinkForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                // This is the non-My counterpart of the link-and-forward model, built with
                // identical arguments.
                VideoLinkForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        } else {
            // The link post has neither reply nor forward. It still needs the text, which is read
            // with !! as in the other link variants.
            return if (chat.showAsMyMessage) {
                // links.toUISingle() reduces the whole link list to one UI link. That includes
                // links whose preview is disabled, which only affect the branch test above.
                MyVideoLinkPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                VideoLinkPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        }
    } else if (text != null) {
        // This branch is reached only when no link allows a preview and text is non-null. Once
        // again a reply outranks a forward.
        if (repliedMessage != null) {
            return if (chat.showAsMyMessage) {
                // The reply is mapped with the exception handler, the context and the chat. This
                // is the only kind of nested mapping here that needs the context.
                MyVideoTextReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                // Mirrors the My variant, with the reply, the text and the shared video and
                // comments.
                VideoTextReplyPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        } else if (forward != null) {
            // This path is taken when there is text and a forward but no replied message.
            return if (chat.showAsMyMessage) {
                MyVideoTextForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                // This is the plain counterpart of the text-and-forward model, built with
                // identical arguments.
                VideoTextForwardPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        } else {
            // The caption-only video post is used when there is text and neither a reply nor a
            // forward.
            return if (chat.showAsMyMessage) {
                MyVideoTextPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        text = text!!.getUiText(),
                        comments = comments
                )
            } else {
                VideoTextPostUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        video = media,
                        text = text!!.getUiText(),
                        comments = comments
                )
            }
        }
    } else if (repliedMessage != null) {
        // From here on the message has no previewable link and no text, so no text argument is
        // passed to any of the remaining models.
        return if (chat.showAsMyMessage) {
            // This is a video with a reply preview and no caption. The reply is again mapped with
            // the context and the exception handler.
            MyVideoReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
            )
        } else {
            // Same arguments as the My reply variant, differing only in the model type.
            VideoReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
            )
        }
    } else if (forward != null) {
        // This path is reached only when text and repliedMessage are both null and forward is set.
        return if (chat.showAsMyMessage) {
            MyVideoForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    forward = forward!!.toUI(chat),
                    comments = comments
            )
        } else {
            // This is the plain counterpart of the forward-only video model.
            VideoForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    forward = forward!!.toUI(chat),
                    comments = comments
            )
        }
    } else {
        // This is the fallback when none of the checks match: no enabled link, no text, no reply
        // and no forward. For example, a message whose only link has its preview disabled and
        // which has no text ends up here.
        return if (chat.showAsMyMessage) {
            // This model carries just the shared metadata, the identifiers, the state, the video
            // and the comments.
            MySingleVideoPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    comments = comments
            )
        } else {
            // This is the non-My fallback, the most basic video post, with the same fields as
            // MySingleVideoPostUIModel.
            SingleVideoPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    video = media,
                    comments = comments
            )
        }
    }
}
