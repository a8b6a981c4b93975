/*
 * Maps a user message that holds a voice recording into one of six bubble models, or into a
 * channel post. Channel chats go straight to the post mapper. In every other chat the model is
 * chosen on two axes: reply, then forward, then plain, crossed with whether the sender is the
 * current user. Comment data is built only for groups, and the same comments, voice and metadata
 * go into whichever model is chosen.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIVoicePost
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.chat.messages.model.isP2P
import com.selvevik.ui.chat.messages.model.message.MySingleVoiceMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVoiceForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVoiceReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleVoiceMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceReplyMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.message.component.voice.mapper.toUI

/**
 * The sender must be a UserSender and voice must be set. The dispatcher calls this only when voice
 * is non-null and no earlier content check matched.
 */
@Suppress("ComplexMethod")
fun UserMessage.toUIVoiceMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // Runs before the sender cast and the voice check, so channel messages skip both preconditions
    // below.
    if (chat is ChannelUIModel) return toUIVoicePost(exceptionHandler, context, chat, metadata)
    // Any sender that is not a UserSender makes this cast throw ClassCastException.
    val sender = (sender as UserSender).user
    // Throws IllegalArgumentException if voice is null, which can happen when this is called other
    // than through the toUI dispatcher.
    val typedVoice = requireNotNull(voice)
    val isP2P = chat.isP2P()
    // Only group chats get a comments model, keyed by this message's internalId as the post id;
    // every other chat type gets null. The when has no else branch, so a new chat subtype fails to
    // compile here.
    val comments = when (chat) {
        is GroupUIModel -> comments.toUI(group = chat, postId = internalId)
        is ChannelUIModel,
        is CommentsInChannelUIModel,
        is CommentsInGroupUIModel,
        LoadingErrorChatUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel -> null
    }
    // A reply takes precedence over a forward. A message that has both a repliedMessage and a
    // forward is drawn as a reply, and the forward is not shown.
    return if (repliedMessage != null) {
        if (sender.isMe) {
            // Own models leave out the sender name, alias, avatar and isP2PChat, which only the
            // other-sender models carry.
            MyVoiceReplyMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                senderId = sender.id,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        } else {
            // Another sender's reply adds name, alias, avatar and the P2P flag, so the bubble can
            // show or hide the sender header.
            VoiceReplyMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                senderId = sender.id,
                state = state,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        }
    } else if (forward != null) {
        // Reached only when there is no repliedMessage. The forward is mapped with the chat so its
        // source is shown relative to this chat.
        if (sender.isMe) {
            MyVoiceForwardMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                forward = forward!!.toUI(chat),
                senderId = sender.id,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        } else {
            // Same fields as the own forward, plus the sender identity and the P2P flag.
            VoiceForwardMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                forward = forward!!.toUI(chat),
                senderId = sender.id,
                state = state,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        }
    } else {
        // Plain voice bubble, used when the message has neither a reply nor a forward.
        if (sender.isMe) {
            MySingleVoiceMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                senderId = sender.id,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        } else {
            // Same fields as the own plain bubble, plus the sender name, alias, avatar and P2P
            // flag.
            SingleVoiceMessageUIModel(
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = sender.id,
                state = state,
                voice = typedVoice.toUI(),
                comments = comments,
                metadata = metadata
            )
        }
    }
}
