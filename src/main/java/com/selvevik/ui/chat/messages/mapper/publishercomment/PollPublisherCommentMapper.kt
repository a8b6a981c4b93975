/*
 * Maps a UserMessage that holds a poll into a single-poll publisher-comment UI model. Polls have
 * no reply or forward variants here, so only the channel's showAsMyMessage flag decides between
 * the 'My' model and the one that adds the channel avatar and name.
 */
package com.selvevik.ui.chat.messages.mapper.publishercomment

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.avatar.uiAvatarImage
import com.selvevik.ui.chat.messages.component.username.getUiUserName
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySinglePollPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SinglePollPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.poll.mapper.toUI

internal fun UserMessage.toUIPollPublisherComment(
    exceptionHandler: ExceptionHandler,
    context: Context,
    comments: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    val channel = comments.channel
    // Checked once before branching, so a message with no poll throws IllegalArgumentException
    // whichever model would be chosen. From here on, the local poll shadows the receiver property
    // of the same name.
    val poll = requireNotNull(poll)
    return if (channel.showAsMyMessage) {
        MySinglePollPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,

            poll = poll.toUI(exceptionHandler, context),
        )
    } else {
        // Non-'My' model: it has the same fields as the branch above, plus the channel's avatar
        // and display name.
        SinglePollPublisherCommentUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,

            poll = poll.toUI(exceptionHandler, context),

            avatar = channel.uiAvatarImage(),
            channelName = channel.getUiUserName(),
        )
    }
}
