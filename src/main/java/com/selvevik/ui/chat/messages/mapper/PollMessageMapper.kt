/*
 * Turns a poll message into the list item the chat screen shows. Channel posts, and posts by a
 * channel itself inside its comment thread, are handed to separate mappers. Every other poll must
 * come from a user sender. It becomes either the own-message model or the incoming one, which also
 * carries name, alias, avatar and the P2P flag.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIPollPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIPollPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.MySinglePollMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SinglePollMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.message.component.poll.mapper.toUI

fun UserMessage.toUIPollMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem {
    // The channel check runs first, so every channel poll is shown as a post whatever its sender.
    val isChannel = chat is ChannelUIModel
    if (isChannel) {
        return toUIPollPost(
            exceptionHandler = exceptionHandler,
            context = context,
            chat = chat as ChannelUIModel,
            metadata = metadata,
        )
    }

    // Both conditions are needed, so a ChatItselfSender in any other kind of chat falls through to
    // the cast below.
    if (this.sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        return toUIPollPublisherComment(
            exceptionHandler = exceptionHandler,
            context = context,
            comments = chat as CommentsInChannelUIModel,
            metadata = metadata,
        )
    }

    // Past the two early returns the sender is taken to be a UserSender, and any other sender type
    // makes this cast throw ClassCastException.
    val sender = (this.sender as UserSender).user
    // A poll message without poll data fails here with IllegalArgumentException rather than
    // producing an empty item.
    val poll = requireNotNull(poll)

    // Only group chats attach a comments model, keyed by this message's internalId. The when is an
    // expression with no else branch, so a new ChatUIModel subtype needs a branch here before the
    // code compiles.
    val uiComments = when (chat) {
        is GroupUIModel -> comments.toUI(chat, this.internalId)
        is ChannelUIModel -> null
        is CommentsInChannelUIModel, is CommentsInGroupUIModel -> null
        LoadingErrorChatUIModel -> null
        is P2PUIModel -> null
        is SavedUIModel -> null
        is SecretP2PUIModel -> null
    }

    val isP2PChat = chat.isP2P()
    // Own polls leave out name, alias, avatar and the P2P flag. Both models map the poll with the
    // same exceptionHandler and context.
    return if (sender.isMe) {
        MySinglePollMessageUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            senderId = sender.id,
            poll = poll.toUI(exceptionHandler, context),
            comments = uiComments,
        )
    } else {
        SinglePollMessageUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderUserName = mapUserName(sender),
            senderUserAlias = mapUserAlias(sender),
            avatar = sender.uiAvatarImage(),
            isP2PChat = isP2PChat,
            senderId = sender.id,
            state = state,
            poll = poll.toUI(exceptionHandler, context),
            comments = uiComments,
        )
    }
}
