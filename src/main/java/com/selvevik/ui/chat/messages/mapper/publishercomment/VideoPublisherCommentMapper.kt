/*
 * Maps a domain UserMessage that carries video media into one of eighteen UI models for a comment
 * in a channel's comment thread, where the sender's avatar and name come from the channel rather
 * than from a user. A single function picks the model in three steps. First it checks whether any
 * link allows a preview. Then it checks for text, a replied message or a forward. Last, it checks
 * whether the channel is shown as the viewer's own message. Every model gets the same leading
 * arguments (metadata, ids, position, creation time, state and the mapped video), followed by the
 * parts its case needs.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * The function passes exceptionHandler to the video and replied-message mappers and passes context
 * only to the replied-message mapper. It uses chat to get the channel and also hands it to the
 * reply and forward mappers. Branch order sets precedence: the link check comes first, then text,
 * then reply before forward. A message with both a replied message and a forward therefore maps to
 * a reply variant, and its forward is not passed on.
 */
fun UserMessage.toUIVideoPublisherComment(exceptionHandler: ExceptionHandler, context: Context, chat: CommentsInChannelUIModel, metadata: MessageUIModel.Metadata): DisplayableItem {
    // Only the first media item is mapped, so media must hold at least one item, because first()
    // throws NoSuchElementException on an empty list. The video is mapped once here and shared by
    // whichever branch is taken.
    val video = media.first().toSingleVideo(exceptionHandler, chatStateId)
    // The channel drives the showAsMyMessage choice in every branch and supplies the avatar and
    // user name given to the models without the "My" prefix.
    val channel = chat.channel
    return when {
        // Only links with an enabled preview turn the comment into a link variant
        links.none { !it.disabledPreview } -> when {
            // This case covers messages with text and no previewable link. Inside it, reply is
            // checked before forward, so text plus reply plus forward produces a text-reply model.
            text != null -> when {
                // Example: text "hi", a replied message and showAsMyMessage true give
                // MyVideoTextReplyPublisherCommentUIModel. With showAsMyMessage false, the result
                // is VideoTextReplyPublisherCommentUIModel, which also carries the channel avatar
                // and name.
                repliedMessage != null -> if (channel.showAsMyMessage) {
                    MyVideoTextReplyPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            text!!.getUiText())
                } else {
                    // The form without the "My" prefix takes the same arguments as its "My" twin,
                    // plus the channel avatar and user name appended last. The same pattern holds
                    // for every pair below.
                    VideoTextReplyPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            text!!.getUiText(),
                            channel.uiAvatarImage(),
                            channel.getUiUserName())
                }
                // Reached only when there is text and no replied message; the forward is mapped
                // with chat as its context.
                forward != null -> if (channel.showAsMyMessage) {
                    MyVideoTextForwardPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            forward!!.toUI(chat),
                            text!!.getUiText())
                } else {
                    VideoTextForwardPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            forward!!.toUI(chat),
                            text!!.getUiText(),
                            channel.uiAvatarImage(),
                            channel.getUiUserName())
                }
                else -> if (channel.showAsMyMessage) {
                    // Plain text case: text is present, but there is neither a replied message nor
                    // a forward.
                    MyVideoTextPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            text!!.getUiText())
                } else {
                    VideoTextPublisherCommentUIModel(
                            metadata,
                            chatStateId,
                            globalId.toUI(),
                            internalId,
                            position,
                            createdDateInMillis,
                            state,
                            video,
                            text!!.getUiText(),
                            channel.uiAvatarImage(),
                            channel.getUiUserName())
                }
            }
            // Reached when text is null and no link allows a preview, so the reply and forward
            // models from here on take no text argument.
            repliedMessage != null -> if (channel.showAsMyMessage) {
                MyVideoReplyPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat))
            } else {
                VideoReplyPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
            // Forward without text or reply: apart from the video, the mapped forward is the only
            // content.
            forward != null -> if (channel.showAsMyMessage) {
                MyVideoForwardPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        forward!!.toUI(chat))
            } else {
                VideoForwardPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        forward!!.toUI(chat),
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
            else -> if (channel.showAsMyMessage) {
                // Fallback when there is no previewable link, text, reply or forward. The model
                // carries only the shared fields and the video.
                MySingleVideoPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video)
            } else {
                SingleVideoPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
        }
        else -> when {
            // Link branch: at least one link has disabledPreview false. For example, links
            // [disabled, enabled] land here, while an empty list or all-disabled links go to the
            // branch above. Every model here calls text!!, so a message with a previewable link
            // must also have text, or a NullPointerException is thrown.
            repliedMessage != null -> if (channel.showAsMyMessage) {
                // links.toUISingle() receives the whole links list, including any links whose
                // preview is disabled. Reply again takes precedence over forward, as in the
                // non-link branch.
                MyVideoLinkReplyPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        links.toUISingle(),
                        text!!.getUiText())
            } else {
                // Same arguments as the "My" reply-link model, with the channel avatar and user
                // name appended.
                VideoLinkReplyPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        links.toUISingle(),
                        text!!.getUiText(),
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
            // Link plus forward, reached only when there is no replied message.
            forward != null -> if (channel.showAsMyMessage) {
                MyVideoLinkForwardPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        forward!!.toUI(chat),
                        links.toUISingle(),
                        text!!.getUiText())
            } else {
                VideoLinkForwardPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        forward!!.toUI(chat),
                        links.toUISingle(),
                        text!!.getUiText(),
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
            else -> if (channel.showAsMyMessage) {
                // Link without reply or forward; the mapped link and the text are still passed
                // along with the video.
                MyVideoLinkPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        links.toUISingle(),
                        text!!.getUiText())
            } else {
                // Same as the "My" link model, plus the channel avatar and user name taken from
                // the channel.
                VideoLinkPublisherCommentUIModel(
                        metadata,
                        chatStateId,
                        globalId.toUI(),
                        internalId,
                        position,
                        createdDateInMillis,
                        state,
                        video,
                        links.toUISingle(),
                        text!!.getUiText(),
                        channel.uiAvatarImage(),
                        channel.getUiUserName())
            }
        }
    }
}
