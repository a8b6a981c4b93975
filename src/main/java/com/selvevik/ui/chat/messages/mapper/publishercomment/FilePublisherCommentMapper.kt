/*
 * Turns a channel-publisher comment that carries a file into one of 18 UI list items, chosen by
 * what else the message contains and by how the channel is shown. A single extension function
 * makes the choice in a fixed order of checks. The first check is for links with an enabled
 * preview, then text, then a replied message, then a forward, and otherwise the bare file. Each of
 * those content shapes has two variants. The "My" variant is used when the channel's
 * showAsMyMessage is set and carries no avatar or channel name, while the other adds both from the
 * channel model.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI as toUIForward
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleFilePublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleFilePublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Returns the first matching variant and never combines more than one of reply and forward;
 * because reply is checked before forward at every level, a message with both yields only the
 * reply variant. Every variant copies chatStateId, internalId, position, createdDateInMillis,
 * state, metadata and the file unchanged and converts globalId with toUI. exceptionHandler and
 * context are only passed on to the replied-message conversion, and comments also feeds the
 * forward conversion.
 */
fun UserMessage.toUIFilePublisherComment(
    exceptionHandler: ExceptionHandler,
    context: Context,
    comments: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // Only the first attachment is shown, so any further files are not carried into the UI model;
    // first() throws NoSuchElementException when files is empty, so callers must only route
    // messages with at least one file here.
    val file: File = this.files.first()
    // The channel model is the source of both the showAsMyMessage switch and, for the non-"My"
    // variants, the avatar and display name.
    val channel: ChannelUIModel = comments.channel
    // A link with an enabled preview takes precedence over plain text
    if (this.links.any { !it.disabledPreview }) {
        // Links branch: text is required here too, since every variant below reads this.text with
        // !!, which throws a NullPointerException when text is null even though a link exists.
        return if (this.repliedMessage != null) {
            // With showAsMyMessage the comment is drawn as the user's own message, so the model
            // takes no avatar or channelName; the else variant adds both from the channel.
            if (channel.showAsMyMessage) {
                // toUISingle receives the whole links list, including links whose preview is
                // disabled, not just the ones that made this branch match.
                MyFileLinkReplyPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        comments
                    ),
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText()
                )
            } else {
                // Same content as the "My" variant above plus channel.uiAvatarImage() and
                // channel.getUiUserName(), so the comment renders as coming from the channel.
                FileLinkReplyPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        comments
                    ),
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        } else if (this.forward != null) {
            // Reached only when there is no replied message, so a forward is shown together with
            // the link preview and text; the forward is converted with the comments model alone.
            if (channel.showAsMyMessage) {
                MyFileLinkForwardPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    forward = this.forward!!.toUIForward(comments),
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText()
                )
            } else {
                // Non-"My" forward variant with link: identical fields to the one above plus the
                // channel avatar and name.
                FileLinkForwardPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    forward = this.forward!!.toUIForward(comments),
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        } else {
            // Link preview with text and neither a reply nor a forward.
            if (channel.showAsMyMessage) {
                MyFileLinkPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText()
                )
            } else {
                // Plain link variant shown under the channel's avatar and name.
                FileLinkPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    link = this.links.toUISingle(),
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
    } else if (this.text != null) {
        // Text branch: reached when no link has an enabled preview, which includes messages whose
        // links all have disabledPreview set. In that case the links are dropped from the UI model
        // entirely. Example: one file, two links both with disabled preview, text present, a
        // forward and showAsMyMessage false give FileTextForwardPublisherCommentUIModel with
        // avatar and channel name and no link.
        return if (this.repliedMessage != null) {
            if (channel.showAsMyMessage) {
                // Reply with text and no link preview: the replied message goes through
                // toUIRepliedMessage with the handler, context and comments, and the text through
                // getUiText.
                MyFileTextReplyPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        comments
                    ),
                    text = this.text!!.getUiText()
                )
            } else {
                // Channel-styled counterpart of the text reply, adding avatar and channelName.
                FileTextReplyPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        comments
                    ),
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        } else if (this.forward != null) {
            // Forward with text; only taken when repliedMessage is null, since the reply check
            // above wins when both are present.
            if (channel.showAsMyMessage) {
                MyFileTextForwardPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    forward = this.forward!!.toUIForward(comments),
                    text = this.text!!.getUiText()
                )
            } else {
                // Text plus forward shown under the channel's avatar and name.
                FileTextForwardPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    forward = this.forward!!.toUIForward(comments),
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        } else {
            // Text only, apart from the file; no reply, no forward and no previewed link.
            if (channel.showAsMyMessage) {
                MyFileTextPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    text = this.text!!.getUiText()
                )
            } else {
                // Non-"My" text-only variant with avatar and channel name.
                FileTextPublisherCommentUIModel(
                    chatStateId = this.chatStateId,
                    id = this.globalId.toUI(),
                    internalId = this.internalId,
                    position = this.position,
                    createdDateInMillis = this.createdDateInMillis,
                    state = this.state,
                    metadata = metadata,
                    file = file,
                    text = this.text!!.getUiText(),
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
                )
            }
        }
    } else if (this.repliedMessage != null) {
        // No previewed link and no text. A replied message still takes priority over a forward
        // here. Example: a file, a repliedMessage, a forward and showAsMyMessage true give
        // MyFileReplyPublisherCommentUIModel, and the forward is not shown.
        return if (channel.showAsMyMessage) {
            MyFileReplyPublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file,
                repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    comments
                )
            )
        } else {
            // Reply-with-file variant rendered as a channel post, with the channel avatar and
            // name.
            FileReplyPublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file,
                repliedMessage = this.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    comments
                ),
                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName()
            )
        }
    } else if (this.forward != null) {
        // Forward with just the file: no previewed link, no text and no replied message.
        return if (channel.showAsMyMessage) {
            MyFileForwardPublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file,
                forward = this.forward!!.toUIForward(comments)
            )
        } else {
            // Channel-styled forward-with-file variant, adding avatar and channelName to the
            // converted forward.
            FileForwardPublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file,
                forward = this.forward!!.toUIForward(comments),
                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName()
            )
        }
    } else {
        // Fallback when nothing but the file is present. It also catches messages whose links all
        // have disabled preview but which have no text, reply or forward, so those links are not
        // shown.
        return if (channel.showAsMyMessage) {
            MySingleFilePublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file
            )
        } else {
            // Bare-file variant with the channel's avatar and display name; the "My" counterpart
            // above carries only the common fields and the file.
            SingleFilePublisherCommentUIModel(
                chatStateId = this.chatStateId,
                id = this.globalId.toUI(),
                internalId = this.internalId,
                position = this.position,
                createdDateInMillis = this.createdDateInMillis,
                state = this.state,
                metadata = metadata,
                file = file,
                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName()
            )
        }
    }
}
