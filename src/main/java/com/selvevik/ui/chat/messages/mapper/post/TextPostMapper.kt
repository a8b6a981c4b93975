/*
 * Maps a text UserMessage into one of eight chat list items. The item is picked first by the
 * message's context (a reply, a forward, an emoji-only body or plain text), then by whether the
 * channel shows it as the user's own message. One nested when does all the work, so the first
 * matching context wins and later ones are never checked. Comments are converted once and the same
 * list goes into whichever model is built. The shared header fields (metadata, chatStateId, id,
 * internalId, position, createdDateInMillis, state) are copied unchanged into every variant.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.EmojisPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyEmojisPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.TextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.TextReplyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.countEmoji
import com.selvevik.ui.kit.message.ktx.isEmojiSymbol
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * Every branch dereferences text with !!, so the message must carry text; otherwise a
 * NullPointerException is thrown whichever branch is taken.
 */
fun UserMessage.toUITextPost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    channel: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // This local comments shadows the message's own comments property. From here on the name means
    // the UI list built from the channel and internalId, and that list is passed into every model
    // below.
    val comments = comments.toUI(channel, internalId)
    // Order matters here. A message with both repliedMessage and forward becomes a reply post and
    // its forward is not shown. Only when neither is set does the body decide between the emoji
    // and plain text layouts.
    return when {
        // The reply preview needs the exception handler and context as well as the channel, while
        // the forward header below is built from the channel alone.
        repliedMessage != null -> {
            // showAsMyMessage alone picks the My variant. Both models of each pair take the same
            // arguments, so the flag changes only the class of the list item.
            if (channel.showAsMyMessage) {
                MyTextReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = channel
                    ),
                    text = text!!.getUiText(),
                    state = state,
                    comments = comments
                )
            } else {
                TextReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = channel
                    ),
                    text = text!!.getUiText(),
                    state = state,
                    comments = comments
                )
            }
        }
        // This branch is reached only when repliedMessage is null. The body text still goes
        // through getUiText, as in the reply branch.
        forward != null -> {
            if (channel.showAsMyMessage) {
                MyTextForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    forward = forward!!.toUI(chat = channel),
                    text = text!!.getUiText(),
                    state = state,
                    comments = comments
                )
            } else {
                TextForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    forward = forward!!.toUI(chat = channel),
                    text = text!!.getUiText(),
                    state = state,
                    comments = comments
                )
            }
        }
        else -> {
            // For example, three emoji and nothing else pass all three checks and become an emoji
            // post with count 3. Five emoji fail the count check and fall to the plain text post.
            // The isNotBlank check matters because all returns true on an empty string, so an
            // empty body would otherwise pass.
            when {
                // Text made only of emoji symbols, at most four of them, gets the emoji layout
                text!!.sourceText.isNotBlank() && text!!.sourceText.all { it.isEmojiSymbol() } && text!!.sourceText.countEmoji() <= 4 -> {
                    if (channel.showAsMyMessage) {
                        // Emoji models keep the raw sourceText rather than getUiText. The count is
                        // recomputed with the same countEmoji call used in the check, so it is
                        // never above 4 here.
                        MyEmojisPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            emojis = EmojisUIModel(
                                text = text!!.sourceText,
                                count = text!!.sourceText.countEmoji()
                            ),
                            state = state,
                            comments = comments
                        )
                    } else {
                        EmojisPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            emojis = EmojisUIModel(
                                text = text!!.sourceText,
                                count = text!!.sourceText.countEmoji()
                            ),
                            state = state,
                            comments = comments
                        )
                    }
                }
                else -> {
                    // Any non-reply, non-forward message lands here unless its body is a short
                    // emoji-only string. That includes text with more than four emoji or with any
                    // character that isEmojiSymbol rejects.
                    if (channel.showAsMyMessage) {
                        MySingleTextPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            text = text!!.getUiText(),
                            state = state,
                            comments = comments
                        )
                    } else {
                        SingleTextPostUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            text = text!!.getUiText(),
                            state = state,
                            comments = comments
                        )
                    }
                }
            }
        }
    }
}
