/*
 * Maps a user message carrying a contact card into the list item for the current chat kind.
 * Channel posts, and the chat's own comments inside channel comment threads, go to separate
 * mappers. Every other case builds one of four models, chosen by whether the message is a forward
 * and whether the current user sent it. Models for other senders add name, alias, avatar and a P2P
 * flag, and only group chats attach comments.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context

import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIContactPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIContactPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.ContactForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyContactForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleContactMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleContactMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.message.component.contact.toUI

fun UserMessage.toUIContactMessage(
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem? {
    return if (chat is ChannelUIModel)
    // posts in channel are separated from contacts messages in chats
        toUIContactPost(context, chat, metadata)
    else {
        // A ChatItselfSender inside channel comments is mapped as a publisher comment. A
        // ChatItselfSender in any other non-channel chat falls through to the cast below.
        if (sender is ChatItselfSender && chat is CommentsInChannelUIModel)
            toUIContactPublisherComment(context, chat, metadata)
        else {
            // Any sender that is not a UserSender here makes this cast throw ClassCastException,
            // for example a ChatItselfSender in a group.
            val sender = ((sender as UserSender).user)
            // Set from isP2P and passed on as isP2PChat, only in the models for other users'
            // messages.
            val isPublicChat = chat.isP2P()
            // requireNotNull throws IllegalArgumentException when the message has no contact, so
            // only contact messages may reach this branch.
            val contact = requireNotNull(contact).toUI(context)
            // only group chats carry comments
            val comments = if (chat is GroupUIModel)
                // Group comments are mapped with this message's internalId. The when in the else
                // branch is exhaustive over chat kinds, so a new kind fails compilation until it
                // is listed there.
                comments.toUI(chat, internalId)
            else when (chat) {
                is ChannelUIModel,
                is CommentsInChannelUIModel,
                is CommentsInGroupUIModel,
                LoadingErrorChatUIModel,
                is P2PUIModel,
                is GroupUIModel,
                is SavedUIModel,
                is SecretP2PUIModel, -> null
            }

            // A non-null forward selects the forward models, whose forward part is mapped against
            // the same chat.
            if (forward != null) {
                // The current user's forwards carry state and sender id but no name, alias, avatar
                // or P2P flag.
                if (sender.isMe) {
                    MyContactForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = sender.id,
                        contact = contact,
                        comments = comments,
                        forward = forward!!.toUI(chat)
                    )
                } else {
                    // Another user's forward adds the display name, alias and avatar taken from
                    // the sender.
                    ContactForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(sender),
                        senderUserAlias = mapUserAlias(sender),
                        avatar = sender.uiAvatarImage(),
                        isP2PChat = isPublicChat,
                        senderId = sender.id,
                        state = state,
                        contact = contact,
                        forward = forward!!.toUI(chat),
                        comments = comments,
                    )
                }
            } else {
                // Own plain contact messages omit the sender presentation fields, as the own
                // forward model does.
                if (sender.isMe) {
                    MySingleContactMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = sender.id,
                        contact = contact,
                        comments = comments,
                    )
                } else {
                    // Another user's plain contact message carries the same sender fields as its
                    // forward variant, minus the forward.
                    SingleContactMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(sender),
                        senderUserAlias = mapUserAlias(sender),
                        avatar = sender.uiAvatarImage(),
                        isP2PChat = isPublicChat,
                        senderId = sender.id,
                        state = state,
                        contact = contact,
                        comments = comments,
                    )
                }
            }
        }
    }
}
