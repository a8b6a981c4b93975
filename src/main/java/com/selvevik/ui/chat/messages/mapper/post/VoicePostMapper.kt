/*
 * Maps a voice UserMessage into one of six chat list items: a reply, forward or plain voice post.
 * Each comes in an own-message and an other-message form, chosen by the channel's showAsMyMessage.
 * The message must carry a voice attachment; this is checked once at the top, and the non-null
 * local is converted in whichever branch runs. As in the text mapper, the reply check runs before
 * the forward check, and comments are mapped once and shared. The common header fields are copied
 * unchanged into every model, and the message's text is never read.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleVoicePostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVoiceForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVoiceReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleVoicePostUIModel
import com.selvevik.ui.chat.messages.model.post.VoiceForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VoiceReplyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.voice.mapper.toUI

fun UserMessage.toUIVoicePost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // requireNotNull throws IllegalArgumentException when the message has no voice, before any
    // model is built. The non-null local shadows the property, so every branch can call
    // voice.toUI() without further checks.
    val voice = requireNotNull(voice)
    // This local shadows the message's comments property. It is built once per call, from the chat
    // and internalId, before the branch is chosen.
    val comments = comments.toUI(chat, internalId)
    return when {
        // A message with both a replied message and a forward becomes a reply post. The reply
        // preview needs the exception handler and context as well as the chat.
        repliedMessage != null -> {
            // Only showAsMyMessage separates the My variant from the other one; both receive the
            // same data.
            if (chat.showAsMyMessage) {
                MyVoiceReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    voice = voice.toUI(),
                    comments = comments
                )
            } else {
                VoiceReplyPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler = exceptionHandler,
                        context = context,
                        chat = chat
                    ),
                    state = state,
                    voice = voice.toUI(),
                    comments = comments
                )
            }
        }
        // This branch is reached only when repliedMessage is null. The forward header is mapped
        // from the chat alone.
        forward != null -> {
            if (chat.showAsMyMessage) {
                MyVoiceForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    forward = forward!!.toUI(chat = chat),
                    voice = voice.toUI(),
                    comments = comments
                )
            } else {
                VoiceForwardPostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    forward = forward!!.toUI(chat = chat),
                    state = state,
                    voice = voice.toUI(),
                    comments = comments
                )
            }
        }
        else -> {
            // A message that is neither a reply nor a forward gets the plain voice post, which
            // holds only the header fields, the voice and the comments.
            if (chat.showAsMyMessage) {
                MySingleVoicePostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    voice = voice.toUI(),
                    comments = comments
                )
            } else {
                SingleVoicePostUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    voice = voice.toUI(),
                    comments = comments
                )
            }
        }
    }
}
