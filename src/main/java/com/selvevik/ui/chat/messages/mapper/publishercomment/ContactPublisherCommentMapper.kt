/*
 * Turns a domain UserMessage that carries a contact into one of four publisher-comment UI models
 * for a channel's comment thread. Two separate checks pick the model: whether the message has a
 * forward, and whether the channel's showAsMyMessage flag is set. The 'My' variants leave out the
 * channel avatar and name, while the other two add them from the channel. Every variant receives
 * the same metadata, ids, position, timestamp and state, passed through unchanged.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ContactForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyContactForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleContactPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleContactPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.contact.toUI

internal fun UserMessage.toUIContactPublisherComment(
    context: Context,
    comments: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    val channel = comments.channel
    // Throws IllegalArgumentException when the message has no contact, so only contact messages
    // may be routed here. From this line on, contact refers to the UI model, which shadows the
    // receiver's property of the same name.
    val contact = requireNotNull(contact).toUI(context)
    // The lambda always returns a model, so the elvis fallback below runs only when forward is
    // null and never because a branch produced null.
    return forward?.let {
        if (channel.showAsMyMessage) {
            MyContactForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,

                contact = contact,
                forward = it.toUI(comments)
            )
        } else {
            ContactForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,

                contact = contact,
                forward = it.toUI(comments),

                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName(),
            )
        }
    } ?: if (channel.showAsMyMessage) {
        // No forward and showAsMyMessage is set, so this is a plain contact comment without the
        // channel avatar or name.
        MySingleContactPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,

            contact = contact,
        )
    } else {
        // No forward and the flag is clear, so the channel's avatar and display name are attached
        // next to the contact.
        SingleContactPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,

            contact = contact,

            avatar = channel.uiAvatarImage(),
            channelName = channel.getUiUserName(),
        )
    }
}
