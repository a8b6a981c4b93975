/*
 * Maps a UserMessage that holds a link into one of six publisher-comment UI models. The message's
 * shape is tested in a fixed order: a replied message comes first, then a forward, and only when
 * both are null does it fall back to a single link comment. Within each shape, the channel's
 * showAsMyMessage flag chooses between a 'My' model without channel identity and a model that also
 * carries the channel avatar and name. Every branch requires non-null text and maps links with
 * toUISingle, so a link message without text fails whatever its shape.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.LinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.LinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleLinkPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText

/**
 * exceptionHandler and context are used only to map the replied message. The forward and single
 * branches ignore them.
 */
internal fun UserMessage.toUILinkPublisherComment(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    val channel = chat.channel

    // When a message has both repliedMessage and forward, only the reply is shown. The forward
    // chain is reached only through the elvis, which runs when repliedMessage is null.
    return repliedMessage?.let {
        if (channel.showAsMyMessage) {
            MyLinkReplyPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,

                repliedMessage = it.toUIRepliedMessage(exceptionHandler, context, chat),

                text = requireNotNull(text).getUiText(),
                state = state,
                link = links.toUISingle(),
            )
        } else {
            LinkReplyPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,

                repliedMessage = it.toUIRepliedMessage(exceptionHandler, context, chat),
                text = requireNotNull(text).getUiText(),
                state = state,
                link = links.toUISingle(),

                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName(),
            )
        }
    } ?: forward?.let {
        // Reached only when repliedMessage is null. The lambda always returns a model, so the next
        // elvis fires only when forward is also null.
        if (channel.showAsMyMessage) {
            MyLinkForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,

                forward = it.toUI(chat),
                text = requireNotNull(text).getUiText(),
                state = state,
                link = links.toUISingle(),
            )
        } else {
            // Here the forward is mapped with the chat model alone, while the reply branch above
            // also passes exceptionHandler and context.
            LinkForwardPublisherCommentUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,

                forward = it.toUI(chat),
                text = requireNotNull(text).getUiText(),
                state = state,
                link = links.toUISingle(),

                avatar = channel.uiAvatarImage(),
                channelName = channel.getUiUserName(),
            )
        }
    } ?: if (channel.showAsMyMessage) {
        // Plain link comment: the message has neither a reply nor a forward, and the channel is
        // set to showAsMyMessage.
        MySingleLinkPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,

            text = requireNotNull(text).getUiText(),
            state = state,
            link = links.toUISingle(),
        )
    } else {
        // Same single-link content as the branch above, plus channel.uiAvatarImage() and
        // getUiUserName(). In every shape, these two are the only fields the non-'My' models add.
        SingleLinkPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,

            text = requireNotNull(text).getUiText(),
            state = state,
            link = links.toUISingle(),

            avatar = channel.uiAvatarImage(),
            channelName = channel.getUiUserName(),
        )
    }
}
