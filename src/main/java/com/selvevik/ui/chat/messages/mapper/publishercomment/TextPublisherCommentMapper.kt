/*
 * Turns a user message that carries text into one of eight publisher-comment UI models for the
 * chat list. The single extension function checks its cases in a fixed order: a replied message
 * first, then a forward, then whether the text is a short run of emoji, and otherwise plain text.
 * In each case the channel's showAsMyMessage flag picks between a "My" model, which has no avatar
 * or channel name, and a model that takes both from the channel. Every branch reads text with !!,
 * so the message must have non-null text or the call throws.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.EmojisPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyEmojisPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.TextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.TextReplyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.countEmoji
import com.selvevik.ui.kit.message.ktx.isEmojiSymbol
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * The early returns set the precedence: a message with both a reply and a forward is shown only as
 * a reply, and neither of those is ever shown as an emoji message. The exceptionHandler and
 * context reach only the replied-message mapping.
 */
fun UserMessage.toUITextPublisherComment(
        exceptionHandler: ExceptionHandler,
        context: Context,
        comments: CommentsInChannelUIModel,
        metadata: MessageUIModel.Metadata
): DisplayableItem {
    // This one channel supplies the showAsMyMessage flag, the avatar and the name for every branch
    // below.
    val channel = comments.channel

    // Copying the property into a local val lets the null check smart-cast it to non-null inside
    // the branch.
    val repliedMessage = repliedMessage
    if (repliedMessage != null) {
        // The two reply models share the same id, position, date, state and text fields and differ
        // only in avatar and channel name.
        return if (channel.showAsMyMessage) {
            MyTextReplyPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    repliedMessage = repliedMessage.toUIRepliedMessage(exceptionHandler, context, comments),
                    text = text!!.getUiText(),
                    state = state
            )
        } else {
            // The non-"My" variant adds the channel's avatar and display name, so the comment is
            // drawn as coming from the channel.
            TextReplyPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    repliedMessage = repliedMessage.toUIRepliedMessage(exceptionHandler, context, comments),
                    text = text!!.getUiText(),
                    state = state,
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
            )
        }
    }

    // This is reached only when there is no replied message, and it uses the same local-copy
    // pattern so the forward smart-casts.
    val messageForward = forward
    if (messageForward != null) {
        return if (channel.showAsMyMessage) {
            MyTextForwardPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    forward = messageForward.toUI(comments),
                    text = text!!.getUiText(),
                    state = state
            )
        } else {
            // Like the reply branch, only this variant carries the avatar and channel name.
            TextForwardPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    forward = messageForward.toUI(comments),
                    text = text!!.getUiText(),
                    state = state,
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
            )
        }
    }

    // A short text made only of emoji is shown as an emoji message
    val onlyEmoji = text!!.sourceText.isNotBlank()
            && text!!.sourceText.all { it.isEmojiSymbol() }

    // Both conditions must hold. Three emoji that countEmoji counts as 3 give the emoji model,
    // since 3 <= 4. Five emoji pass onlyEmoji but count 5, so they fall to plain text.
    // Whitespace-only text fails isNotBlank and also falls to plain text.
    return if (onlyEmoji && text!!.sourceText.countEmoji() <= 4) {
        if (channel.showAsMyMessage) {
            // EmojisUIModel gets the raw sourceText rather than getUiText(), along with the count,
            // which is worked out again here.
            MyEmojisPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    emojis = EmojisUIModel(text!!.sourceText, text!!.sourceText.countEmoji()),
                    state = state
            )
        } else {
            EmojisPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    emojis = EmojisUIModel(text!!.sourceText, text!!.sourceText.countEmoji()),
                    state = state,
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
            )
        }
    } else {
        // This fallback covers text with any non-emoji character, blank text, and emoji runs
        // longer than four.
        if (channel.showAsMyMessage) {
            MySingleTextPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    text = text!!.getUiText(),
                    state = state
            )
        } else {
            // This is the default model for an ordinary channel comment, with text passed through
            // getUiText() plus the channel's avatar and name.
            SingleTextPublisherCommentUIModel(
                    chatStateId = chatStateId,
                    metadata = metadata,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    text = text!!.getUiText(),
                    state = state,
                    avatar = channel.uiAvatarImage(),
                    channelName = channel.getUiUserName()
            )
        }
    }
}
