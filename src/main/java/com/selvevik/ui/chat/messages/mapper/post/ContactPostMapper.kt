/*
 * Turns a domain UserMessage that carries a contact into the row model the chat message list
 * displays, choosing one of four post variants. The choice rests on two checks made in order:
 * first whether the message is a forward, then whether the chat sets showAsMyMessage. Comments and
 * the contact are mapped once up front and shared by every variant, while the forward is mapped
 * only in the forward branches.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.ContactForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyContactForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleContactPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleContactPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.contact.toUI

fun UserMessage.toUIContactPost(
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem = run {
    val comments = comments.toUI(chat, internalId)
    // requireNotNull throws IllegalArgumentException when contact is null, so a contact post
    // without a contact fails here before any branch is chosen.
    val contact = requireNotNull(contact).toUI(context)

    when {
        // Forward is tested before showAsMyMessage, so a forwarded contact in a chat with
        // showAsMyMessage becomes MyContactForwardPostUIModel; the forward!! below relies on this
        // null check.
        forward != null -> when {
            chat.showAsMyMessage -> MyContactForwardPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                state,
                contact,
                forward!!.toUI(chat),
                comments
            )
            else -> ContactForwardPostUIModel(
                metadata,
                chatStateId,
                globalId.toUI(),
                internalId,
                position,
                createdDateInMillis,
                state,
                contact,
                forward!!.toUI(chat),
                comments
            )
        }
        // Reached only when forward is null; the single variants take no forward argument.
        chat.showAsMyMessage -> MySingleContactPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            state,
            contact,
            comments
        )
        else -> SingleContactPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            state,
            contact,
            comments
        )
    }
}
